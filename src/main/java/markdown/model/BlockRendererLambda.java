/*
 * Adapts a Compose content call into a two-argument function. Invoke takes a Composer as its first
 * argument and ignores the second. It then hands the stored text, modifier, click callback and
 * recomputed change flags to ChatComposables.renderMarkdown. Every input is fixed at construction,
 * so each call draws the same content.
 */
package markdown.model;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BlockRendererLambda implements Function2 {
   public final int kind;
   public final String text;
   public final androidx.compose.ui.Modifier style;
   public final Function1 onClick;
   /**
    * Change-flag bits captured when this function was created; invoke sets the low bit before
    * passing them through updateChangedFlags.
    */
   public final int flags;

   public BlockRendererLambda(String text, androidx.compose.ui.Modifier style, Function1 onClick, int flags, int kind) {
      this.kind = kind;
      this.text = text;
      this.style = style;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object primary, Object secondary) {
      int kind = this.kind;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)primary;
      // Both values of kind reach the same renderMarkdown call with identical arguments, so kind
      // does not change what is drawn.
      if (kind != 0) {
         int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         androidx.compose.ui.Modifier style = this.style;
         Function1 onClick = this.onClick;
         ChatComposables.renderMarkdown(this.text, style, onClick, composer, changed);
         return Unit.INSTANCE;
      } else {
         int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         androidx.compose.ui.Modifier style = this.style;
         Function1 onClick = this.onClick;
         ChatComposables.renderMarkdown(this.text, style, onClick, composer, changed);
         return Unit.INSTANCE;
      }
   }
}
