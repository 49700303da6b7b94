package app.chat.ui;

import text.TextStyle;

import material.BasicText;
import material.ColorScheme;
import material.LocalColorScheme;
import material.LocalContentColor;
import material.TextColorHolder;

import runtime.ComposeDefaults;
import runtime.Composer;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import app.ui.chat.ChatComposables;

import modifiers.Modifiers;

import lazy.LazyItemScope;

import jvm.Intrinsics;
import jvm.Lambda;

import java.util.List;

import core.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Draws one row of a lazy list: the item text at the given index, tinted by whether it matches the
 * selected key.
 */
public final class ItemRowContent extends Lambda implements Function4 {
    public final List $items;
    public final String $selectedKey;
    public final Function1 $onClick;

    public ItemRowContent(List items, String selectedKey, Function1 onClick) {
        this.$items = items;
        this.$selectedKey = selectedKey;
        this.$onClick = onClick;
        super(4);
    }

    @Override  // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyItemScope scope = (LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int changed = ((Number) p4).intValue();
        // When the caller gave no stability bits, they are worked out here for scope (bits 1-2)
        // and index (bits 4-5).
        int dirty = (changed & 6) == 0 ? changed | (composer.changed(scope) ? 4 : 2) : changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // 146 is 0x92: the rows are skipped only when both inputs are unchanged and the update bit
        // is clear.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        String item = (String) this.$items.get(index);
        composer.startReplaceableGroup(382979561);
        TextStyle textStyle = ((ColorScheme) composer.consume(LocalColorScheme.key)).textStyle;
        long color;
        // The selected item uses the primary color; every other item uses the disabled color.
        if (Intrinsics.areEqual(item, this.$selectedKey)) {
            composer.startReplaceableGroup(383139334);
            color = ((TextColorHolder) composer.consume(LocalContentColor.key)).primary;
            composer.endReplaceableGroup(false);
        }
        else {
            composer.startReplaceableGroup(383241572);
            color = ((TextColorHolder) composer.consume(LocalContentColor.key)).disabled;
            composer.endReplaceableGroup(false);
        }
        FillElement fillWidth = SizeKt.FillWholeMaxWidth;
        composer.startReplaceableGroup(-1373102612);
        Function1 onClick = this.$onClick;
        // The click callback is rebuilt only when onClick or the item changes, so recomposition
        // keeps the same instance.
        boolean invalid = composer.changed(onClick) | composer.changed(item);
        Object action = composer.rememberedValue();
        if (invalid || action == ComposeDefaults.empty) {
            action = new ClickCallback(4, onClick, item);
            composer.updateRememberedValue(action);
        }
        Function0 onItemClick = (Function0) action;
        composer.endReplaceableGroup(false);
        BasicText.Text(item, PaddingKt.padding(Modifiers.clickable(fillWidth, true, ChatComposables.rememberClickAction(onItemClick, composer, 0)), 0.0F, 7, 1), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
        composer.endReplaceableGroup(false);
        return Unit.INSTANCE;
    }
}
