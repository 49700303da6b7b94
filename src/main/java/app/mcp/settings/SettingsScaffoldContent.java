/*
 * Composable body of the settings scaffold: inside a scrolling column it lays out an execution
 * section and a cloud-build section, each a caption over a panel drawn by another lambda. The view
 * model supplies every label, while settings, the coroutine scope, the container and the
 * MutableState holders pass on to child panels and button actions. A busy warning with a release
 * button appears only while isRunning is true, and repository controls only while
 * settings.cloudBuildEnabled is set. Button actions are remembered and rebuilt only when the
 * objects they capture change.
 */
package app.mcp.settings;

import runtime.ComposableLambdaFactory;
import runtime.ComposeDefaults;
import layout.SpacerComposables;
import model.SerializerFactory;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.chat.ui.SettingsScreenContent;
import app.models.ProviderActionLambda;
import app.settings.SettingsContent;
import app.strings.AgentViewModel;
import app.sync.AppContainer;
import app.ui.chat.ChatComposables;
import app.ui.chat2.ChatContentLambda;
import android.content.Context;

import com.jalraren.domain.model.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import foundation.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import layout.Paddings;
import layout.Sizes;
import material3.BasicText;
import runtime.Updaters;
import androidx.compose.material3.MaterialTheme;
import material3.ThemeColors;

public final class SettingsScaffoldContent implements Function3 {

    public final AgentViewModel viewModel;

    /**
     * This flag gates the busy warning and its release button.
     */
    public final boolean isRunning;

    public final AppSettings settings;

    public final CoroutineScope actions;

    public final AppContainer repository;

    public final Context context;

    /**
     * This state is handed only to the execution panel's ChatContentLambda.
     */
    public final MutableState draftState;

    /**
     * This flag is passed only to the execution panel.
     */
    public final boolean enabled;

    /**
     * state2 through state5 feed the repository panel and the actions of the cloud-build buttons.
     */
    public final MutableState state2;

    public final MutableState state3;

    public final MutableState state4;

    public final MutableState state5;

    /**
     * Holds the status text shown under the cloud-build buttons; it is also passed into each of
     * those button actions.
     */
    public final MutableState inputState;

