package app.tools;

import java.util.Set;

public final class SuspendCallContinuation extends q2.c_2 {
   public Set L$0;
   public Object result;
   public int label;
   public final ContinuationOwner this$0;

   public SuspendCallContinuation(ContinuationOwner owner, q2.c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object f(Object $result) {
      this.result = $result;
      // Setting the sign bit marks the state machine as being resumed, so the next call to
      // findLatestChangedFile continues from the saved label instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.findLatestChangedFile(null, null, this);
   }
}
