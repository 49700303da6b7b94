/*
 * Builds the scrollable body of a provider settings screen inside a column scope, from fifteen
 * captured values. invoke emits a column layout node by hand and, when url holds a value, shows
 * that value in a coloured box. It then lays out a fixed sequence of captioned panels whose
 * contents are other composable lambdas, each receiving a subset of the same captured state.
 * Because those MutableState objects are shared, a write made in one panel recomposes every other
 * panel that reads the same state. The node opened near the top is closed by endNode only after
 * the last child is emitted.
 */
package app.provider.sync;

import runtime.ComposableLambdaFactory;
import layout.SpacerComposables;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.material3.ColorScheme;

import androidx.compose.material3.ColorSchemeKt;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.chat.ChatComposables;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.pairing.SettingsCardContent;

import app.settings.SettingsContent;

import app.navigation.BackStack;
import app.strings.AgentViewModel;
import app.sync.AppContainer;

import androidx.compose.ui.text.TextStyle;
import foundation.Backgrounds;
import androidx.compose.foundation.layout.SizeKt;

import com.jalraren.domain.model.Provider;

import kotlin.jvm.functions.Function3;

import foundation.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;

import shapes.RoundedShapes;

import material3.ThemeColors;

import runtime.Updaters;

public final class ConnectionScreen implements Function3 {
    public final AgentViewModel strings;
    public final MutableState url;
    public final MutableState port;
    public final MutableState costs;
    public final MutableState status;
    public final MutableState hints;
    public final MutableState token;
    public final BackStack repository;
    public final CoroutineScope scope;
    public final AppContainer navigator;
    public final MutableState pairCode;
    public final MutableState alternateUrl;
    public final MutableState useHttps;
    public final Provider provider;
    public final MutableState options;

