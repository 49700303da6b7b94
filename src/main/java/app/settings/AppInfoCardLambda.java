package app.settings;

import shell.ShellHints;

import text.TextStyle;

import material.BasicText;
import material.ColorScheme;
import material.LocalColorScheme;
import material.LocalContentColor;
import material.TextColorHolder;

import runtime.ComposeLayoutNode;
import runtime.ComposeUpdater;
import runtime.Composer;
import runtime.ProvidableLocal;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;

import app.strings.AgentViewModel;
import app.ui.chat.ChatComposables;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import format.DurationFormat;

import java.util.List;

import core.ParamDef;
import core.Unit;

import kotlin.jvm.functions.Function3;

import layout.Arrangement;
import layout.ColumnScope;
import layout.CurrentDate;
import layout.MeasurePolicy;
import layout.RowLayout;
import layout.SpacerComposables;

import lazylist.ItemScope;

import node.ComposeNodeCompanion;
import node.ComposeNodeFactory;
import node.ComposeNodeSetter;
import node.ComposeNodeSetters;

import intrinsics.Intrinsics;

import usage.UsageStats;

import androidx.compose.foundation.layout.FillElement;

public final class AppInfoCardLambda implements Function3 {
    public final int kind;
    public final AgentViewModel strings;
    public final Object captured;

    public AppInfoCardLambda(AgentViewModel strings, Object captured, int kind) {
        this.kind = kind;
        this.strings = strings;
        this.captured = captured;
    }

