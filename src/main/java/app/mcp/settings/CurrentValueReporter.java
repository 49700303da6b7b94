/*
 * Resolves the current corner inset and passes it to a callback, wrapped in a SettingsUpdater,
 * when invoked. The kind chooses which SettingsUpdater code goes with the value.
 */
package app.mcp.settings;

import com.jalraren.domain.model.AppSettings;

import app.conversation.SettingsUpdater;
import app.changelog.DeviceProfile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CurrentValueReporter implements Function0 {
    public final int kind;
    public final AppSettings settings;
    /**
     * Only autoCornerInsetDp is read from this, as the fallback for a negative stored inset.
     */
    public final DeviceProfile defaults;
    public final Function1 callback;

    public CurrentValueReporter(AppSettings settings, DeviceProfile deviceProfile, Function1 function, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.defaults = deviceProfile;
        this.callback = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppSettings appSettings = this.settings;
                int i = appSettings.cornerInsetDp;
                // A negative inset means "automatic": fall back to the device's value.
                if (i < 0) {
                    i = this.defaults.autoCornerInsetDp;
                }
                // For example, a stored inset of -1 with a device value of 12 sends
                // SettingsUpdater(12, 4), while a stored 8 is sent unchanged.
                this.callback.invoke(new SettingsUpdater(i, 4));
                return Unit.INSTANCE;
            // Every kind other than 0 lands here and sends code 3 instead of 4.
            default:
                AppSettings appSettings2 = this.settings;
                int i2 = appSettings2.cornerInsetDp;
                if (i2 < 0) {
                    i2 = this.defaults.autoCornerInsetDp;
                }
                this.callback.invoke(new SettingsUpdater(i2, 3));
                return Unit.INSTANCE;
        }
    }
}
