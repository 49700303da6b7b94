/*
 * Composable two-argument lambda that draws a Material3 TextButton wired to onClick, with a label
 * from a TextButtonContent built on the same view model. The id only decides which
 * TextButtonContent id is used: 0 uses 0, 1 uses 3, 2 uses 4, 3 uses 6, and any other id uses 12.
 * The label lambda goes through rememberComposableLambda, so it is reused across recompositions
 * instead of being rebuilt each time.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material3.ButtonKt;
import kotlin.Unit;

import app.strings.AgentViewModel;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentBlock implements Function2 {
   /**
    * Selects the label branch; every id outside 0 to 3 falls to the default.
    */
   public final int id;
   /**
    * Passed unchanged to TextButton as its click handler, so it runs on each tap.
    */
   public final Function0 onClick;
   /**
    * Only passed on to TextButtonContent, which reads the label strings from it.
    */
   public final AgentViewModel viewModel;

   public ButtonContentBlock(Function0 onClick, AgentViewModel viewModel, int id) {
      this.id = id;
      this.onClick = onClick;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      int changed;
      ComposableLambda content;
      switch(this.id) {
         case 0:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            // Draws unless the two low bits of the changed flags equal 2 while the composer is
            // skipping; in that case the call counts as unchanged and the earlier output is kept.
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               // Each branch uses its own fixed key, which must stay the same across
               // recompositions for the remembered lambda to be found again.
               content = ComposableLambdaKt.rememberComposableLambda(39010526, true, new TextButtonContent(this.viewModel, 0), composer, 54);
               ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, 805306368, 510);
               return Unit.INSTANCE;
            }

            // Skipping must still move the composer past this group, or the following groups would
            // be read from the wrong slots.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 1:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               content = ComposableLambdaKt.rememberComposableLambda(714866970, true, new TextButtonContent(this.viewModel, 3), composer, 54);
               ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, 805306368, 510);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 2:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               content = ComposableLambdaKt.rememberComposableLambda(454506344, true, new TextButtonContent(this.viewModel, 4), composer, 54);
               ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, 805306368, 510);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 3:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               content = ComposableLambdaKt.rememberComposableLambda(-505336476, true, new TextButtonContent(this.viewModel, 6), composer, 54);
               ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, 805306368, 510);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         default:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               content = ComposableLambdaKt.rememberComposableLambda(-1697723673, true, new TextButtonContent(this.viewModel, 12), composer, 54);
               ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) content, composer, 805306368, 510);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
      }
   }
}
