/*
 * Maps AppSettings to a copy whose agent mode is replaced by the captured $mode, for use as a
 * settings transform. Both modes build the same copy. The only difference is that the default
 * branch rejects a null argument first.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;

import com.jalraren.domain.model.AppSettings;

import com.jalraren.domain.model.AgentMode;

import kotlin.jvm.functions.Function1;

public final class SettingsUpdater implements Function1 {
    public final int $switch_field;
    public final AgentMode $mode;

    public SettingsUpdater(AgentMode mode, int switchField) {
        this.$switch_field = switchField;
        this.$mode = mode;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int switchField = this.$switch_field;
        AppSettings settings = (AppSettings) p1;
        switch(switchField) {
            case 0: {
                // copy$default takes one slot per field, and $mode sits in the mode slot. The two
                // trailing ints tell copy$default which slots to fill from settings and which from
                // the arguments given here.
                return AppSettings.copy$default(settings, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, this.$mode, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, 0xFFFF7FFF, 7);
            }
            default: {
                Intrinsics.checkNotNullParameter(settings, "it");
                return AppSettings.copy$default(settings, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, this.$mode, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, 0xFFFF7FFF, 7);
            }
        }
    }
}
