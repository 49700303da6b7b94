/*
 * Renders one of three composable card bodies, chosen by kind, as a Function3 that receives a
 * scope receiver, the Composer and an Integer of changed flags. The type of captured has to match
 * kind: a List of Pair for 0, AppSettings for 1 and UsageStats for any other value. The
 * AgentViewModel supplies the labels. Each branch checks that the receiver is non-null, may skip
 * to the group end when nothing changed, and otherwise emits rows into the current composition
 * through ChatComposables.labelValueRow and BasicText.text. All fields are final, so one instance
 * can be invoked again on every recomposition.
 */
package app.settings;

import layout.SpacerComposables;
import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;

import app.strings.AgentViewModel;
import app.ui.chat.ChatComposables;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import androidx.compose.ui.ComposedModifierKt;

import java.util.List;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;

import runtime.Updaters;

import app.util.DurationFormat;

import com.jalraren.data.usage.UsageStats;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class AppInfoCardLambda implements Function3 {
    /**
     * Picks the branch in invoke: 0 and 1 have their own cases, and every other value falls
     * through to the usage summary.
     */
    public final int kind;
    public final AgentViewModel strings;
    /**
     * Data that the chosen branch casts and reads, so its runtime type has to agree with kind.
     */
    public final Object captured;

    public AppInfoCardLambda(AgentViewModel strings, Object captured, int kind) {
        this.kind = kind;
        this.strings = strings;
        this.captured = captured;
    }

    /**
     * Shortcut for the provider hint. It fixes kind at 1, so invoke reads captured as AppSettings.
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
        Modifier.Companion modifier = Modifier.Companion;
        // kind 0 expects captured to be a List of Pair, kind 1 an AppSettings, any other value
        // a UsageStats; a mismatch fails with ClassCastException.
        switch (kind) {
            case 0:
                {
                    // App version followed by one label/value row per captured pair
                    ColumnScope scope = (ColumnScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int flags = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$SettingCard");
                    // Masking with 0x11 keeps bits 0 and 4. With flags 16 the result is 16, and if
                    // the composer is skipping, the previous output is reused via skipToGroupEnd.
                    // With flags 17 the result is 17, so the body always runs.
                    if ((flags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The value for the version row is a fixed literal and is not read from
                        // settings. Only the label comes from strings.
                        ChatComposables.labelValueRow(strings.getVersion(), "1.6 (14)", null, composer, 0);
                        // The replace group wraps the loop so that a list of a different length is
                        // handled as one group. The key here has to stay paired with the
                        // endReplaceGroup below.
                        composer.startReplaceGroup(-1963108410);
                        // Each Pair's first and second are cast to String, so a pair holding
                        // anything else throws ClassCastException. An empty list emits only the
                        // version row.
                        for (Pair entry : (List<Pair>) captured) {
                            ChatComposables.labelValueRow((String) entry.getFirst(), (String) entry.getSecond(), null, composer, 0);
                        }
                        composer.endReplaceGroup();
                        SpacerComposables.spacer(composer, Sizes.height(modifier, 2));
                    }
                    return unit;
                }
            case 1:
                {
                    // Hint naming the provider used for chat
                    LazyItemScope scope = (LazyItemScope) receiver;
                    Composer composer = (Composer) composerObject;
                    int flags = ((Number) changedObject).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$item");
                    if ((flags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // When no provider is active, or the active provider's name is null, the
                        // fixed placeholder is used instead. An empty name is kept as it is.
                        Provider provider = ((AppSettings) captured).getActiveProvider();
                        String providerName;
                        if (provider == null || (providerName = provider.name) == null) {
                            providerName = "未配置";
                        }
                        // The hint embeds the provider name and the label returned by
                        // strings.setActiveLabel(), so its wording follows both.
                        String hint = "聊天固定使用「" + providerName
                                + "」，点下面的「" + strings.setActiveLabel() + "」可切换";
                        // The body-small style and onSurfaceVariant colour are read from
                        // composition locals, so a theme change recomposes this text.
                        TextStyle bodyStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                        long secondary = ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                        float padding = 2;
                        BasicText.text(hint, Paddings.padding(modifier, padding, padding), secondary, 0L, null, null, null, 0L,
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
                    if ((flags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The top padding of the row and the height of the spacer that follows it
                        // both take the value 6.
                        Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
                        float topPadding;
                        float spacerHeight = topPadding = 6;
                        Modifier rowModifier = Paddings.padding(fillWidth, 0.0F, topPadding, 0.0F, 0.0F, 13);
                        // The header row uses start arrangement and top alignment. Its total and
                        // cost are its only children.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap layoutNode = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        // Opens a layout node. It creates a new node while the composer is
                        // inserting and otherwise reuses the existing one. Each start has to be
                        // closed by the endNode further down, after the row's children.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }

                        // The updaters run only after the node is open. They apply the measure
                        // policy, composition locals, key hash and modifier to that node.
                        Updaters.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        Updaters.set(composer, layoutNode, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written on first insertion, or when the remembered value
                        // differs from the current hash. This skips a redundant update on ordinary
                        // recompositions.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            Updaters.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }

                        Updaters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        ThreadLocal formatter = DurationFormat.formatter;
                        UsageStats stats = (UsageStats) captured;
                        int inputTokens = stats.inputTokens;
                        int outputTokens = stats.outputTokens;
                        // The total is input plus output tokens, without cached tokens. For
                        // example, 1200 input and 300 output give formatCount(1500).
                        String totalText = DurationFormat.formatCount(inputTokens + outputTokens);
                        ProvidableCompositionLocal colorSchemeLocal = TypographyKt.getLocalTypography();
                        // Both text styles here are taken from the typography local, and the
                        // colours from the colour scheme local.
                        TextStyle labelStyle = ((Typography) composer.consume(colorSchemeLocal)).getLabelMedium();
                        ProvidableCompositionLocal contentColorLocal = ColorSchemeKt.getLocalColorScheme();
                        long primary = ThemeColors.primary((ColorScheme) composer.consume(contentColorLocal));
                        // A weight of 1 with fill set to true lets the total take all the
                        // remaining width, which pushes the cost text to the end of the row.
                        BasicText.text(totalText, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer,
                                0, 0, 65528);
                        double cost = stats.cost;
                        String costText = DurationFormat.formatCost(cost);
                        TextStyle smallStyle = ((Typography) composer.consume(colorSchemeLocal)).getLabelSmall();
                        BasicText.text(costText, null, ThemeColors.onSurfaceVariant((ColorScheme) composer.consume(contentColorLocal)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, smallStyle, composer, 0, 0, 65530);
                        // Closes the row node opened above. The cost text has to be emitted before
                        // this call so that it lands inside the row.
                        composer.endNode();
                        SpacerComposables.spacer(composer, Sizes.height(modifier, spacerHeight));
                        ChatComposables.labelValueRow(strings.inputLabel(), DurationFormat.formatCount(stats.inputTokens), null, composer, 0);
                        ChatComposables.labelValueRow(strings.outputLabel(), DurationFormat.formatCount(outputTokens), null, composer, 0);
                        // The replace group around the optional cached row keeps the later rows in
                        // stable slot positions, whether or not the cached row appears.
                        composer.startReplaceGroup(2109922402);
                        int cachedTokens = stats.cachedTokens;
                        // The cached row appears only when the count is positive. Zero or a
                        // negative count hides it.
                        if (cachedTokens > 0) {
                            ChatComposables.labelValueRow(strings.cachedLabel(), DurationFormat.formatCount(cachedTokens), null, composer, 0);
                        }
                        composer.endReplaceGroup();
                        ChatComposables.labelValueRow(strings.requestsLabel(), String.valueOf(stats.requests), null, composer, 0);
                        // The cost appears a second time, as a labelled row, using the same
                        // formatCost result as the header.
                        ChatComposables.labelValueRow(strings.estimatedCostLabel(), DurationFormat.formatCost(cost), null, composer, 0);
                        SpacerComposables.spacer(composer, Sizes.height(modifier, 2));
                    }
                    return unit;
                }
        }
    }
}
