/*
 * Value pair of app settings and a working directory with field-wise equals, hashCode and
 * toString. Two contexts are equal only when both fields are equal. Equal contexts therefore hash
 * the same, which makes them usable as map keys.
 */
package app.plugin;

import com.jalraren.domain.model.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class PromptContext {
    public final AppSettings settings;
    public final String workDir;

    public PromptContext(AppSettings appSettings, String str) {
        this.settings = appSettings;
        this.workDir = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromptContext)) {
            return false;
        }
        PromptContext promptContext = (PromptContext) obj;
        return Intrinsics.areEqual(this.settings, promptContext.settings) && Intrinsics.areEqual(this.workDir, promptContext.workDir);
    }

    @Override
    public final int hashCode() {
        // Computed as settings hash × 31 + workDir hash; both fields are dereferenced, so a null
        // field throws here.
        return this.workDir.hashCode() + (this.settings.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PromptContext(settings=" + this.settings + ", workDir=" + this.workDir + ")";
    }
}
