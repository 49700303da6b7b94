/*
 * Acts as a no-argument action whose invoke starts one coroutine in scope, choosing one of four
 * jobs by the variant each constructor sets. Variant 0 runs RunProviderDiagnostics for a provider
 * and variant 1 runs LoadProviderModels. Variant 2 runs InstallCloudSetup with a Context and
 * AppSettings, and variant 3 runs LoadConversationPage with WorkspaceFiles. The primary, secondary
 * and tertiary slots are untyped and are cast back in invoke to what the matching constructor
 * stored, so each variant works only with its own constructor's argument types. invoke returns
 * right after launch, without waiting for the job.
 */
package app.models;

import app.storage.WorkspaceFiles;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.provider.sync.LoadProviderModels;

import android.content.Context;

import app.mcp.settings.InstallCloudSetup;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import app.webpage.LoadConversationPage;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.sync.AppContainer;

public final class ProviderActionLambda implements Function0 {
    /**
     * Ranges from 0 to 3 and is set only by the constructors; invoke sends 3, and any value
     * outside 0 to 2, to the LoadConversationPage branch.
     */
    public final int variant;
    public final MutableState nameState;
    public final CoroutineScope scope;
    public final MutableState stateB;
    public final MutableState stateC;
    public final AppContainer settings;
    /**
     * Holds a Provider, a MutableState, a Context or a WorkspaceFiles depending on variant;
     * secondary and tertiary likewise hold Strings, MutableStates, AppSettings or a
     * MutableIntState.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Variant 1: every slot holds a MutableState.
     */
    public ProviderActionLambda(
            MutableState nameState,
            CoroutineScope scope,
            MutableState stateB,
            MutableState stateC,
            AppContainer settings,
            MutableState primary,
            MutableState secondary,
            MutableState tertiary) {
        this.variant = 1;
        this.nameState = nameState;
        this.scope = scope;
        this.stateB = stateB;
        this.stateC = stateC;
        this.settings = settings;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Variant 2: primary must be the Context and secondary the AppSettings that invoke later hands
     * to InstallCloudSetup.
     */
    public ProviderActionLambda(
            CoroutineScope scope,
            AppContainer settings,
            Context primary,
            MutableState nameState,
            MutableState stateB,
            AppSettings secondary,
            MutableState stateC,
            MutableState tertiary) {
        this.variant = 2;
        this.scope = scope;
        this.settings = settings;
        this.primary = primary;
        this.nameState = nameState;
        this.stateB = stateB;
        this.secondary = secondary;
        this.stateC = stateC;
        this.tertiary = tertiary;
    }

    /**
     * Variant 3: primary is WorkspaceFiles and tertiary is a MutableIntState; invoke reaches this variant
     * through its default branch.
     */
    public ProviderActionLambda(
            CoroutineScope scope,
            AppContainer settings,
            WorkspaceFiles primary,
            MutableState nameState,
            MutableState stateB,
            MutableState stateC,
            MutableState secondary,
            MutableIntState tertiary) {
        this.variant = 3;
        this.scope = scope;
        this.settings = settings;
        this.primary = primary;
        this.nameState = nameState;
        this.stateB = stateB;
        this.stateC = stateC;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Variant 0: secondary and tertiary are the provider and model name strings, and primary may
     * be null, in which case invoke does nothing.
     */
    public ProviderActionLambda(
            Provider primary,
            CoroutineScope scope,
            MutableState nameState,
            MutableState stateB,
            MutableState stateC,
            AppContainer settings,
            String secondary,
            String tertiary) {
        this.variant = 0;
        this.primary = primary;
        this.scope = scope;
        this.nameState = nameState;
        this.stateB = stateB;
        this.stateC = stateC;
        this.settings = settings;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Provider provider = (Provider) this.primary;
                // A null provider skips the launch entirely, so clicking when no provider is
                // configured has no effect.
                if (provider != null) {
                    AppContainer appContainer = this.settings;
                    String providerName = (String) this.secondary;
                    String modelName = (String) this.tertiary;
                    RunProviderDiagnostics diagnostics =
                            new RunProviderDiagnostics(this.nameState, this.stateB, this.stateC, appContainer, provider, providerName, modelName, null);
                    // Uses the empty context and the default start mode, so the job takes scope's
                    // context and is scheduled at once.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, diagnostics);
                }
                return Unit.INSTANCE;
            case 1:
                MutableState nameState = this.nameState;
                // Loads models only while nameState holds an empty string; any non-empty text
                // skips the load. nameState must hold a non-null String here, or the cast or the
                // length call fails.
                if (((String) nameState.getValue()).length() == 0) {
                    AppContainer appContainer2 = this.settings;
                    MutableState mutableState = (MutableState) this.secondary;
                    MutableState mutableState2 = (MutableState) this.tertiary;
                    MutableState stateB = this.stateB;
                    MutableState mutableState3 = this.stateC;
                    MutableState mutableState4 = (MutableState) this.primary;
                    LoadProviderModels loadModels =
                            new LoadProviderModels(nameState, stateB, mutableState3, appContainer2, mutableState4, mutableState, mutableState2, null);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadModels);
                }
                return Unit.INSTANCE;
            case 2:
                AppContainer appContainer3 = this.settings;
                MutableState mutableState5 = this.stateC;
                MutableState mutableState6 = (MutableState) this.tertiary;
                Context context2 = (Context) this.primary;
                MutableState mutableState7 = this.nameState;
                MutableState mutableState8 = this.stateB;
                AppSettings appSettings = (AppSettings) this.secondary;
                // Launches unconditionally, unlike variants 0 and 1.
                InstallCloudSetup installSetup = new InstallCloudSetup(appContainer3, context2, mutableState7, mutableState8, appSettings, mutableState5, mutableState6, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, installSetup);
                return Unit.INSTANCE;
            default:
                AppContainer appContainer4 = this.settings;
                MutableState mutableState9 = this.stateC;
                MutableState mutableState10 = (MutableState) this.secondary;
                // tertiary is the only slot here that must be a MutableIntState; a plain
                // MutableState fails this cast.
                MutableIntState tertiaryState = (MutableIntState) this.tertiary;
                WorkspaceFiles workspaceFiles = (WorkspaceFiles) this.primary;
                LoadConversationPage loadPage = new LoadConversationPage(appContainer4, workspaceFiles, this.nameState, this.stateB, mutableState9, mutableState10, tertiaryState, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadPage);
                return Unit.INSTANCE;
        }
    }
}
