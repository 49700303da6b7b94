/*
 * Holds two composable column bodies in one class, selected by the constructor used. Variant 0
 * shows a save-and-connect button and, when a provider is present, a delete button whose click
 * goes through a remembered updater on pending. Variant 1 shows a build chip, whose flag argument
 * is computed from isConnected and the file list, and a refresh chip that increments a counter.
 * Each click handler is remembered and rebuilt only when one of the keys listed in its branch
 * changes.
 */
package app.provider.sync;

import androidx.compose.material.icons.Icons;
import runtime.ComposeDefaults;
import layout.SpacerComposables;
import androidx.compose.material.icons.filled.BuildKt;

import androidx.compose.material.icons.filled.RefreshKt;

import app.models.ProviderActionLambda;
import app.navigation.BackStack;
import androidx.compose.foundation.layout.ColumnScope;
import app.storage.WorkspaceFiles;
import app.strings.AgentViewModel;
import app.sync.AppContainer;
import app.ui.agent.StateUpdater;
import app.ui.chat.ChatComposables;

import androidx.compose.foundation.layout.RowScope;

import com.jalraren.domain.model.Provider;

import androidx.compose.foundation.layout.SpacerKt;

import java.util.Iterator;
import java.util.List;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.MutableIntState;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import layout.Sizes;
import app.storage.FileInfo;
import kotlin.text.StringsKt;

public final class ScreenContent implements Function3 {
    public final AgentViewModel strings;
    public final CoroutineScope viewModel;
    public final MutableState isConnected;
    public final AppContainer navigator;
    public final MutableState files;
    public final MutableState loading;
    /**
     * Holds a BackStack in variant 0 and a WorkspaceFiles in variant 1. The casts in invoke assume
     * the variant matches the constructor that filled it.
     */
    public final Object repository;
    /**
     * Holds the Provider, which may be null, in variant 0, and a MutableIntState counter in
     * variant 1.
     */
    public final Object provider;
    public final MutableState pending;
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke treats every non-zero value as
     * the second.
     */
    public final int variant;

    /**
     * This constructor stores its third argument in isConnected, its fifth in files and its sixth
     * in loading, whatever those names suggest.
     */
    public ScreenContent(AgentViewModel agentViewModel, CoroutineScope apiKeyState, MutableState mutableState, AppContainer appContainer, MutableState mutableState2, MutableState mutableState3, BackStack backStack, Provider provider, MutableState mutableState4) {
        this.variant = 0;
        this.strings = agentViewModel;
        this.viewModel = apiKeyState;
        this.isConnected = mutableState;
        this.navigator = appContainer;
        this.files = mutableState2;
        this.loading = mutableState3;
        this.repository = backStack;
        this.provider = provider;
        this.pending = mutableState4;
    }

