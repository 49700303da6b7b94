/*
 * Serves two save buttons through one Function0. Mode 0 validates the pairing form and launches a
 * PairProvider job. Mode 1 launches a ConnectMcpServer job for an MCP server config. Both modes
 * pass the same five MutableState fields and the AppContainer to their job. The field names
 * describe how mode 0 uses them; mode 1 fills them by position. In mode 0, validation errors are
 * shown through message and messageVisible and are never thrown.
 */
package app.pairing;

import androidx.compose.runtime.MutableState;

import app.mcp.settings.ConnectMcpServer;
import app.strings.AgentViewModel;
import app.sync.AppContainer;

import com.jalraren.domain.model.McpServerConfig;
import com.jalraren.domain.model.Provider;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ProviderSaveAction implements Function0 {

    public final int mode;

    public final MutableState address;

    public final MutableState message;

    public final MutableState messageVisible;

    public final MutableState pairingCode;

    public final MutableState status;

    public final AppContainer settings;

    public final CoroutineScope scope;

    /**
     * Holds a MutableState in mode 0 and the McpServerConfig in mode 1.
     */
    public final Object config;

    /**
     * Holds the Provider in mode 0 and the Function1 callback in mode 1.
     */
    public final Object onSave;

    /**
     * Holds the AgentViewModel in mode 0 and the Function0 callback in mode 1.
     */
    public final Object resources;

    /**
     * The sixth MutableState goes into config, not into a named state field, and PairProvider gets
     * it back by a cast.
     */
    public ProviderSaveAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, CoroutineScope scope, AgentViewModel agentViewModel, Provider provider, AppContainer appContainer) {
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

    public ProviderSaveAction(CoroutineScope scope, McpServerConfig mcpServerConfig, Function1 function1, AppContainer appContainer, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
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
                // The trimmed copy is what gets checked and passed on. For example, "  host  "
                // becomes "host", while a value of only spaces becomes "" and fails the check
                // below.
                String obj = StringsKt.trim((CharSequence) this.address.getValue()).toString();
                if (StringsKt.isBlank(obj)) {
                    this.message.setValue("请填写服务器地址");
                    this.messageVisible.setValue(Boolean.TRUE);
                } else if (StringsKt.isBlank((String) this.pairingCode.getValue())) {
                    this.message.setValue("请填写配对码");
                    this.messageVisible.setValue(Boolean.TRUE);
                } else {
                    // Reached only when both inputs are non-blank. Either failure returns Unit
                    // without launching anything and leaves earlier messages to be overwritten.
                    PairProvider contentDelta = new PairProvider(this.status, this.message, this.settings, obj, this.pairingCode, (MutableState) this.config, (Provider) this.onSave, (AgentViewModel) this.resources, this.messageVisible, null);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, contentDelta);
                }
                return Unit.INSTANCE;
            default:
                AppContainer appContainer = this.settings;
                MutableState mutableState = this.address;
                MutableState mutableState2 = this.message;
                MutableState mutableState3 = this.messageVisible;
                // The constructor arguments follow ConnectMcpServer's order, not the field order.
                // The config, onSave and resources fields are cast to their mode 1 types here.
                ConnectMcpServer connectMcpServer = new ConnectMcpServer((McpServerConfig) this.config, (Function1) this.onSave, appContainer, (Function0) this.resources, mutableState, mutableState2, mutableState3, this.pairingCode, this.status, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, connectMcpServer);
                return Unit.INSTANCE;
        }
    }
}
