/*
 * Composable three-argument lambda that renders a button label from the view model's strings;
 * ButtonContentBlock uses it as TextButton content. The id picks the string: 0 ok, 1 cancel, 2 and
 * 3 delete, 9 and 11 save, and 4, 6, 7, 8, 10 and any other id close. Id 5 draws no single label
 * and instead passes three label and text pairs to O2.b_2.M. Every branch checks the changed flags
 * first and then either draws or skips the group, so it must be called inside a composition with a
 * live Composer.
 */
package app.ui.agent;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import material3.BasicText;

import app.strings.AgentViewModel;

import kotlin.jvm.functions.Function3;

public final class TextButtonContent implements Function3 {
   /**
    * Selects the label; ids that share a string, such as 2 and 3, draw the same text.
    */
   public final int id;
   /**
    * Read only when a branch draws, never when it skips.
    */
   public final AgentViewModel viewModel;

   public TextButtonContent(AgentViewModel agentViewModel, int id) {
      this.id = id;
      this.viewModel = agentViewModel;
   }

   /**
    * The receiver, the scope TextButton passes to its content, is never read; only the composer
    * and the changed flags are used.
    */
   @Override
   public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
      String text;
      Composer composer;
      int changed;
      switch(this.id) {
         // Used by ButtonContentBlock id 0; ids 3, 4, 6 and 12 are the others it builds.
         case 0:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            // Draws unless, after masking with 17, the changed flags equal 16 while the composer
            // is skipping; only then is the earlier output kept, e.g. flags 16 with skipping on
            // skip, while 17 or 0 draw.
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               text = this.viewModel.okLabel();
               // Only the text and composer carry values here; the other arguments are null or
               // zero.
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            // Skipping still has to move the composer to the end of this group, so later groups
            // line up with their stored slots.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 1:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               text = this.viewModel.cancelLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 2:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               text = this.viewModel.deleteLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 3:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               // Same delete label as id 2, kept under its own id.
               text = this.viewModel.deleteLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 4:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               text = this.viewModel.closeLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 5:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               text = this.viewModel.aboutLabel();
               // Passes the about, tech stack and features pairs, in that order, to O2.b_2.M with
               // the same composer.
               String description = this.viewModel.aboutHint();
               O2.b_2.M(text, description, composer, 0);
               // Each pair is read from the view model right when it is passed, after the previous
               // call returns.
               O2.b_2.M(this.viewModel.techStackLabel(), this.viewModel.techStackDescription(), composer, 0);
               O2.b_2.M(this.viewModel.featuresLabel(), this.viewModel.featureSummary(), composer, 0);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 6:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               // Ids 6, 7, 8 and 10 repeat id 4's close branch; changing one of them leaves the
               // others as they are.
               text = this.viewModel.closeLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 7:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               text = this.viewModel.closeLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 8:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               text = this.viewModel.closeLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 9:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               // Ids 9 and 11 both draw the save label.
               text = this.viewModel.saveLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 10:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               text = this.viewModel.closeLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 11:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               text = this.viewModel.saveLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         default:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               // Any id from 12 up, including the 12 that ButtonContentBlock passes, and any
               // negative id draw the close label here.
               text = this.viewModel.closeLabel();
               BasicText.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
      }
   }
}
