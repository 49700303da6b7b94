/*
 * Bundles a label text and a no-argument action into a two-argument function. Its invoke draws one
 * of three ChatComposables label variants, using the Composer passed as the first argument. kind
 * picks the variant: 0 gives ClickableLabel, 1 gives LabelWithAction, and any other value gives
 * ActionLabel.
 */
package markdown.model;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionRendererLambda implements Function2 {
   public final int kind;
   public final String text;
   public final Function0 action;
   public final int flags;

   public SectionRendererLambda(String text, Function0 action, int flags, int kind) {
      this.kind = kind;
      this.text = text;
      this.action = action;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object primary, Object secondary) {
      int kind = this.kind;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)primary;
      // The flags are recomputed once, with the low bit set, before the branch, so all three
      // variants get the same value.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      Function0 onClick = this.action;
      // Negative values, or values above 1, fall through to ActionLabel; an unexpected kind raises
      // no error.
      if (kind != 0) {
         if (kind != 1) {
            ChatComposables.ActionLabel(this.text, onClick, composer, changed);
            return Unit.INSTANCE;
         } else {
            ChatComposables.LabelWithAction(this.text, onClick, composer, changed);
            return Unit.INSTANCE;
         }
      } else {
         ChatComposables.ClickableLabel(this.text, onClick, composer, changed);
         return Unit.INSTANCE;
      }
   }
}
