/*
 * Draws a vertically scrolling column for the provider settings and diagnostics screen, emitting
 * the column's layout node by hand. With no provider it shows a hint and an add-provider option,
 * then closes every open group at once. With a provider it shows the settings panel and a
 * diagnostics button that starts ProviderActionLambda, or a testing label while showErrorState is
 * true. It also shows a copy button backed by DiagnosticReportLambda, followed by either a hint or
 * the per-step results from itemsState. isSyncState is shared with the copy action, which sets it
 * to switch the button's label.
 */
package app.models;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.TextStyle;

import foundation.UiHelpers;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import material3.ThemeColors;
import runtime.Updaters;

import app.navigation.BackStack;

import app.settings.SettingsContent;

import app.ui.files.FileLambda;

import model.SerializerFactory;

import kotlin.jvm.internal.Intrinsics;

import app.ui.chat.ChatComposables;

import app.sync.AppContainer;

import app.strings.AgentViewModel;

import com.jalraren.domain.model.Provider;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class WatchScaffoldContent implements Function3 {
    /**
     * Nullable; null switches the whole body to the add-provider prompt.
     */
    public final Provider provider;
    public final AgentViewModel viewModel;
    public final BackStack listState;
    public final CoroutineScope scope;
    public final AppContainer settings;
    public final String providerName;
    public final String modelName;
    public final ClipboardManager clipboard;
    /**
     * Passed into the settings panel and also used as the credential string that the copied report
     * masks.
     */
    public final String conversationKey;
    /**
     * Holds a Boolean; true shows the testing option in place of the run button. It is also passed
     * to the diagnostics job as that job's first state.
     */
    public final MutableState showErrorState;
    /**
     * Holds a Boolean that chooses the copy button's label; the copy action sets it to true.
     */
    public final MutableState isSyncState;
    /**
     * Holds the list of DiagStep results that fills the results panel and the copied report, and
     * it is handed to the diagnostics job to fill.
     */
    public final MutableState itemsState;

    public WatchScaffoldContent(
            Provider provider,
            AgentViewModel viewModel,
            BackStack listState,
            CoroutineScope scope,
            AppContainer settings,
            String providerName,
            String modelName,
            ClipboardManager clipboard,
            String conversationKey,
            MutableState showErrorState,
            MutableState isSyncState,
            MutableState itemsState) {
        this.provider = provider;
        this.viewModel = viewModel;
        this.listState = listState;
        this.scope = scope;
        this.settings = settings;
        this.providerName = providerName;
        this.modelName = modelName;
        this.clipboard = clipboard;
        this.conversationKey = conversationKey;
        this.showErrorState = showErrorState;
        this.isSyncState = isSyncState;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer p = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The current group is captured so the early return when there is no provider can close
        // back to it with endToMarker.
        int parentGroup = ((ComposerImpl) p).getCurrentMarker();
        // When the mask bits 17 equal 16 and the composer can skip, nothing is emitted and the
        // group is skipped in the final else.
        if ((intValue & 17) != 16 || !p.getSkipping()) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The column fills the width and scrolls vertically; its scroll state starts at 0 and
            // is remembered across recompositions.
            Modifier scrollModifier = UiHelpers.verticalScroll(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), ScrollKt.rememberScrollState(0, p, 0, 1));
            float padding = 8;
            Modifier paddedModifier = Paddings.padding(scrollModifier, 0.0f, 0.0f, 0.0f, padding, 7);
            // Children stack from the top and align to the start edge.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), p, 0);
            int groupIndex = p.getCompoundKeyHash();
            CompositionLocalMap localMap = p.getCurrentCompositionLocalMap();
            Modifier modifierChain = ComposedModifierKt.materializeModifier(p, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 fManager =
                    ComposeUiNode.Companion.getConstructor();
            // A node is created only while the composer is inserting; on later passes the existing
            // node is reused and only the properties set below are updated.
            p.startReusableNode();
            if (p.getInserting()) {
                p.createNode(fManager);
            } else {
                p.useNode();
            }
            Updaters.set(p, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updaters.set(p, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is stored as a remembered Integer and re-applied to the node
            // only when inserting or when it differs, so an unchanged hash causes no node update.
            if (p.getInserting() || !Intrinsics.areEqual(p.rememberedValue(), Integer.valueOf(groupIndex))) {
                p.updateRememberedValue(Integer.valueOf(groupIndex));
                p.apply(Integer.valueOf(groupIndex), keyHashSetter);
            }
            Updaters.set(p, modifierChain, ComposeUiNode.Companion.getSetModifier());
            // Two replace groups open here. The provider branch closes the inner one at once,
            // while the no-provider branch leaves both to endToMarker.
            p.startReplaceGroup(1293053929);
            p.startReplaceGroup(1150088007);
            Object empty = Composer.Companion.getEmpty();
            AgentViewModel agentViewModel = viewModel;
            Provider provider = this.provider;
            if (provider == null) {
                Modifier spacerTop = Sizes.height(modifierCompanion, padding);
                SpacerKt.Spacer(spacerTop, p, 0);
                TextStyle messageStyle = ((Typography) p.consume(TypographyKt.getLocalTypography())).getBodySmall();
                BasicText.text("还没有配置供应商，先去「供应商」里新增一个。", null, ThemeColors.onSurfaceVariant((ColorScheme) p.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, p, 6, 0, 65530);
                Modifier spacerBottom = Sizes.height(modifierCompanion, padding);
                SpacerKt.Spacer(spacerBottom, p, 0);
                String string = agentViewModel.addProviderLabel();
                p.startReplaceGroup(1150100572);
                BackStack backStack = listState;
                boolean change2 = p.changed(backStack);
                Object rememberedValue = p.rememberedValue();
                // A new action is made only when backStack changes or the slot is still empty;
                // otherwise the remembered action is reused.
                if (change2 || rememberedValue == empty) {
                    rememberedValue = new FileLambda(backStack, 9);
                    p.updateRememberedValue(rememberedValue);
                }
                Function0 onClick = (Function0) rememberedValue;
                p.endReplaceGroup();
                ChatComposables.ProviderOption(string, null, null, false, onClick, p, 0, 14);
                // Closes every group opened above in one step, so this branch skips the matching
                // end calls.
                p.endToMarker(parentGroup);
            } else {
                // Closes the inner group opened just before the provider check, leaving the outer
                // one open until the end of this branch.
                p.endReplaceGroup();
                ChatComposables.Caption(agentViewModel.currentConfigLabel(), null, p, 0);
                AppContainer settings = this.settings;
                String content2 = conversationKey;
                // The panel's content lambda is remembered under a fixed key, so it keeps its
                // identity across recompositions while taking the values captured by the new
                // SettingsContent.
                ChatComposables.Panel(null, (Function3) ComposableLambdaKt.rememberComposableLambda(
                        2004196138, true, new SettingsContent(provider, agentViewModel, content2, settings), p, 54), p, 48);
                ChatComposables.Caption(agentViewModel.runDiagnosticsLabel(), null, p, 0);
                MutableState error = showErrorState;
                boolean booleanValue = ((Boolean) error.getValue()).booleanValue();
                MutableState sync = isSyncState;
                MutableState syncedItems = itemsState;
                // While true, the run button is replaced by the testing option, whose action is
                // created once and remembered with no keys.
                if (booleanValue) {
                    p.startReplaceGroup(1294247490);
                    String string2 = agentViewModel.testingLabel();
                    p.startReplaceGroup(1150131072);
                    Object rememberedValue2 = p.rememberedValue();
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = new SerializerFactory(10);
                        p.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onClick2 = (Function0) rememberedValue2;
                    p.endReplaceGroup();
                    ChatComposables.ProviderOption(string2, null, null, false, onClick2, p, 27648, 6);
                    p.endReplaceGroup();
                } else {
                    p.startReplaceGroup(1294350565);
                    String string3 = agentViewModel.runDiagnosticsLabel();
                    p.startReplaceGroup(1150133746);
                    CoroutineScope scope = this.scope;
                    // The run action is rebuilt when the provider, scope, settings, provider name
                    // or model name changes. ProviderActionLambda variant 0 then launches
                    // diagnostics with showErrorState, isSyncState and itemsState.
                    boolean change3 = p.changedInstance(provider) | p.changedInstance(scope) | p.changedInstance(settings);
                    String providerName = this.providerName;
                    boolean change4 = change3 | p.changed(providerName);
                    String modelName = this.modelName;
                    boolean change5 = change4 | p.changed(modelName);
                    Object rememberedValue3 = p.rememberedValue();
                    if (change5 || rememberedValue3 == empty) {
                        rememberedValue3 = new ProviderActionLambda(
                                provider, scope, error, sync, syncedItems, settings, providerName, modelName);
                        p.updateRememberedValue(rememberedValue3);
                    }
                    Function0 onClick3 = (Function0) rememberedValue3;
                    p.endReplaceGroup();
                    ChatComposables.ProviderOption(string3, null, null, false, onClick3, p, 0, 14);
                    p.endReplaceGroup();
                }
                Modifier buttonSpacer = Sizes.height(modifierCompanion, 4);
                SpacerKt.Spacer(buttonSpacer, p, 0);
                // Reading isSyncState during composition makes this content recompose when the
                // copy action sets it.
                String modifier = ((Boolean) sync.getValue()).booleanValue()
                        ? agentViewModel.copiedLabel()
                        : agentViewModel.copyAllResultsLabel();
                p.startReplaceGroup(1150140153);
                ClipboardManager clipboard = this.clipboard;
                // Rebuilt when the clipboard, settings, provider or conversationKey changes.
                // itemsState is read only when the action is clicked, so the report always lists
                // the latest steps.
                boolean change6 = p.changedInstance(clipboard) | p.changedInstance(settings) | p.changedInstance(provider) | p.changed(
                        content2);
                Object rememberedValue4 = p.rememberedValue();
                if (change6 || rememberedValue4 == empty) {
                    rememberedValue4 = new DiagnosticReportLambda(
                            clipboard, settings, provider, content2, syncedItems, sync);
                    p.updateRememberedValue(rememberedValue4);
                }
                Function0 onClick4 = (Function0) rememberedValue4;
                p.endReplaceGroup();
                ChatComposables.actionButton(modifier, null, false, onClick4, p, 0, 6);
                // An empty result list shows only a hint; any entry switches to the results panel
                // and the footer text.
                if (((List) syncedItems.getValue()).isEmpty()) {
                    p.startReplaceGroup(1294782519);
                    Modifier emptySpacer = Sizes.height(modifierCompanion, padding);
                    SpacerKt.Spacer(emptySpacer, p, 0);
                    String recordId = agentViewModel.testConnectionHint();
                    TextStyle hintStyle = ((Typography) p.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                    BasicText.text(recordId, null, ThemeColors.outline((ColorScheme) p.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, p, 0, 0, 65530);
                    p.endReplaceGroup();
                } else {
                    p.startReplaceGroup(1295060124);
                    ChatComposables.Caption(agentViewModel.stepResultsLabel(), null, p, 0);
                    // caseId 0 makes the panel show one status row per DiagStep in itemsState.
                    ChatComposables.Panel(null, (Function3) ComposableLambdaKt.rememberComposableLambda(
                            303576646, true, new ProviderChipsContent(syncedItems, 0), p, 54), p, 48);
                    Modifier resultsSpacer = Sizes.height(modifierCompanion, 6);
                    SpacerKt.Spacer(resultsSpacer, p, 0);
                    String tag = agentViewModel.runFirstDiagnosticsHint();
                    TextStyle footerStyle = ((Typography) p.consume(TypographyKt.getLocalTypography())).getLabelSmall();
                    BasicText.text(tag, null, ThemeColors.outline((ColorScheme) p.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footerStyle, p, 0, 0, 65530);
                    p.endReplaceGroup();
                }
                Modifier endSpacer = Sizes.height(modifierCompanion, 10);
                SpacerKt.Spacer(endSpacer, p, 0);
                // Closes the outer group; endNode then closes the column node started with
                // startReusableNode. The no-provider branch relies on endToMarker for both.
                p.endReplaceGroup();
                p.endNode();
            }
        } else {
            p.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