    public SettingsScaffoldContent(AgentViewModel viewModel, boolean isRunning, AppSettings appSettings, CoroutineScope actions, AppContainer repository, Context context, MutableState mutableState, boolean enabled, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.viewModel = viewModel;
        this.isRunning = isRunning;
        this.settings = appSettings;
        this.actions = actions;
        this.repository = repository;
        this.context = context;
        this.draftState = mutableState;
        this.enabled = enabled;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.inputState = mutableState6;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope scope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$WatchScaffold");
        // This is Compose's changed-flag check. The body is skipped only when the flags say
        // nothing changed and the composer allows skipping; otherwise the whole column is emitted.
        if ((intValue & 17) != 16 || !composer.getSkipping()) {
            Modifier.Companion modifier = Modifier.Companion;
            // The column fills the available space and scrolls vertically. Its scroll state is
            // remembered across recompositions and starts at 0.
            Modifier scrolled = UiHelpers.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1f), ScrollKt.rememberScrollState(0, composer, 0, 1));
            float largeSpacing = 12;
            // Padding is added after the scroll modifier, so it lies inside the scrolling content
            // rather than around the viewport.
            Modifier padded = Paddings.padding(scrolled, 0.0f, 0.0f, 0.0f, largeSpacing, 7);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Node emission: a layout node is created on the first composition (while inserting)
            // and reused afterwards. Its measure policy, composition locals, key hash and modifier
            // are then applied, and endNode at the bottom closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updaters.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when the remembered value differs, which
            // avoids an update on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                Updaters.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setHash);
            }
            Updaters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            AgentViewModel agentViewModel = this.viewModel;
            ChatComposables.Caption(agentViewModel.runAndBuild(), null, composer, 0);
            CoroutineScope actions = this.actions;
            AppContainer repository = this.repository;
            // The panel body is a composable lambda created under a fixed key, so the runtime
            // keeps its identity across recompositions.
            ChatComposables.Panel(null, ComposableLambdaFactory.create(-689671517, new ChatContentLambda(agentViewModel, this.settings, actions, repository, this.draftState, this.enabled), composer), composer, 48);
            float mediumSpacing = 6;
            SpacerComposables.spacer(composer, Sizes.height(modifier, mediumSpacing));
            String hint = agentViewModel.onDeviceExecutionWarning();
            TextStyle style = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
            long color = ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
            float smallSpacing = 4;
            BasicText.text(hint, Paddings.padding(modifier, smallSpacing, 0.0f, 2), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
            // Replace groups wrap each conditional block so the slot table stays aligned when
            // isRunning or cloudBuildEnabled changes between compositions.
            composer.startReplaceGroup(891614030);
            Object empty = ComposeDefaults.Empty;
            if (this.isRunning) {
                SpacerComposables.spacer(composer, Sizes.height(modifier, 8));
                TextStyle style2 = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                long w = ThemeColors.error(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
                // The busy warning uses the theme's error colour, which sets it apart from the
                // hint drawn above it.
                BasicText.text("当前有一次执行占用中。如果它已经不会有结果，可以强制释放。", Paddings.padding(modifier, smallSpacing, 0.0f, 2), w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style2, composer, 54, 0, 65528);
                SpacerComposables.spacer(composer, Sizes.height(modifier, smallSpacing));
                String releaseLabel = agentViewModel.forceReleaseGateLabel();
                composer.startReplaceGroup(891629590);
                Object releaseAction = composer.rememberedValue();
                // No keys are compared here, so the release action is created once on the first
                // pass and reused for as long as this slot lives.
                if (releaseAction == empty) {
                    releaseAction = new SerializerFactory(18);
                    composer.updateRememberedValue(releaseAction);
                }
                composer.endReplaceGroup();
                ChatComposables.actionButton(releaseLabel, null, false, (Function0) releaseAction, composer, 3072, 6);
            }
            composer.endReplaceGroup();
            SpacerComposables.spacer(composer, Sizes.height(modifier, largeSpacing));
            ChatComposables.Caption(agentViewModel.cloudBuildLabel(), null, composer, 0);
            // The cloud-build section uses the same caption-over-panel layout as the execution
            // section, with SettingsContent as its body.
            ChatComposables.Panel(null, ComposableLambdaFactory.create(2117666508, new SettingsContent(agentViewModel, this.settings, actions, repository, 4), composer), composer, 48);
            composer.startReplaceGroup(891654679);
            // The captured settings snapshot is read here, so the section appears or disappears
            // only when a new settings object is passed in.
            if (this.settings.cloudBuildEnabled) {
                SpacerComposables.spacer(composer, Sizes.height(modifier, 8));
                MutableState s1 = this.state2;
                MutableState mutableState2 = this.state3;
                MutableState mutableState3 = this.state4;
                MutableState mutableState4 = this.state5;
                ChatComposables.Panel(null, ComposableLambdaFactory.create(-1262236655, new SettingsScreenContent(agentViewModel, s1, mutableState2, mutableState3, mutableState4, 1), composer), composer, 48);
                SpacerComposables.spacer(composer, Sizes.height(modifier, 8));
                String configLabel = agentViewModel.saveLabel();
                composer.startReplaceGroup(891702787);
                // The save action is rebuilt when the scope or container instance changes, or when
                // nothing has been remembered yet. A change in any state holder alone does not
                // rebuild it.
                boolean changed = composer.changedInstance(actions) | composer.changedInstance(repository);
                Object configAction = composer.rememberedValue();
                MutableState mutableState5 = this.inputState;
                if (changed || configAction == empty) {
                    configAction = new SaveRepoAction(repository, s1, mutableState3, mutableState2, actions, mutableState4, mutableState5);
                    composer.updateRememberedValue(configAction);
                }
                composer.endReplaceGroup();
                ChatComposables.ProviderOption(configLabel, null, null, false, (Function0) configAction, composer, 0, 14);
                SpacerComposables.spacer(composer, Sizes.height(modifier, mediumSpacing));
                String actionLabel = agentViewModel.testConnectionButtonLabel();
                composer.startReplaceGroup(891760157);
                // The test action also captures settings, so a new AppSettings instance rebuilds
                // it too.
                boolean changed2 = composer.changedInstance(actions) | composer.changedInstance(this.settings) | composer.changedInstance(repository);
                Object buildAction = composer.rememberedValue();
                if (changed2 || buildAction == empty) {
                    // This is the same class as the save action, but a different constructor that
                    // takes the captured objects in another order.
                    SaveRepoAction event = new SaveRepoAction(actions, repository, mutableState5, s1, this.settings, mutableState3, mutableState4);
                    composer.updateRememberedValue(event);
                    buildAction = event;
                }
                composer.endReplaceGroup();
                ChatComposables.actionButton(actionLabel, null, false, (Function0) buildAction, composer, 0, 6);
                SpacerComposables.spacer(composer, Sizes.height(modifier, mediumSpacing));
                String runLabel = agentViewModel.installWorkflowHint();
                composer.startReplaceGroup(891822833);
                // This key list also includes context, because the install action captures it.
                boolean changed3 = composer.changedInstance(actions) | composer.changedInstance(this.settings) | composer.changedInstance(repository) | composer.changedInstance(this.context);
                Object runAction = composer.rememberedValue();
                if (changed3 || runAction == empty) {
                    runAction = new ProviderActionLambda(actions, repository, this.context, mutableState5, s1, this.settings, mutableState2, mutableState4);
                    composer.updateRememberedValue(runAction);
                }
                composer.endReplaceGroup();
                ChatComposables.actionButton(runLabel, null, false, (Function0) runAction, composer, 0, 6);
                composer.startReplaceGroup(891859157);
                // While the status text is empty or only whitespace, nothing is drawn here, not
                // even the spacer.
                if (!StringsKt.isBlank((String) mutableState5.getValue())) {
                    SpacerComposables.spacer(composer, Sizes.height(modifier, mediumSpacing));
                    String str = (String) mutableState5.getValue();
                    TextStyle style3 = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                    long s2 = ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
                    // Unlike the other texts in this column, this one fills the full width.
                    BasicText.text(str, Paddings.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1f), smallSpacing, 0.0f, 2), s2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style3, composer, 48, 0, 65528);
                }
                composer.endReplaceGroup();
                SpacerComposables.spacer(composer, Sizes.height(modifier, mediumSpacing));
                TextStyle style4 = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                long s3 = ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6));
                // A fixed notice closes the section and is drawn every time the section is shown.
                BasicText.text("云端编译会把源码发到该仓库并运行在 GitHub 的机器上；只有在你确认后才会发出。产物下载回工作空间的 artifacts/ 目录。", Paddings.padding(modifier, smallSpacing, 0.0f, 2), s3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style4, composer, 54, 0, 65528);
            }
            composer.endReplaceGroup();
            // This closes the column node opened by startReusableNode, and it must pair with that
            // call on every pass that is not skipped.
            composer.endNode();
        } else {
            // When skipped, the previous output stays in place as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
