package androidx.lifecycle

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

// Stands for the library's anonymous observer in RepeatOnLifecycleKt.repeatOnLifecycle, which Kotlin can't name.
internal class RepeatOnLifecycleObserver(
    private val startWorkEvent: Lifecycle.Event?,
    private val launchedJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val cancelWorkEvent: Lifecycle.Event?,
    private val cont: CancellableContinuation<Unit>,
    private val mutex: Mutex,
    private val block: suspend CoroutineScope.() -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startWorkEvent) {
            // Starts the block under the mutex, so a new run waits for the previous one to finish.
            launchedJob.element = scope.launch { mutexGuardedBlock(mutex, block) }
            // A start event returns here, so it never also cancels the job or resumes cont.
            return
        }
        if (event == cancelWorkEvent) {
            launchedJob.element?.cancel()
            // Clearing the reference lets the next start event launch a fresh job.
            launchedJob.element = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Resumes the caller waiting on cont; when cancelWorkEvent is ON_DESTROY, the job is
            // cancelled first.
            cont.resume(Unit)
        }
    }
}
