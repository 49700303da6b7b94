package app.mcp.settings;

import com.jalraren.domain.model.AgentMode;
import com.jalraren.domain.model.AppSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings reducer that sets the agent mode; [kind] is the caller's event code and does not change
 * the result.
 */
public final class ModeUpdater implements Function1 {
    /**
     * Passed straight into the copy; invoke reads nothing else but the settings.
     */
    public final AgentMode mode;
    public final int kind;

    public ModeUpdater(AgentMode mode, int kind) {
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Anything but AppSettings handed to the reducer throws ClassCastException here.
        AppSettings it = (AppSettings) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The mask -32769 clears bit 15, the agentMode slot.
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, mode, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -32769, 7);
    }
}
