/*
 * Holds the env and path of a ListFilesTool.execute call while it is suspended. invokeSuspend
 * stores the resumed value, sets the top bit of label, and re-enters execute with null arguments,
 * so these fields are the call's only carrier of state.
 */
package app.tools;

import app.agent.tool.AgentContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Saved state of a suspended ListFilesTool.execute call.
public final class ListFilesResumeState extends ContinuationImpl {
   public AgentContext env;
   public String path;
   public Object result;
   public int label;
   public final ListFilesTool this$0;

   public ListFilesResumeState(ListFilesTool tool, ContinuationImpl completion) {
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
