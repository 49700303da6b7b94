/*
 * Holds the locals and resume point of an EditFileTool.execute call while it is suspended.
 * invokeSuspend stores the resumed value, sets the top bit of label, and re-enters execute with
 * null arguments, so this object is the call's only carrier of state.
 */
package app.tools;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Saved state of a suspended EditFileTool.execute call.
public final class EditFileResumeState extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public String L$2;
   public String L$3;
   public String L$4;
   public String L$5;
   public int I$0;
   public Object result;
   public int label;
   public final EditFileTool this$0;

   public EditFileResumeState(EditFileTool tool, ContinuationImpl completion) {
      super(completion);
      this.this$0 = tool;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.execute(null, null, this);
   }
}
