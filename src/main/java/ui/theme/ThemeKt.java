/*
 * Wraps app content in the theme. ApplyTheme derives dark or light from the theme mode and the
 * system night setting. It then picks a color scheme: system color resources on API 34+, a dynamic
 * tonal palette on API 31–33, or the fixed MaterialColors schemes otherwise. It also scales the
 * ambient font scale and chooses Chinese or English UI strings from the default locale. Colors and
 * density are cached in the Composer and rebuilt when their inputs change; strings are chosen
 * once. These values are provided as composition locals around content, and a ContentLambda on the
 * restart scope replays the call.
 */
package ui.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.DynamicTonalPaletteKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.TonalPalette;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import material3.ColorSchemes;
import material3.TonalPalettes;

import model.SerializerFactory;

import shape.RoundedCorners;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.changelog.DeviceProfile;
import app.changelog.ModeConfig;

import java.util.Locale;

import com.jalraren.domain.model.ThemeMode;

import app.strings.AgentViewModel;
import app.strings.ChatStringsLocal;
import app.strings.LocalizedUiStrings;

import app.ui.agent.ProviderListContent;

public abstract class ThemeKt {
    /**
     * Filled with perfProfile inside ApplyTheme. Outside such a provider, readers get the default
     * passed to staticCompositionLocalOf below. Being static, a newly provided value recomposes
     * the whole provided subtree, not only the readers.
     */
    public static final ProvidableCompositionLocal LocalStandardShapes;
    /**
     * Filled with deviceProfile inside ApplyTheme. Outside a provider, the SerializerFactory(20)
     * default applies.
     */
    public static final ProvidableCompositionLocal LocalExtendedShapes;
    public static final Shapes shapeSizes;

    static {
        SerializerFactory standardDefault = new SerializerFactory(19);
        LocalStandardShapes = CompositionLocalKt.staticCompositionLocalOf(standardDefault);
        SerializerFactory extendedDefault = new SerializerFactory(20);
        LocalExtendedShapes = CompositionLocalKt.staticCompositionLocalOf(extendedDefault);
        // Material 3 Shapes takes extraSmall, small, medium, large and extraLarge in that order.
        // The radii 6, 10, 14, 20 and 26 map one to one onto those sizes.
        shapeSizes = new Shapes(RoundedCorners.rounded(6), RoundedCorners.rounded(10), RoundedCorners.rounded(14), RoundedCorners.rounded(20), RoundedCorners.rounded(26));
    }

