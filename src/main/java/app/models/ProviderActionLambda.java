package app.models;

import app.storage.WorkspaceFiles;

import F2.A_2;

import H.c0_2;
import H.g0_2;

import app.provider.sync.LoadProviderModels;

import android.content.Context;

import app.mcp.settings.InstallCloudSetup;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.Provider;

import app.webpage.LoadConversationPage;

import k2.Unit;

import kotlin.jvm.functions.Function0;

import app.sync.AppContainer;

/**
 * A single Function0 that dispatches on variant to launch one of four coroutine tasks; each
 * constructor fixes the variant and the runtime types stored in primary, secondary and tertiary.
 */
public final class ProviderActionLambda implements Function0 {
    public final int variant;
    public final c0_2 nameState;
    public final K2.c_2 scope;
    public final c0_2 stateB;
    public final c0_2 stateC;
    public final AppContainer settings;
    /**
     * The declared type of primary, secondary and tertiary depends on variant; invoke casts them
     * back, so a mismatch throws ClassCastException.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Variant 1: every slot holds a c0_2 state.
     */
    public ProviderActionLambda(
            c0_2 nameState,
            K2.c_2 scope,
            c0_2 stateB,
            c0_2 stateC,
            AppContainer settings,
            c0_2 primary,
            c0_2 secondary,
            c0_2 tertiary) {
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
     * Variant 2: primary is a Context and secondary is AppSettings.
     */
    public ProviderActionLambda(
            K2.c_2 scope,
            AppContainer settings,
            Context primary,
            c0_2 nameState,
            c0_2 stateB,
            AppSettings secondary,
            c0_2 stateC,
            c0_2 tertiary) {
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
     * Variant 3: primary is WorkspaceFiles and tertiary is g0_2; invoke reaches this variant
     * through its default branch.
     */
    public ProviderActionLambda(
            K2.c_2 scope,
            AppContainer settings,
            WorkspaceFiles primary,
            c0_2 nameState,
            c0_2 stateB,
            c0_2 stateC,
            c0_2 secondary,
            g0_2 tertiary) {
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
     * Variant 0: primary is a Provider that may be null, and secondary and tertiary are provider
     * and model name strings.
     */
    public ProviderActionLambda(
            Provider primary,
            K2.c_2 scope,
            c0_2 nameState,
            c0_2 stateB,
            c0_2 stateC,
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
                // With no provider, the diagnostics task is skipped and the call does nothing.
                if (provider != null) {
                    AppContainer appContainer = this.settings;
                    String providerName = (String) this.secondary;
                    String modelName = (String) this.tertiary;
                    RunProviderDiagnostics diagnostics =
                            new RunProviderDiagnostics(this.nameState, this.stateB, this.stateC, appContainer, provider, providerName, modelName, null);
                    A_2.q(this.scope, null, null, diagnostics, 3);
                }
                return Unit.INSTANCE;
            case 1:
                c0_2 nameState = this.nameState;
                // The model load starts only while nameState holds an empty string; a null value
                // would throw here.
                if (((String) nameState.getValue()).length() == 0) {
                    AppContainer appContainer2 = this.settings;
                    c0_2 mutableState = (c0_2) this.secondary;
                    c0_2 mutableState2 = (c0_2) this.tertiary;
                    c0_2 stateB = this.stateB;
                    c0_2 mutableState3 = this.stateC;
                    // Argument order differs from the constructor slots: primary is passed fifth,
                    // secondary sixth and tertiary seventh.
                    c0_2 mutableState4 = (c0_2) this.primary;
                    LoadProviderModels loadModels =
                            new LoadProviderModels(nameState, stateB, mutableState3, appContainer2, mutableState4, mutableState, mutableState2, null);
                    A_2.q(this.scope, null, null, loadModels, 3);
                }
                return Unit.INSTANCE;
            case 2:
                AppContainer appContainer3 = this.settings;
                c0_2 mutableState5 = this.stateC;
                c0_2 mutableState6 = (c0_2) this.tertiary;
                Context context2 = (Context) this.primary;
                c0_2 mutableState7 = this.nameState;
                c0_2 mutableState8 = this.stateB;
                AppSettings appSettings = (AppSettings) this.secondary;
                InstallCloudSetup installSetup = new InstallCloudSetup(appContainer3, context2, mutableState7, mutableState8, appSettings, mutableState5, mutableState6, null);
                A_2.q(this.scope, null, null, installSetup, 3);
                return Unit.INSTANCE;
            // Every variant other than 0, 1 and 2 lands here, so a variant value outside 0 to 3
            // would also be treated as variant 3.
            default:
                AppContainer appContainer4 = this.settings;
                c0_2 mutableState9 = this.stateC;
                c0_2 mutableState10 = (c0_2) this.secondary;
                g0_2 tertiaryState = (g0_2) this.tertiary;
                WorkspaceFiles workspaceFiles = (WorkspaceFiles) this.primary;
                LoadConversationPage loadPage = new LoadConversationPage(appContainer4, workspaceFiles, this.nameState, this.stateB, mutableState9, mutableState10, tertiaryState, null);
                A_2.q(this.scope, null, null, loadPage, 3);
                return Unit.INSTANCE;
        }
    }
}
