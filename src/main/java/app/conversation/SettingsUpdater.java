/*
 * Turns an integer choice from the settings screen into a function that copies AppSettings with
 * one field changed, or, for kind 0, into an alarm-id predicate. Each branch maps the integer to
 * an enum, a scale factor or a clamped number, then passes only that slot to the copy helper.
 */
package app.conversation;

import com.jalraren.data.store.AlarmRecord;
import com.jalraren.domain.model.AppSettings;
import kotlin.jvm.functions.Function1;
import com.jalraren.domain.model.PerfMode;
import com.jalraren.domain.model.ThemeMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SettingsUpdater implements Function1 {
    public final int kind;
    public final int value;

    /**
     * The argument order is swapped against the fields: the first parameter is the value and the
     * second is the kind.
     */
    public SettingsUpdater(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean bool = false;
        boolean idx = true;
        switch (this.kind) {
            case 0:
                if (((AlarmRecord) p1).id != this.value) {
                    return bool;
                }
                return idx;
            case 1: {
                AppSettings it = (AppSettings) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                int i = this.value;
                // 0 maps to SYSTEM, 1 to DARK, and any other value to LIGHT.
                ThemeMode it2 = i != 0 ? i != 1 ? ThemeMode.LIGHT : ThemeMode.DARK : ThemeMode.SYSTEM;
                // Mask -5 has every bit set except bit 2, so only the third argument, the theme,
                // replaces the current value.
                return AppSettings.copy$default(it, null, null, it2, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -5, 7);
            }
            case 2: {
                AppSettings it3 = (AppSettings) p1;
                Intrinsics.checkNotNullParameter(it3, "it");
                int i = this.value;
                // 0 gives 0.85, 2 gives 1.12, and any other value gives the default 0.92.
                float f = i != 0 ? i != 2 ? 0.92f : 1.12f : 0.85f;
                return AppSettings.copy$default(it3, null, null, null, false, f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -17, 7);
            }
            case 3: {
                AppSettings it4 = (AppSettings) p1;
                Intrinsics.checkNotNullParameter(it4, "it");
                // Raises the value by 4 and clamps it to 0 to 32: 30 gives 32, not 34.
                return AppSettings.copy$default(it4, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, RangesKt.coerceIn(this.value + 4, 0, 32), false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -262145, 7);
            }
            case 4: {
                AppSettings it5 = (AppSettings) p1;
                Intrinsics.checkNotNullParameter(it5, "it");
                // Lowers the value by 4 with the same clamp: 2 gives 0, not -2.
                return AppSettings.copy$default(it5, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, RangesKt.coerceIn(this.value - 4, 0, 32), false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -262145, 7);
            }
            default: {
                AppSettings it6 = (AppSettings) p1;
                Intrinsics.checkNotNullParameter(it6, "it");
                int i4 = this.value;
                // 0 maps to AUTO, 1 to POWER_SAVE, 2 to BALANCED, and anything else to
                // PERFORMANCE.
                PerfMode it7 = i4 != 0 ? i4 != 1 ? i4 != 2 ? PerfMode.PERFORMANCE : PerfMode.BALANCED : PerfMode.POWER_SAVE : PerfMode.AUTO;
                return AppSettings.copy$default(it6, null, null, null, false, 0.0f, it7, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -33, 7);
            }
        }
    }
}
