/*
 * Serves as a settings transform: given the current AppSettings it returns a copy in which one
 * boolean, chosen by target, is replaced by value, while every other field keeps its current
 * value. Targets 0 to 10 each have their own branch, and 11 or any other number, negatives
 * included, falls to the default branch. Both fields are fixed at construction, so one instance
 * always writes the same field with the same value.
 */
package app.mcp.settings;

import com.jalraren.domain.model.AppSettings;

import kotlin.jvm.functions.Function1;

/**
 * Sets one boolean of [AppSettings] to [value]; [target] picks which.
 */
public final class FlagUpdater implements Function1 {
  public final int target;
  public final boolean value;
  public FlagUpdater(int target, boolean value) {
    this.target = target;
    this.value = value;
  }

  @Override public final Object invoke(Object p1) {
    // The cast throws ClassCastException for anything other than AppSettings, and the null check
    // in each branch rejects a null settings object under the name "it" before any copy is made.
    AppSettings it = (AppSettings)p1;
    switch (target) {
      case 0:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // copy$default follows Kotlin's data-class convention: the mask argument has a bit set for
        // each field to keep from it, so the placeholder false, 0 and null values here are ignored
        // and only the field whose bit is cleared takes value. The branches differ only in where
        // value sits and which single bit the mask clears.
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, value, 0, 0, false, null, null, null, null, false, null, -16777217, 7);
      case 1:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, value, false, false, false, 0, 0, false, null, null, null, null, false, null, -2097153, 7);
      case 2:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, value, false, false, 0, 0, false, null, null, null, null, false, null, -4194305, 7);
      case 3:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, value, false, 0, 0, false, null, null, null, null, false, null, -8388609, 7);
      case 4:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, value, null, null, null, null, false, null, -134217729, 7);
      case 5:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // Worked mask: -9 has every bit set except the one worth 8, so this branch copies all
        // fields from it except the single one it overwrites with value.
        return AppSettings.copy$default(it, null, null, null, value, 0.0f, null, 0, 0, false, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -9, 7);
      case 6:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, value, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -513, 7);
      case 7:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, value, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -4097, 7);
      case 8:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, false, value, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -2049, 7);
      case 9:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, false, false, false, value, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -8193, 7);
      case 10:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, value, false, false, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -257, 7);
      // Target 11 and every unmatched number land here, so an out-of-range target writes this
      // field rather than throwing.
      default:
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return AppSettings.copy$default(it, null, null, null, false, 0.0f, null, 0, 0, false, false, value, false, false, false, null, null, 0, false, null, false, false, false, false, 0, 0, false, null, null, null, null, false, null, -1025, 7);
    }
  }
}