    /**
     * Parameters do not map to fields in the order they are declared. The second becomes url, the
     * third useHttps, the fourth status, the fifth token and the sixth port, so callers must pass
     * values in that order.
     */
    public ConnectionScreen(AgentViewModel agentViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, BackStack backStack, CoroutineScope apiKeyState, AppContainer appContainer, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, Provider provider, MutableState mutableState10) {
        this.strings = agentViewModel;
        this.url = mutableState;
        this.useHttps = mutableState2;
        this.status = mutableState3;
        this.token = mutableState4;
        this.port = mutableState5;
        this.repository = backStack;
        this.scope = apiKeyState;
        this.navigator = appContainer;
        this.pairCode = mutableState6;
        this.alternateUrl = mutableState7;
        this.costs = mutableState8;
        this.hints = mutableState9;
        this.provider = provider;
        this.options = mutableState10;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope WatchScaffold = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(WatchScaffold, "$this$WatchScaffold");
        // When the changed mask masked with 17 equals 16 and the composer is skipping, the
        // previous column is kept and nothing below runs.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The chain applies full size, then vertical scroll with a state remembered at offset
            // 0, then padding. Because the padding comes after the scroll, it pads the scrolled
            // content.
            Modifier modifierConsumeWindowInsets = UiHelpers.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1f), ScrollKt.rememberScrollState(0, composer, 0, 1));
            float f = (float) 8;
            // Only the bottom edge gets f (8 dp); the other three sides are 0.
            Modifier modifierPadding = Paddings.padding(modifierConsumeWindowInsets, 0.0f, 0.0f, 0.0f, f, 7);
            // Children stack from the top and are aligned to the start edge.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int i = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, modifierPadding);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // On first insertion a new layout node is created; on later passes the existing node
            // is reused. The matching endNode closes it after the last spacer.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Measure policy, composition locals and modifier are written on every pass. The
            // composite key hash is written only when inserting, or when the stored value differs
            // from the current hash.
            Updaters.set(composer, measurePolicyColumnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updaters.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 compositeKeyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i))) {
                Updaters.setCompositeKeyHash(i, composer, i, compositeKeyHashSetter);
            }
            Updaters.set(composer, modifierMaterialize, ComposeUiNode.Companion.getSetModifier());
            // A null url skips the text block. The replace group still opens and closes either
            // way, so the slot layout keeps one shape.
            String str = (String) this.url.getValue();
            composer.startReplaceGroup(-1168627727);
            if (str != null) {
                SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 4));
                TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                long textColor;
                // useHttps must hold a non-null Boolean, because the unboxing would otherwise
                // throw. The text is primary when it is true and onSurface when it is false, and
                // each colour branch has its own group.
                if (((Boolean) this.useHttps.getValue()).booleanValue()) {
                    composer.startReplaceGroup(1178621320);
                    textColor = ThemeColors.primary((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1178705764);
                    textColor = ThemeColors.onSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                    composer.endReplaceGroup();
                }
                // The box fills the width, is painted surfaceContainerHigh with 8 dp rounded
                // corners, and pads the text by 8 dp on every side.
                Modifier modifierPaddingAll = Paddings.padding(Backgrounds.background(SizeKt.fillMaxWidth(Modifier.Companion, 1f), ThemeColors.surfaceContainerHigh((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), RoundedShapes.roundedCorner(f)), f);
                BasicText.text(str, modifierPaddingAll, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
            }
            composer.endReplaceGroup();
            // Each panel follows its own caption, and the call order here is the top-to-bottom
            // order on screen.
            ChatComposables.Caption("基础", null, composer, 6);
            AgentViewModel agentViewModel = this.strings;
            // ProviderEditCard is used three times, with selectors 0, 1 and 2, and all three
            // receive the same status state.
            ChatComposables.Panel(null, ComposableLambdaFactory.create(1900038230, (Function3) (column, c, ignored) -> { ProviderEditCards.ProviderEditCard(0, this.status, agentViewModel, (Composer) c, 0); return Unit.INSTANCE; }, composer), composer, 48);
            ChatComposables.Caption("连接", null, composer, 6);
            // Both SettingsCardContent panels receive strings, status, scope, navigator, token,
            // port, pairCode, url and useHttps. This first one also gets the back stack, and the
            // next one gets alternateUrl in its place, with the arguments in a different order.
            ChatComposables.Panel(null, ComposableLambdaFactory.create(1953326093, new SettingsCardContent(agentViewModel, this.status, this.token, this.port, this.repository, this.scope, this.navigator, this.pairCode, this.url, this.useHttps), composer), composer, 48);
            // Unlike every other caption, this text comes from strings rather than a literal.
            ChatComposables.Caption(agentViewModel.modelLabel(), null, composer, 0);
            ChatComposables.Panel(null, ComposableLambdaFactory.create(147822798, new SettingsCardContent(agentViewModel, this.status, this.alternateUrl, this.scope, this.navigator, this.token, this.port, this.pairCode, this.url, this.useHttps), composer), composer, 48);
            ChatComposables.Caption("生成参数", null, composer, 6);
            ChatComposables.Panel(null, ComposableLambdaFactory.create(-1657680497, (Function3) (column, c, ignored) -> { ProviderEditCards.ProviderEditCard(1, this.status, agentViewModel, (Composer) c, 0); return Unit.INSTANCE; }, composer), composer, 48);
            ChatComposables.Caption("提示词", null, composer, 6);
            // The prompts panel receives status, costs and hints.
            ChatComposables.Panel(null, ComposableLambdaFactory.create(831783504, new SettingsContent(agentViewModel, this.status, this.costs, this.hints), composer), composer, 48);
            ChatComposables.Caption("计价（用于估算花费）", null, composer, 6);
            ChatComposables.Panel(null, ComposableLambdaFactory.create(-973719791, (Function3) (column, c, ignored) -> { ProviderEditCards.ProviderEditCard(2, this.status, agentViewModel, (Composer) c, 0); return Unit.INSTANCE; }, composer), composer, 48);
            ChatComposables.Caption("操作", null, composer, 6);
            // The action panel receives provider and options. In ScreenContent variant 0 its
            // delete button appears only when provider is non-null, and options becomes that
            // button's pending state.
            ChatComposables.Panel(null, ComposableLambdaFactory.create(1515744210, new ScreenContent(agentViewModel, this.scope, this.status, this.navigator, this.port, this.token, this.repository, this.provider, this.options), composer), composer, 48);
            // An 8 dp spacer ends the scrollable content before endNode closes the column.
            SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, f));
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