    /**
     * Shortcut for the provider hint item: kind is fixed at 1 and captured must be an AppSettings.
     */
    public AppInfoCardLambda(AppSettings settings, AgentViewModel strings) {
        this.kind = 1;
        this.captured = settings;
        this.strings = strings;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        AgentViewModel strings = this.strings;
        Object captured = this.captured;
        ModifierCompanion modifier = ModifierCompanion.Companion;
        // kind 0 expects captured to be a List of ParamDef, kind 1 an AppSettings, any other value
        // a UsageStats; a mismatch fails with ClassCastException.
        switch (kind) {
            case 0:
                {
                    // App version followed by one label/value row per captured pair
                    ColumnScope scope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int flags = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$SettingCard");
                    if ((flags & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The version value is a fixed string and is drawn before the captured
                        // pairs.
                        ChatComposables.labelValueRow(strings.getVersion(), "1.6 (14)", null, composer, 0);
                        composer.startReplaceGroup(-1963108410);
                        for (ParamDef entry : (List<ParamDef>) captured) {
                            // Both halves of each pair are cast to String, so any other type there
                            // fails at runtime.
                            ChatComposables.labelValueRow((String) entry.first, (String) entry.second, null, composer, 0);
                        }
                        composer.endGroup(false);
                        SpacerComposables.Spacer(composer, androidx.compose.foundation.layout.c_2.b(modifier, 2));
                    }
                    return unit;
                }
            case 1:
                {
                    // Hint naming the provider used for chat
                    ItemScope scope = (ItemScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int flags = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((flags & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Provider provider = ((AppSettings) captured).getActiveProvider();
                        String providerName;
                        // A missing provider and a provider without a name both fall back to the
                        // same placeholder text.
                        if (provider == null || (providerName = provider.name) == null) {
                            providerName = "未配置";
                        }
                        String hint = "聊天固定使用「" + providerName
                                + "」，点下面的「" + strings.getSwitchLabel() + "」可切换";
                        TextStyle bodyStyle = ((ColorScheme) composer.consume(LocalColorScheme.Local)).bodyStyle;
                        long secondary = ((TextColorHolder) composer.consume(LocalContentColor.Local)).secondary;
                        float padding = 2;
                        BasicText.Text(hint, androidx.compose.foundation.layout.b_2.g(modifier, padding, padding), secondary, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65528);
                    }
                    return unit;
                }
            default:
                {
                    // Token usage summary: total and cost in a row, then per-kind rows
                    ColumnScope scope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int flags = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$SettingCard");
                    if ((flags & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
                        float topPadding;
                        // The same value 6 serves as the row's top padding and the height of the
                        // spacer after it.
                        float spacerHeight = topPadding = 6;
                        // Mask 13 leaves only the top padding argument in effect; start, end and
                        // bottom use their defaults.
                        Modifier rowModifier = androidx.compose.foundation.layout.b_2.j(fillWidth, 0.0F, topPadding, 0.0F, 0.0F, 13);
                        MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.start, Alignment.top, composer, 0);
                        int keyHash = composer.currentCompositeKeyHash;
                        ComposeLayoutNode layoutNode = composer.currentLayoutNode();
                        Modifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
                        ComposeNodeCompanion.Companion.getClass();
                        ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }

                        ComposeUpdater.set(composer, rowPolicy, ComposeNodeSetters.SetMeasurePolicy);
                        ComposeUpdater.set(composer, layoutNode, ComposeNodeSetters.SetDensity);
                        ComposeNodeSetter setKeyHash = ComposeNodeSetters.SetCompositeKeyHash;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ShellHints.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }

                        ComposeUpdater.set(composer, materialized, ComposeNodeSetters.SetModifier);
                        ThreadLocal formatter = DurationFormat.formatter;
                        UsageStats stats = (UsageStats) captured;
                        int inputTokens = stats.inputTokens;
                        int outputTokens = stats.outputTokens;
                        // The total is the int sum of input and output tokens; cached tokens are
                        // not added. Very large counts can overflow int before formatting.
                        String totalText = DurationFormat.formatCount(inputTokens + outputTokens);
                        ProvidableLocal colorSchemeLocal = LocalColorScheme.Local;
                        TextStyle labelStyle = ((ColorScheme) composer.consume(colorSchemeLocal)).labelStyle;
                        ProvidableLocal contentColorLocal = LocalContentColor.Local;
                        long primary = ((TextColorHolder) composer.consume(contentColorLocal)).primary;
                        BasicText.Text(totalText, CurrentDate.modifier(), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer,
                                0, 0, 65528);
                        double cost = stats.cost;
                        String costText = DurationFormat.formatCost(cost);
                        TextStyle smallStyle = ((ColorScheme) composer.consume(colorSchemeLocal)).smallStyle;
                        BasicText.Text(costText, null, ((TextColorHolder) composer.consume(contentColorLocal)).variant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, smallStyle, composer, 0, 0, 65530);
                        // Closes the total/cost row; both texts must stay between startNode and
                        // this call.
                        composer.endGroup(true);
                        SpacerComposables.Spacer(composer, androidx.compose.foundation.layout.c_2.b(modifier, spacerHeight));
                        ChatComposables.labelValueRow(strings.getInputLabel(), DurationFormat.formatCount(stats.inputTokens), null, composer, 0);
                        ChatComposables.labelValueRow(strings.getOutputLabel(), DurationFormat.formatCount(outputTokens), null, composer, 0);
                        // The cached row is optional, so it sits in its own replace group to keep
                        // later rows in stable slots whether or not it appears.
                        composer.startReplaceGroup(2109922402);
                        int cachedTokens = stats.cachedTokens;
                        // Zero or negative cached counts hide the row instead of showing a zero.
                        if (cachedTokens > 0) {
                            ChatComposables.labelValueRow(strings.getCachedLabel(), DurationFormat.formatCount(cachedTokens), null, composer, 0);
                        }
                        composer.endGroup(false);
                        ChatComposables.labelValueRow(strings.getRequestsLabel(), String.valueOf(stats.requests), null, composer, 0);
                        // Cost appears twice, in the header row and here, both formatted from the
                        // same value.
                        ChatComposables.labelValueRow(strings.getCostLabel(), DurationFormat.formatCost(cost), null, composer, 0);
                        SpacerComposables.Spacer(composer, androidx.compose.foundation.layout.c_2.b(modifier, 2));
                    }
                    return unit;
                }
        }
    }
}