    public ScreenContent(AgentViewModel agentViewModel, CoroutineScope apiKeyState, AppContainer appContainer, WorkspaceFiles workspaceFiles, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableIntState mutableIntState) {
        this.variant = 1;
        this.strings = agentViewModel;
        this.viewModel = apiKeyState;
        this.navigator = appContainer;
        this.repository = workspaceFiles;
        this.isConnected = mutableState;
        this.files = mutableState2;
        this.loading = mutableState3;
        this.pending = mutableState4;
        this.provider = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                ColumnScope SettingCard = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(SettingCard, "$this$SettingCard");
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String connectLabel = this.strings.saveAndConnectLabel();
                    composer.startReplaceGroup(-515799878);
                    // A change to the scope or navigator instance, to isConnected, files or
                    // loading, or to the back stack rebuilds the connect handler. pending and
                    // provider are not keys.
                    boolean zChanged = composer.changedInstance(this.viewModel) | composer.changed(this.isConnected) | composer.changedInstance(this.navigator) | composer.changed(this.files) | composer.changed(this.loading) | composer.changed((BackStack) this.repository);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == ComposeDefaults.Empty) {
                        CoroutineScope apiKeyState = this.viewModel;
                        AppContainer appContainer = this.navigator;
                        Object obj4 = this.repository;
                        MutableState mutableState = this.isConnected;
                        MutableState mutableState2 = this.files;
                        MutableState mutableState3 = this.loading;
                        ConnectLambda connectLambda = new ConnectLambda(apiKeyState, appContainer, (BackStack) obj4, mutableState, mutableState2, mutableState3, 1);
                        composer.updateRememberedValue(connectLambda);
                        objRememberedValue = connectLambda;
                    }
                    Function0 function0 = (Function0) objRememberedValue;
                    composer.endReplaceGroup();
                    ChatComposables.actionButton(connectLabel, null, false, function0, composer, 0, 6);
                    composer.startReplaceGroup(-515765810);
                    Provider provider = (Provider) this.provider;
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // With no provider, only the connect button and the trailing 2 dp spacer are
                    // shown. The 6 dp spacer and delete button are emitted only for a non-null
                    // provider, inside a replace group, so switching between the two shapes
                    // replaces just this part.
                    if (provider != null) {
                        SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 6));
                        String disconnectLabel = this.strings.deleteProviderLabel();
                        composer.startReplaceGroup(-515758752);
                        Object objRememberedValue2 = composer.rememberedValue();
                        // The delete handler is remembered once with no keys, and stays bound to
                        // the pending state captured on first composition.
                        if (objRememberedValue2 == ComposeDefaults.Empty) {
                            objRememberedValue2 = new StateUpdater(this.pending, 20);
                            composer.updateRememberedValue(objRememberedValue2);
                        }
                        Function0 function02 = (Function0) objRememberedValue2;
                        composer.endReplaceGroup();
                        // Unlike the connect button, this call passes true as its third argument.
                        ChatComposables.actionButton(disconnectLabel, null, true, function02, composer, 3456, 2);
                    }
                    composer.endReplaceGroup();
                    SpacerComposables.spacer(composer, Sizes.height(modifierCompanion, 2));
                }
                return Unit.INSTANCE;
            default:
                ColumnScope WatchScaffold = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(WatchScaffold, "$this$WatchScaffold");
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ImageVector vectorPainterFor = BuildKt.getBuild(Icons.Filled.INSTANCE);
                    String syncLabel = this.strings.buildLabel();
                    boolean z = false;
                    // z stays false unless isConnected holds false and files holds a non-empty
                    // list with a path that ends in ".html" and does not start with "dist/". Both
                    // tests are case-sensitive. For example, ["dist/index.html", "page.html"]
                    // gives true at the second entry, ["dist/index.html"] gives false, and a null
                    // list gives false.
                    if (!((Boolean) this.isConnected.getValue()).booleanValue()) {
                        List list = (List) this.files.getValue();
                        if (list != null && !list.isEmpty()) {
                            Iterator it = list.iterator();
                            while (true) {
                                // The loop breaks at the first match, so later files are not
                                // examined.
                                if (it.hasNext()) {
                                    FileInfo chatSession = (FileInfo) it.next();
                                    if (StringsKt.endsWith(chatSession.getPath(), ".html", false) && !StringsKt.startsWith(chatSession.getPath(), "dist/", false)) {
                                        z = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    composer2.startReplaceGroup(-229108129);
                    // Only the scope, navigator and workspace files instances are keys. The four
                    // states and the counter are captured when the handler is created and are not
                    // keys.
                    boolean zChanged2 = composer2.changedInstance(this.viewModel) | composer2.changedInstance(this.navigator) | composer2.changedInstance((WorkspaceFiles) this.repository);
                    Object objRememberedValue3 = composer2.rememberedValue();
                    if (zChanged2 || objRememberedValue3 == ComposeDefaults.Empty) {
                        CoroutineScope apiKeyState2 = this.viewModel;
                        AppContainer appContainer2 = this.navigator;
                        Object obj5 = this.repository;
                        MutableState mutableState4 = this.loading;
                        MutableIntState mutableIntState = (MutableIntState) this.provider;
                        ProviderActionLambda providerActionLambda = new ProviderActionLambda(apiKeyState2, appContainer2, (WorkspaceFiles) obj5, this.isConnected, mutableState4, this.files, this.pending, mutableIntState);
                        composer2.updateRememberedValue(providerActionLambda);
                        objRememberedValue3 = providerActionLambda;
                    }
                    Function0 function03 = (Function0) objRememberedValue3;
                    composer2.endReplaceGroup();
                    ChatComposables.toolChip(vectorPainterFor, syncLabel, z, 0L, function03, composer2, 0, 8);
                    ImageVector vectorPainterFor2 = RefreshKt.getRefresh(Icons.Filled.INSTANCE);
                    String syncActionLabel = this.strings.refreshLabel();
                    composer2.startReplaceGroup(-229105443);
                    Object objRememberedValue4 = composer2.rememberedValue();
                    if (objRememberedValue4 == ComposeDefaults.Empty) {
                        // Remembered once; each click adds 1 to the counter, so for example 3
                        // becomes 4, and anything reading the counter recomposes.
                        MutableIntState counter = (MutableIntState) this.provider; objRememberedValue4 = (Function0) () -> { counter.setIntValue(counter.getIntValue() + 1); return Unit.INSTANCE; };
                        composer2.updateRememberedValue(objRememberedValue4);
                    }
                    Function0 function04 = (Function0) objRememberedValue4;
                    composer2.endReplaceGroup();
                    // Refresh passes false where the build chip passes z.
                    ChatComposables.toolChip(vectorPainterFor2, syncActionLabel, false, 0L, function04, composer2, 24576, 12);
                }
                return Unit.INSTANCE;
        }
    }
}
