package app.provider.sync;

import material.BasicText;
import material.ColorScheme;
import material.LocalColorScheme;
import material.LocalContentColor;
import material.TextColorHolder;

import common.ShellHints;

import style.TextStyle;

import runtime.Composer;
import runtime.ComposeLayoutNode;
import runtime.MutableState;
import runtime.Updater;

import scope.ApiKeyState;

import composables.ComposableLambdaFactory;

import app.ui.chat.ChatComposables;

import screens.RequestBodies;

import ui.Modifier;
import ui.ModifierCompanion;
import ui.Alignment;
import ui.ModifierFactory;

import app.pairing.SettingsCardContent;

import app.settings.SettingsContent;

import app.navigation.BackStack;
import app.strings.AgentViewModel;
import app.sync.AppContainer;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import com.jalraren.domain.model.Provider;

import kotlin.jvm.functions.Function3;

import layout.ColumnMeasure;
import layout.Arrangements;
import layout.ColumnScope;
import layout.MeasurePolicy;
import layout.SpacerComposables;

import node.ComposeNodeSetters;
import node.ComposeNodes;
import node.CompositeKeyHashSetter;
import node.NodeFactory;

import shapes.RoundedShapes;

import checks.Intrinsics;

import base.Unit;

/**
 * Body of the connection settings screen: a full-size column that optionally shows a URL banner,
 * followed by captioned panels in a fixed order. Reordering the panels also reorders their
 * composition groups.
 */
public final class ConnectionScreen implements Function3 {
    public final AgentViewModel strings;
    public final MutableState url;
    public final MutableState port;
    public final MutableState costs;
    public final MutableState status;
    public final MutableState hints;
    public final MutableState token;
    public final BackStack repository;
    public final ApiKeyState scope;
    public final AppContainer navigator;
    public final MutableState pairCode;
    public final MutableState alternateUrl;
    public final MutableState useHttps;
    public final Provider provider;
    public final MutableState options;

    public ConnectionScreen(AgentViewModel agentViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, BackStack backStack, ApiKeyState apiKeyState, AppContainer appContainer, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, Provider provider, MutableState mutableState10) {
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
        if ((intValue & 17) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Consumes the current window insets so children do not pad for them again, then adds
            // 8 units of bottom padding. The mask 7 keeps the defaults for start, top and end.
            Modifier modifierConsumeWindowInsets = RequestBodies.consumeWindowInsets(SizeKt.FillWholeMaxSize, RequestBodies.currentInsets(composer));
            float f = (float) 8;
            Modifier modifierPadding = PaddingKt.padding(modifierConsumeWindowInsets, 0.0f, 0.0f, 0.0f, f, 7);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnMeasure.measurePolicy(Arrangements.Top, Alignment.START, composer, 0);
            // Captured before startNode so the composite key hash matches this node's position.
            int i = composer.compoundKeyHash;
            ComposeLayoutNode localMap = composer.currentLocalMap();
            Modifier modifierMaterialize = ModifierFactory.materialize(composer, modifierPadding);
            ComposeNodes.Companion.getClass();
            NodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
            composer.startNode();
            // On first composition a new layout node is created; on recomposition the existing one
            // is reused and only its setters are reapplied.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, measurePolicyColumnMeasurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            Updater.set(composer, localMap, ComposeNodeSetters.SET_DENSITY);
            CompositeKeyHashSetter compositeKeyHashSetter = ComposeNodeSetters.SET_COMPOSITE_KEY_HASH;
            // The key hash is written on insert or when the remembered hash differs, which avoids
            // redundant node updates.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i))) {
                ShellHints.updateCompositeKeyHash(i, composer, i, compositeKeyHashSetter);
            }
            Updater.set(composer, modifierMaterialize, ComposeNodeSetters.SET_MODIFIER);
            String str = (String) this.url.getValue();
            composer.startReplaceGroup(-1168627727);
            // The banner shows only when url is non-null. useHttps selects the highlight colour
            // over the plain text colour.
            if (str != null) {
                SpacerComposables.spacer(composer, SizeKt.height(modifierCompanion, 4));
                TextStyle textStyle = ((ColorScheme) composer.consume(LocalColorScheme.INSTANCE)).textStyle;
                long textColor;
                if (((Boolean) this.useHttps.getValue()).booleanValue()) {
                    // Each colour branch has its own replace group so that switching branches does
                    // not misalign the slots.
                    composer.startReplaceGroup(1178621320);
                    textColor = ((TextColorHolder) composer.consume(LocalContentColor.INSTANCE)).highlightColor;
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(1178705764);
                    textColor = ((TextColorHolder) composer.consume(LocalContentColor.INSTANCE)).textColor;
                    composer.endGroup(false);
                }
                Modifier modifierPaddingAll = PaddingKt.padding(BackgroundKt.background(SizeKt.FillWholeMaxWidth, ((TextColorHolder) composer.consume(LocalContentColor.INSTANCE)).backgroundColor, RoundedShapes.roundedCorner(f)), f);
                BasicText.text(str, modifierPaddingAll, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
            }
            composer.endGroup(false);
            ChatComposables.Caption("基础", null, composer, 6);
            AgentViewModel agentViewModel = this.strings;
            // The group keys passed to composableLambda must stay constant across compositions so
            // each panel keeps its remembered state.
            ChatComposables.Panel(null, ComposableLambdaFactory.composableLambda(1900038230, new DoneEvent(0, this.status, agentViewModel), composer), composer, 48);
            ChatComposables.Caption("连接", null, composer, 6);
            // The two SettingsCardContent panels receive the same states in different argument
            // orders, with alternateUrl in the second. The order decides which variant each one
            // builds.
            ChatComposables.Panel(null, ComposableLambdaFactory.composableLambda(1953326093, new SettingsCardContent(agentViewModel, this.status, this.token, this.port, this.repository, this.scope, this.navigator, this.pairCode, this.url, this.useHttps), composer), composer, 48);
            ChatComposables.Caption(agentViewModel.getFileHint(), null, composer, 0);
            ChatComposables.Panel(null, ComposableLambdaFactory.composableLambda(147822798, new SettingsCardContent(agentViewModel, this.status, this.alternateUrl, this.scope, this.navigator, this.token, this.port, this.pairCode, this.url, this.useHttps), composer), composer, 48);
            ChatComposables.Caption("生成参数", null, composer, 6);
            ChatComposables.Panel(null, ComposableLambdaFactory.composableLambda(-1657680497, new DoneEvent(1, this.status, agentViewModel), composer), composer, 48);
            ChatComposables.Caption("提示词", null, composer, 6);
            ChatComposables.Panel(null, ComposableLambdaFactory.composableLambda(831783504, new SettingsContent(agentViewModel, this.status, this.costs, this.hints), composer), composer, 48);
            ChatComposables.Caption("计价（用于估算花费）", null, composer, 6);
            ChatComposables.Panel(null, ComposableLambdaFactory.composableLambda(-973719791, new DoneEvent(2, this.status, agentViewModel), composer), composer, 48);
            ChatComposables.Caption("操作", null, composer, 6);
            // Hands status, port and token to ScreenContent's isConnected, files and loading
            // fields, in that order.
            ChatComposables.Panel(null, ComposableLambdaFactory.composableLambda(1515744210, new ScreenContent(agentViewModel, this.scope, this.status, this.navigator, this.port, this.token, this.repository, this.provider, this.options), composer), composer, 48);
            SpacerComposables.spacer(composer, SizeKt.height(modifierCompanion, f));
            // endGroup(true) closes the node group opened by startNode.
            composer.endGroup(true);
        }
        return Unit.INSTANCE;
    }
}
