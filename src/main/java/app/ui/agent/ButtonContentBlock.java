package app.ui.agent;

import app.strings.AgentViewModel;

import composable.ComposableLambda;
import composable.ComposableLambdaFactory;

import core.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import material.ButtonComposable;

import runtime.Composer;

/**
 * Composable button wrapper; id selects which TextButtonContent id is shown inside a text button
 * sharing the same click handler.
 */
public final class ButtonContentBlock implements Function2 {
   public final int id;
   public final Function0 onClick;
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
            // Bits 3 masked to 2 mean unchanged inputs; with a skipping composer the group is
            // skipped instead of rebuilt.
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               // The numeric key identifies the remembered lambda, so each case needs its own
               // distinct key to avoid mixing up cached content.
               content = ComposableLambdaFactory.rememberLambda(39010526, new TextButtonContent(this.viewModel, 0), composer);
               // The 805306368 flag and 510 mask tell the button which arguments are passed and
               // which take defaults; changing the passed arguments requires updating both.
               ButtonComposable.TextButton(this.onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 1:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               content = ComposableLambdaFactory.rememberLambda(714866970, new TextButtonContent(this.viewModel, 3), composer);
               ButtonComposable.TextButton(this.onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 2:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               content = ComposableLambdaFactory.rememberLambda(454506344, new TextButtonContent(this.viewModel, 4), composer);
               ButtonComposable.TextButton(this.onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         case 3:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               content = ComposableLambdaFactory.rememberLambda(-505336476, new TextButtonContent(this.viewModel, 6), composer);
               ButtonComposable.TextButton(this.onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
         // Any id from 4 upward uses content id 12, which falls through to the close label.
         default:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
               content = ComposableLambdaFactory.rememberLambda(-1697723673, new TextButtonContent(this.viewModel, 12), composer);
               ButtonComposable.TextButton(this.onClick, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
               return Unit.INSTANCE;
            }

            composer.skipToGroupEnd();
            return Unit.INSTANCE;
      }
   }
}