    /**
     * Must run during composition with the active composer. changed carries the caller's
     * per-parameter stability bits, plus bit 0 to force the body to run. fontScale multiplies the
     * ambient font scale. perfProfile and deviceProfile are provided to descendants unchanged.
     */
    public static final void ApplyTheme(final ThemeMode themeMode, final boolean dynamicColor, final float fontScale, final ModeConfig perfProfile, final DeviceProfile deviceProfile, final ComposableLambda content, Composer composer, final int changed) {
        composer.startRestartGroup(-1941184232);
        int dirty;
        // Each parameter has its own mask: 6 for themeMode, then 48, 384, 3072, 24576 and 196608
        // for content. A zero masked value means the caller did not know the parameter's state. In
        // that case the composer compares the argument with the previous call and ORs in the
        // group's different value (4, 32, 256…) or same value (2, 16, 128…).
        if ((changed & 6) == 0) {
            dirty = (composer.changed(themeMode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(dynamicColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(fontScale) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(perfProfile) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(deviceProfile) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            // The lambda is compared by instance identity, not by equality, so a newly allocated
            // lambda counts as changed.
            dirty |= composer.changedInstance(content) ? 131072 : 65536;
        }
        // The skip mask 74899 checks bit 0 plus the same bit of each of the six groups. If nothing
        // changed, dirty holds 2|16|128|1024|8192|65536 = 74898 and the composer may skip. If
        // dynamicColor changed, 32 replaces 16, the masked value becomes 74882, and the body runs.
        // A forced call sets bit 0, which also fails the test.
        if ((dirty & 74899) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // For a forced call whose defaults are still valid, the defaults group is skipped. The
            // theme body below still runs.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // Context is used only by the dynamic color branches, to read system color resources
            // or the tonal palette.
            final Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Masks uiMode with the night-mode mask 48 and compares the result with night-yes 32.
            // The system night setting is the starting value before themeMode is applied.
            boolean darkTheme = (((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 48) == 32;
            // An explicit theme mode overrides the system night mode.
            int ordinal = themeMode.ordinal();
            // Ordinal 0 keeps the system value, 1 forces dark, and 2 forces light. Any other
            // ordinal throws NoWhenBranchMatchedException.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    darkTheme = false;
                } else {
                    darkTheme = true;
                }
            }
            // This replace group keys the cached color scheme slot. The rememberedValue read and
            // the updateRememberedValue write inside it must stay in this order so the next
            // composition finds the slot.
            composer.startReplaceGroup(-1253861514);
            // (dirty & 112) == 32 holds only when dynamicColor was marked different. A themeMode
            // change reaches this point through darkTheme. The non-short-circuit | makes
            // composer.changed(darkTheme) run every time, so it always records the current value
            // for the next comparison.
            boolean colorsChanged = (dirty & 112) == 32 | composer.changed(darkTheme);
            Object colors = composer.rememberedValue();
            // This sentinel marks a slot that was never written. The density and strings caches
            // below reuse it.
            Object empty = Composer.Companion.getEmpty();
            if (colorsChanged || colors == empty) {
                // Dynamic color needs both the flag and API 31 or newer. For example, dynamicColor
                // true on API 30 in dark mode falls through to MaterialColors.darkColors.
                final boolean useDynamic = dynamicColor && Build.VERSION.SDK_INT >= 31;
                                if (useDynamic && darkTheme) {
                    // On API 34+, each role is read from its own system color resource. The dark
                    // scheme takes inversePrimary, inverseSurface and inverseOnSurface from the
                    // matching light resources.
                    if (Build.VERSION.SDK_INT >= 34) {
                        long primary = TonalPalettes.color(context, android.R.color.system_primary_dark);
                        long onPrimary = TonalPalettes.color(context, android.R.color.system_on_primary_dark);
                        long primaryContainer = TonalPalettes.color(context, android.R.color.system_primary_container_dark);
                        long onPrimaryContainer = TonalPalettes.color(context, android.R.color.system_on_primary_container_dark);
                        long inversePrimary = TonalPalettes.color(context, android.R.color.system_primary_light);
                        long secondary = TonalPalettes.color(context, android.R.color.system_secondary_dark);
                        long onSecondary = TonalPalettes.color(context, android.R.color.system_on_secondary_dark);
                        long secondaryContainer = TonalPalettes.color(context, android.R.color.system_secondary_container_dark);
                        long onSecondaryContainer = TonalPalettes.color(context, android.R.color.system_on_secondary_container_dark);
                        long tertiary = TonalPalettes.color(context, android.R.color.system_tertiary_dark);
                        long onTertiary = TonalPalettes.color(context, android.R.color.system_on_tertiary_dark);
                        long tertiaryContainer = TonalPalettes.color(context, android.R.color.system_tertiary_container_dark);
                        long onTertiaryContainer = TonalPalettes.color(context, android.R.color.system_on_tertiary_container_dark);
                        long background = TonalPalettes.color(context, android.R.color.system_background_dark);
                        long onBackground = TonalPalettes.color(context, android.R.color.system_on_background_dark);
                        long surface = TonalPalettes.color(context, android.R.color.system_surface_dark);
                        long onSurface = TonalPalettes.color(context, android.R.color.system_on_surface_dark);
                        long surfaceVariant = TonalPalettes.color(context, android.R.color.system_surface_variant_dark);
                        long onSurfaceVariant = TonalPalettes.color(context, android.R.color.system_on_surface_variant_dark);
                        long inverseSurface = TonalPalettes.color(context, android.R.color.system_surface_light);
                        long inverseOnSurface = TonalPalettes.color(context, android.R.color.system_on_surface_light);
                        long outline = TonalPalettes.color(context, android.R.color.system_outline_dark);
                        long outlineVariant = TonalPalettes.color(context, android.R.color.system_outline_variant_dark);
                        long surfaceBright = TonalPalettes.color(context, android.R.color.system_surface_bright_dark);
                        long surfaceDim = TonalPalettes.color(context, android.R.color.system_surface_dim_dark);
                        long surfaceContainer = TonalPalettes.color(context, android.R.color.system_surface_container_dark);
                        long surfaceContainerHigh = TonalPalettes.color(context, android.R.color.system_surface_container_high_dark);
                        long surfaceContainerHighest = TonalPalettes.color(context, android.R.color.system_surface_container_highest_dark);
                        long surfaceContainerLow = TonalPalettes.color(context, android.R.color.system_surface_container_low_dark);
                        long surfaceContainerLowest = TonalPalettes.color(context, android.R.color.system_surface_container_lowest_dark);
                        // Arguments are positional; the 0L slots and the 331350016 mask are passed
                        // through unchanged to ColorSchemes.dark, and the primary resource is read a second time
                        // for the slot after onSurfaceVariant.
                        colors = ColorSchemes.dark(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                                TonalPalettes.color(context, android.R.color.system_primary_dark), inverseSurface, inverseOnSurface, 0L, 0L, 0L, 0L, outline, outlineVariant,
                                0L, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, 331350016, 0);
                    } else {
                        // On API 31–33, the scheme is built from TonalPalettes accessors over the
                        // device tonal palette. The values go in the same positional order as the
                        // API 34 call.
                        TonalPalette palette = DynamicTonalPaletteKt.dynamicTonalPalette(context);
                        // Read first but passed in the slot that surfaceContainerLowest fills in
                        // the API 34 call.
                        long surfaceContainerLowest = TonalPalettes.neutral4(palette);
                        long primary = TonalPalettes.primary80(palette);
                        long onPrimary = TonalPalettes.primary20(palette);
                        long primaryContainer = TonalPalettes.primary30(palette);
                        long onPrimaryContainer = TonalPalettes.primary90(palette);
                        long inversePrimary = TonalPalettes.primary40(palette);
                        long secondary = TonalPalettes.secondary80(palette);
                        long onSecondary = TonalPalettes.secondary20(palette);
                        long secondaryContainer = TonalPalettes.secondary30(palette);
                        long onSecondaryContainer = TonalPalettes.secondary90(palette);
                        long tertiary = TonalPalettes.tertiary80(palette);
                        long onTertiary = TonalPalettes.tertiary20(palette);
                        long tertiaryContainer = TonalPalettes.tertiary30(palette);
                        long onTertiaryContainer = TonalPalettes.tertiary90(palette);
                        // Without separate background values, surface fills both the background
                        // and surface slots and also the final slot (surfaceDim in the API 34
                        // call). onSurface fills onBackground, onSurface and the inverseSurface
                        // slot.
                        long surface = TonalPalettes.neutral6(palette);
                        long onSurface = TonalPalettes.neutral90(palette);
                        // Also reused for the outlineVariant slot.
                        long surfaceVariant = TonalPalettes.neutralVariant30(palette);
                        // The palette path passes mask 62914560 instead of 331350016, so ColorSchemes.dark
                        // receives a different set of zero-valued slots than in the API 34 branch.
                        colors = ColorSchemes.dark(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, surface, onSurface, surface, onSurface, surfaceVariant, TonalPalettes.neutralVariant80(palette), primary, onSurface, TonalPalettes.neutral20(palette),
                                0L, 0L, 0L, 0L, TonalPalettes.neutralVariant60(palette), surfaceVariant, TonalPalettes.neutral0(palette), TonalPalettes.neutral24(palette), TonalPalettes.neutral12(palette), TonalPalettes.neutral17(palette), TonalPalettes.neutral22(palette), TonalPalettes.neutral10(palette), surfaceContainerLowest, surface, 62914560, 0);
                    }
                } else if (useDynamic) {
                    // Light dynamic scheme on API 34+. It reads the same roles from the light
                    // resources, while inversePrimary, inverseSurface and inverseOnSurface come
                    // from the dark ones.
                    if (Build.VERSION.SDK_INT >= 34) {
                        long primary = TonalPalettes.color(context, android.R.color.system_primary_light);
                        long onPrimary = TonalPalettes.color(context, android.R.color.system_on_primary_light);
                        long primaryContainer = TonalPalettes.color(context, android.R.color.system_primary_container_light);
                        long onPrimaryContainer = TonalPalettes.color(context, android.R.color.system_on_primary_container_light);
                        long inversePrimary = TonalPalettes.color(context, android.R.color.system_primary_dark);
                        long secondary = TonalPalettes.color(context, android.R.color.system_secondary_light);
                        long onSecondary = TonalPalettes.color(context, android.R.color.system_on_secondary_light);
                        long secondaryContainer = TonalPalettes.color(context, android.R.color.system_secondary_container_light);
                        long onSecondaryContainer = TonalPalettes.color(context, android.R.color.system_on_secondary_container_light);
                        long tertiary = TonalPalettes.color(context, android.R.color.system_tertiary_light);
                        long onTertiary = TonalPalettes.color(context, android.R.color.system_on_tertiary_light);
                        long tertiaryContainer = TonalPalettes.color(context, android.R.color.system_tertiary_container_light);
                        long onTertiaryContainer = TonalPalettes.color(context, android.R.color.system_on_tertiary_container_light);
                        long background = TonalPalettes.color(context, android.R.color.system_background_light);
                        long onBackground = TonalPalettes.color(context, android.R.color.system_on_background_light);
                        long surface = TonalPalettes.color(context, android.R.color.system_surface_light);
                        long onSurface = TonalPalettes.color(context, android.R.color.system_on_surface_light);
                        long surfaceVariant = TonalPalettes.color(context, android.R.color.system_surface_variant_light);
                        long onSurfaceVariant = TonalPalettes.color(context, android.R.color.system_on_surface_variant_light);
                        long inverseSurface = TonalPalettes.color(context, android.R.color.system_surface_dark);
                        long inverseOnSurface = TonalPalettes.color(context, android.R.color.system_on_surface_dark);
                        long outline = TonalPalettes.color(context, android.R.color.system_outline_light);
                        long outlineVariant = TonalPalettes.color(context, android.R.color.system_outline_variant_light);
                        long surfaceBright = TonalPalettes.color(context, android.R.color.system_surface_bright_light);
                        long surfaceDim = TonalPalettes.color(context, android.R.color.system_surface_dim_light);
                        long surfaceContainer = TonalPalettes.color(context, android.R.color.system_surface_container_light);
                        long surfaceContainerHigh = TonalPalettes.color(context, android.R.color.system_surface_container_high_light);
                        long surfaceContainerHighest = TonalPalettes.color(context, android.R.color.system_surface_container_highest_light);
                        long surfaceContainerLow = TonalPalettes.color(context, android.R.color.system_surface_container_low_light);
                        long surfaceContainerLowest = TonalPalettes.color(context, android.R.color.system_surface_container_lowest_light);
                        // The light branch builds through ColorSchemes.light, as MaterialColors.lightColors does,
                        // with the same argument order as the dark branch.
                        colors = ColorSchemes.light(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                                TonalPalettes.color(context, android.R.color.system_primary_light), inverseSurface, inverseOnSurface, 0L, 0L, 0L, 0L, outline, outlineVariant,
                                0L, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, 331350016, 0);
                    } else {
                        TonalPalette palette = DynamicTonalPaletteKt.dynamicTonalPalette(context);
                        // Read first but passed last, in the slot that surfaceDim fills in the API
                        // 34 light call.
                        long surfaceDim = TonalPalettes.neutral87(palette);
                        long primary = TonalPalettes.primary40(palette);
                        long onPrimary = TonalPalettes.primary100(palette);
                        long primaryContainer = TonalPalettes.primary90(palette);
                        long onPrimaryContainer = TonalPalettes.primary10(palette);
                        long inversePrimary = TonalPalettes.primary80(palette);
                        long secondary = TonalPalettes.secondary40(palette);
                        long onSecondary = TonalPalettes.secondary100(palette);
                        long secondaryContainer = TonalPalettes.secondary90(palette);
                        long onSecondaryContainer = TonalPalettes.secondary10(palette);
                        long tertiary = TonalPalettes.tertiary40(palette);
                        long onTertiary = TonalPalettes.tertiary100(palette);
                        long tertiaryContainer = TonalPalettes.tertiary90(palette);
                        long onTertiaryContainer = TonalPalettes.tertiary10(palette);
                        long surface = TonalPalettes.neutral98(palette);
                        long onSurface = TonalPalettes.neutral10(palette);
                        long surfaceVariant = TonalPalettes.neutral90(palette);
                        // surface fills the background, surface and surfaceBright slots, and
                        // surfaceVariant also fills the surfaceContainerHighest slot. primary is
                        // repeated in the slot after onSurfaceVariant, matching the extra primary
                        // read in the API 34 call.
                        colors = ColorSchemes.light(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, surface, onSurface, surface, onSurface, surfaceVariant, TonalPalettes.neutralVariant30(palette),
                                primary, TonalPalettes.neutral20(palette), TonalPalettes.neutral95(palette), 0L, 0L, 0L, 0L, TonalPalettes.neutralVariant50(palette), TonalPalettes.neutralVariant80(palette), TonalPalettes.neutral0(palette), surface, TonalPalettes.neutral94(palette), TonalPalettes.neutral92(palette), surfaceVariant, TonalPalettes.neutral96(palette), TonalPalettes.neutral100(palette),
                                surfaceDim, 62914560, 0);
                    }
                } else if (darkTheme) {
                    // The preset schemes are shared instances, so nothing here may mutate them.
                    colors = MaterialColors.darkColors;
                } else {
                    colors = MaterialColors.lightColors;
                }
                // Caches the scheme, so later compositions with the same dynamicColor and
                // darkTheme reuse it without reading resources again.
                composer.updateRememberedValue(colors);
            }
            final ColorScheme colorScheme = (ColorScheme) colors;
            composer.endReplaceGroup();
            // The ambient density is read here and provided again below with the scaled font
            // scale, so content sees the adjusted value.
            ProvidableCompositionLocal densityLocal = CompositionLocalsKt.getLocalDensity();
            Density density = (Density) composer.consume(densityLocal);
            composer.startReplaceGroup(-1253847291);
            // Rebuilds when the ambient density object changes or when fontScale was marked
            // different ((dirty & 896) == 256). The non-short-circuit | keeps
            // composer.changed(density) recording on every pass.
            boolean densityChanged = composer.changed(density) | (dirty & 896) == 256;
            Object scaledDensity = composer.rememberedValue();
            if (densityChanged || scaledDensity == empty) {
                float densityValue = density.getDensity();
                // Font scales multiply. A system scale of 1.3 and a fontScale of 1.2 give 1.56,
                // while pixel density is kept, so only sp-based sizes grow. A fontScale of 1
                // leaves the ambient scale as it is.
                float scaledFontScale = density.getFontScale() * fontScale;
                scaledDensity = DensityKt.Density(densityValue, scaledFontScale);
                composer.updateRememberedValue(scaledDensity);
            }
            final Density themedDensity = (Density) scaledDensity;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1253842468);
            Object strings = composer.rememberedValue();
            // Strings are chosen only when the slot is empty, on first composition. A later change
            // of the default locale does not reach this cached value.
            if (strings == empty) {
                ProvidableCompositionLocal stringsLocal = ChatStringsLocal.local;
                // Chinese strings for "zh" locales, English otherwise.
                String language = Locale.getDefault().getLanguage();
                // A case-sensitive prefix test: language "zh" selects CHINESE, and "en" or any
                // other language selects ENGLISH.
                if (StringsKt.startsWith(language, "zh", false)) {
                    strings = LocalizedUiStrings.CHINESE;
                } else {
                    strings = LocalizedUiStrings.ENGLISH;
                }
                composer.updateRememberedValue(strings);
            }
            // All four values apply together to everything inside content: scaled density,
            // perfProfile, deviceProfile and the chosen strings. The color scheme travels
            // separately through the lambda below.
            ProvidedValue[] providedValues = new ProvidedValue[4];
            final AgentViewModel uiStrings = (AgentViewModel) strings;
            composer.endReplaceGroup();
            providedValues[0] = densityLocal.provides(themedDensity);
            providedValues[1] = LocalStandardShapes.provides(perfProfile);
            providedValues[2] = LocalExtendedShapes.provides(deviceProfile);
            providedValues[3] = ChatStringsLocal.local.provides(uiStrings);
            // The content lambda is remembered under a fixed key and carries the color scheme and
            // the caller's content, so it is kept across recompositions rather than recreated.
            CompositionLocalKt.CompositionLocalProvider(providedValues, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1744204888, true, new ProviderListContent(2, colorScheme, content), composer, 54), composer, 56);
        }
        // Both the skip path and the run path reach this line, so the restart group is always
        // closed. A non-null scope means this call can be recomposed on its own.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The replay gets the original changed value, not dirty, so the comparison bits
            // computed here do not leak into the next call.
            scope.updateScope(new ContentLambda(themeMode, dynamicColor, fontScale, perfProfile, deviceProfile, content, changed));
        }
    }
}
