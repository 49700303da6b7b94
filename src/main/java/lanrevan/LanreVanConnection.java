/*
 * Answers the platform's scroll-capture callbacks for one semantics node. A search reports the
 * viewport bounds as an Android Rect, start and end run their ready callbacks at once, and every
 * image request completes with an empty Rect. The node, scope and listener are only held as
 * fields, and none of the callbacks reads them.
 */
package lanrevan;

import android.graphics.Rect;
import android.os.CancellationSignal;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureSession;

import androidx.compose.ui.graphics.RectHelper_androidKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.unit.IntRect;

import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

// Compile-only stand-in for androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback, whose
// session listener type and suspend image request (access$onScrollCaptureImageRequest) Java can't
// reach. It offers the viewport and captures nothing.
public final class LanreVanConnection implements ScrollCaptureCallback {
    public final SemanticsNode node;
    /**
     * Window-space bounds of the viewport; the only field a callback uses, in
     * onScrollCaptureSearch.
     */
    public final IntRect viewportBoundsInWindow;
    public final CoroutineScope scope;
    public final LanreVanCallback listener;

    public LanreVanConnection(SemanticsNode node, IntRect viewportBoundsInWindow, CoroutineScope scope, LanreVanCallback listener) {
        this.node = node;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.scope = scope;
        this.listener = listener;
    }

    /** The suspend image request; the stand-in has no content to draw. */
    public static Object a(LanreVanConnection connection, Object session, Object captureArea, Continuation continuation) {
        // Returns Unit at once and ignores its arguments, so a caller resumes with no image drawn.
        return Unit.INSTANCE;
    }

    @Override
    public void onScrollCaptureSearch(CancellationSignal signal, Consumer<Rect> onReady) {
        // The converted viewport becomes the area the system may capture for this node.
        onReady.accept(RectHelper_androidKt.toAndroidRect(this.viewportBoundsInWindow));
    }

    @Override
    public void onScrollCaptureStart(ScrollCaptureSession session, CancellationSignal signal, Runnable onReady) {
        // Nothing is prepared, so the session is let go on right away.
        onReady.run();
    }

    @Override
    public void onScrollCaptureImageRequest(ScrollCaptureSession session, CancellationSignal signal, Rect captureArea, Consumer<Rect> onComplete) {
        // An empty Rect reports that no part of the requested area was drawn.
        onComplete.accept(new Rect());
    }

    @Override
    public void onScrollCaptureEnd(Runnable onReady) {
        onReady.run();
    }
}
