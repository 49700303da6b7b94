/*
 * Holds the suspended state for RunScriptTool.newestArtifact: on resume it stores the result, sets
 * label's sign bit, and calls newestArtifact again with itself.
 */
package app.tools;

import java.util.Set;

public final class SuspendCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Set L$0;
   public Object result;
   public int label;
   public final RunScriptTool this$0;

   public SuspendCallContinuation(RunScriptTool owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.newestArtifact(null, null, this);
   }
}
