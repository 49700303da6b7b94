/*
 * Captures a Table and its InlineColors so that invoke, given a Composer as first argument, draws
 * them through ChatComposables.UsageTable. The second argument is ignored.
 */
package markdown.model;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.ui.chat.ChatComposables;

import kotlin.jvm.functions.Function2;

public final class TableRendererLambda implements Function2 {
   public final int kind;
   public final Table table;
   public final InlineColors colors;
   public final int flags;

   public TableRendererLambda(Table table, InlineColors colors, int flags, int kind) {
      this.kind = kind;
      this.table = table;
      this.colors = colors;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object primary, Object secondary) {
      int kind = this.kind;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)primary;
      // The change flags get the low bit set before updateChangedFlags, as in the other renderer
      // functions.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      InlineColors colors = this.colors;
      // Both kind branches pass the same table, colors and flags to UsageTable, so kind has no
      // effect on what is drawn.
      if (kind != 0) {
         Table table = this.table;
         ChatComposables.UsageTable(table, colors, composer, changed);
         return Unit.INSTANCE;
      } else {
         Table table = this.table;
         ChatComposables.UsageTable(table, colors, composer, changed);
         return Unit.INSTANCE;
      }
   }
}
