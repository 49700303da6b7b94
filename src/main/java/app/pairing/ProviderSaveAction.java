package app.pairing;

import C2.p_2;

import F2.A_2;

import H.c0_2;

import K2.c_2;

import app.mcp.settings.ConnectMcpServer;
import app.settings.JsonBuilderKt;
import app.strings.AgentViewModel;
import app.sync.AppContainer;

import com.jalraren.domain.model.McpServerConfig;
import com.jalraren.domain.model.Provider;

import k2.B;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One Function0 for two save actions: mode 0 validates and pairs a provider, mode 1 connects an
 * MCP server; config, onSave and resources hold different types per mode.
 */
public final class ProviderSaveAction implements Function0 {

    public final int mode;

    public final c0_2 address;

    public final c0_2 message;

    public final c0_2 messageVisible;

    public final c0_2 pairingCode;

    public final c0_2 status;

    public final AppContainer settings;

    public final c_2 scope;

    public final Object config;

    public final Object onSave;

    public final Object resources;

    public ProviderSaveAction(c0_2 mutableState, c0_2 mutableState2, c0_2 mutableState3, c0_2 mutableState4, c0_2 mutableState5, c0_2 mutableState6, c_2 scope, AgentViewModel agentViewModel, Provider provider, AppContainer appContainer) {
        this.mode = 0;
        this.scope = scope;
        this.address = mutableState;
        this.message = mutableState2;
        this.messageVisible = mutableState3;
        this.pairingCode = mutableState4;
        this.status = mutableState5;
        this.settings = appContainer;
        this.config = mutableState6;
        this.onSave = provider;
        this.resources = agentViewModel;
    }

    public ProviderSaveAction(c_2 scope, McpServerConfig mcpServerConfig, Function1 function1, AppContainer appContainer, Function0 function0, c0_2 mutableState, c0_2 mutableState2, c0_2 mutableState3, c0_2 mutableState4, c0_2 mutableState5) {
        this.mode = 1;
        this.scope = scope;
        this.config = mcpServerConfig;
        this.onSave = function1;
        this.settings = appContainer;
        this.resources = function0;
        this.address = mutableState;
        this.message = mutableState2;
        this.messageVisible = mutableState3;
        this.pairingCode = mutableState4;
        this.status = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Only the address is trimmed; the pairing code is checked as entered and passed
                // on as its state.
                String obj = p_2.Z0((String) this.address.getValue()).toString();
                // A blank address is reported first, so when both fields are blank only the
                // address message shows.
                if (p_2.y0(obj)) {
                    this.message.setValue("请填写服务器地址");
                    JsonBuilderKt.setBooleanState(this.messageVisible, true);
                } else if (p_2.y0((String) this.pairingCode.getValue())) {
                    this.message.setValue("请填写配对码");
                    JsonBuilderKt.setBooleanState(this.messageVisible, true);
                } else {
                    // The pairing job gets the trimmed address, not the raw state, so stored
                    // addresses carry no surrounding whitespace.
                    ContentDelta contentDelta = new ContentDelta(this.status, this.message, this.settings, obj, this.pairingCode, (c0_2) this.config, (Provider) this.onSave, (AgentViewModel) this.resources, this.messageVisible, null);
                    A_2.q(this.scope, null, null, contentDelta, 3);
                }
                return B.a;
            // Any mode other than 0 runs the MCP connect; no validation is done here before the
            // job launches.
            default:
                AppContainer appContainer = this.settings;
                c0_2 mutableState = this.address;
                c0_2 mutableState2 = this.message;
                c0_2 mutableState3 = this.messageVisible;
                ConnectMcpServer connectMcpServer = new ConnectMcpServer((McpServerConfig) this.config, (Function1) this.onSave, appContainer, (Function0) this.resources, mutableState, mutableState2, mutableState3, this.pairingCode, this.status, null);
                A_2.q(this.scope, null, null, connectMcpServer, 3);
                return B.a;
        }
    }
}
