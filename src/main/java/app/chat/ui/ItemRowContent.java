/*
 * Renders one row of a lazy list of strings. It looks up the item by index and colours it primary
 * when it equals $selectedKey, onSurface otherwise. The full-width text is clickable, and a tap
 * passes the item to $onClick. The click action is remembered in the composition and rebuilt only
 * when the callback or the item changes.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import foundation.Clickables;
import layout.Paddings;
import material3.BasicText;
import material3.ThemeColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.layout.PaddingKt;

import app.ui.chat.ChatComposables;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ItemRowContent extends Lambda implements Function4 {
    public final List $items;
    public final String $selectedKey;
    public final Function1 $onClick;

    public ItemRowContent(List items, String selectedKey, Function1 onClick) {
        super(4);
        this.$items = items;
        this.$selectedKey = selectedKey;
        this.$onClick = onClick;
    }

    @Override  // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyItemScope scope = (LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int changed = ((Number) p4).intValue();
        // Builds the dirty flags. If the caller left the scope bits unset, they are filled from
        // composer.changed(scope): 4 for changed, 2 for same. The index bits are filled the same
        // way with 32 or 16.
        int dirty = (changed & 6) == 0 ? changed | (composer.changed(scope) ? 4 : 2) : changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skipping needs the masked bits to equal 146. That means the scope-same bit 2, the
        // index-same bit 16 and bit 128, which only the incoming flags can supply, must all be
        // set, and bit 1 must be clear.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // index must be within $items, or List.get throws.
        String item = (String) this.$items.get(index);
        composer.startReplaceableGroup(382979561);
        TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
        long color;
        // areEqual is null-safe, so a null $selectedKey highlights no row that holds a non-null
        // item.
        if (Intrinsics.areEqual(item, this.$selectedKey)) {
            composer.startReplaceableGroup(383139334);
            color = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            composer.endReplaceGroup();
        }
        else {
            composer.startReplaceableGroup(383241572);
            color = ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            composer.endReplaceGroup();
        }
        Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
        composer.startReplaceableGroup(-1373102612);
        Function1 onClick = this.$onClick;
        boolean invalid = composer.changed(onClick) | composer.changed(item);
        Object action = composer.rememberedValue();
        // The handler is rebuilt when either input changed or the slot is still empty on first
        // composition. Otherwise the remembered one is reused, so the clickable modifier sees the
        // same callback object across recompositions.
        if (invalid || action == Composer.Companion.getEmpty()) {
            action = new ClickHandler(4, onClick, item);
            composer.updateRememberedValue(action);
        }
        Function0 onItemClick = (Function0) action;
        composer.endReplaceGroup();
        BasicText.text(item, Paddings.padding(Clickables.clickable(fillWidth, true, ChatComposables.rememberClickAction(onItemClick, composer, 0)), 0.0F, 7, 1), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
