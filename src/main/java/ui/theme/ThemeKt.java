package ui.theme;

import A.m_2;

import C2.w_2;

import E.B;
import E.M0_2;
import E.o0_2;
import E.s0_2;
import E.y_2;
import E.z_2;

import H.W_2;
import H.Y0_2;
import H.l_2;
import H.q0_2;

import P.p_2;
import P.u_2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import config.DeviceProfile;
import app.changelog.PerfProfile;

import java.util.Locale;

import settings.LocalDefaults;
import settings.ThemeMode;

import app.strings.AgentViewModel;
import app.strings.ChatStringsLocal;
import app.strings.LocalizedUiStrings;

import t0.g0_2;

import ui.ThemedContent;

/**
 * Theme root: picks the color scheme, scales font density, chooses UI strings and provides them
 * with two profile locals to the content.
 */
public abstract class ThemeKt {
    public static final Y0_2 LocalStandardShapes;
    public static final Y0_2 LocalExtendedShapes;
    public static final s0_2 shapeSizes;

    static {
        LocalDefaults standardDefault = new LocalDefaults(19);
        LocalStandardShapes = new Y0_2(standardDefault);
        LocalDefaults extendedDefault = new LocalDefaults(20);
        LocalExtendedShapes = new Y0_2(extendedDefault);
        // Five corner sizes, 6 to 26, in ascending order.
        shapeSizes = new s0_2(v.e_2.a(6), v.e_2.a(10), v.e_2.a(14), v.e_2.a(20), v.e_2.a(26));
    }

    /**
     * changed carries 3 bits per parameter in declaration order: themeMode at 6, dynamicColor at
     * 48, fontScale at 384, perfProfile at 3072, deviceProfile at 24576, content at 196608.
     */
    public static final void ApplyTheme(final ThemeMode themeMode, final boolean dynamicColor, final float fontScale, final PerfProfile perfProfile, final DeviceProfile deviceProfile, final p_2 content, H.p_2 composer, final int changed) {
        composer.T(-1941184232);
        int dirty;
        // A slot of 0 means the caller gave no stability info, so the argument is compared here
        // and marked changed (the higher bit) or unchanged (the lower bit).
        if ((changed & 6) == 0) {
            dirty = (composer.f(themeMode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.g(dynamicColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.c(fontScale) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.f(perfProfile) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.f(deviceProfile) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.h(content) ? 131072 : 65536;
        }
        // 74898 is every slot marked unchanged with bit 1 clear; in that case, if the composer
        // allows it, the whole body is skipped.
        if ((dirty & 74899) == 74898 && composer.y()) {
            composer.M();
        } else {
            composer.O();
            // Bit 1 set with the composer not in its default-read state also skips the
            // default-argument step.
            if ((changed & 1) != 0 && !composer.x()) {
                composer.M();
            }
            composer.q();
            final Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            // System night mode is read first and used only when themeMode has ordinal 0.
            boolean darkTheme = (((Configuration) composer.k(AndroidCompositionLocals_androidKt.a)).uiMode & 48) == 32;
            // An explicit theme mode overrides the system night mode.
            int ordinal = themeMode.ordinal();
            // Ordinal 1 forces dark, 2 forces light; any other value beyond these throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new F2.q_2(0);
                    }
                    darkTheme = false;
                } else {
                    darkTheme = true;
                }
            }
            composer.R(-1253861514);
            // The remembered scheme is rebuilt when dynamicColor changed or darkTheme differs from
            // the value recorded last time; otherwise the cached scheme is reused.
            boolean colorsChanged = (dirty & 112) == 32 | composer.g(darkTheme);
            Object colors = composer.H();
            W_2 empty = l_2.a;
            if (colorsChanged || colors == empty) {
                // Dynamic color needs API 31 or higher; below that the fixed MaterialColors
                // schemes are used even when dynamicColor is true.
                final boolean useDynamic = dynamicColor && Build.VERSION.SDK_INT >= 31;
                final y_2 dynamicColorSource = y_2.a;
                if (useDynamic && darkTheme) {
                    // API 34 exposes per-role system color resources, so each role is read
                    // directly.
                    if (Build.VERSION.SDK_INT >= 34) {
                        long primary = dynamicColorSource.a(context, android.R.color.system_primary_dark);
                        long onPrimary = dynamicColorSource.a(context, android.R.color.system_on_primary_dark);
                        long primaryContainer = dynamicColorSource.a(context, android.R.color.system_primary_container_dark);
                        long onPrimaryContainer = dynamicColorSource.a(context, android.R.color.system_on_primary_container_dark);
                        // Inverse roles take the opposite-theme resource: the dark scheme's
                        // inversePrimary comes from the light primary, and inverse surfaces from
                        // light surface colors.
                        long inversePrimary = dynamicColorSource.a(context, android.R.color.system_primary_light);
                        long secondary = dynamicColorSource.a(context, android.R.color.system_secondary_dark);
                        long onSecondary = dynamicColorSource.a(context, android.R.color.system_on_secondary_dark);
                        long secondaryContainer = dynamicColorSource.a(context, android.R.color.system_secondary_container_dark);
                        long onSecondaryContainer = dynamicColorSource.a(context, android.R.color.system_on_secondary_container_dark);
                        long tertiary = dynamicColorSource.a(context, android.R.color.system_tertiary_dark);
                        long onTertiary = dynamicColorSource.a(context, android.R.color.system_on_tertiary_dark);
                        long tertiaryContainer = dynamicColorSource.a(context, android.R.color.system_tertiary_container_dark);
                        long onTertiaryContainer = dynamicColorSource.a(context, android.R.color.system_on_tertiary_container_dark);
                        long background = dynamicColorSource.a(context, android.R.color.system_background_dark);
                        long onBackground = dynamicColorSource.a(context, android.R.color.system_on_background_dark);
                        long surface = dynamicColorSource.a(context, android.R.color.system_surface_dark);
                        long onSurface = dynamicColorSource.a(context, android.R.color.system_on_surface_dark);
                        long surfaceVariant = dynamicColorSource.a(context, android.R.color.system_surface_variant_dark);
                        long onSurfaceVariant = dynamicColorSource.a(context, android.R.color.system_on_surface_variant_dark);
                        long inverseSurface = dynamicColorSource.a(context, android.R.color.system_surface_light);
                        long inverseOnSurface = dynamicColorSource.a(context, android.R.color.system_on_surface_light);
                        long outline = dynamicColorSource.a(context, android.R.color.system_outline_dark);
                        long outlineVariant = dynamicColorSource.a(context, android.R.color.system_outline_variant_dark);
                        long surfaceBright = dynamicColorSource.a(context, android.R.color.system_surface_bright_dark);
                        long surfaceDim = dynamicColorSource.a(context, android.R.color.system_surface_dim_dark);
                        long surfaceContainer = dynamicColorSource.a(context, android.R.color.system_surface_container_dark);
                        long surfaceContainerHigh = dynamicColorSource.a(context, android.R.color.system_surface_container_high_dark);
                        long surfaceContainerHighest = dynamicColorSource.a(context, android.R.color.system_surface_container_highest_dark);
                        long surfaceContainerLow = dynamicColorSource.a(context, android.R.color.system_surface_container_low_dark);
                        long surfaceContainerLowest = dynamicColorSource.a(context, android.R.color.system_surface_container_lowest_dark);
                        // Arguments are positional; the 0L slots and the 331350016 mask are passed
                        // through unchanged to B.a, and the primary resource is read a second time
                        // for the slot after onSurfaceVariant.
                        colors = B.a(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                                dynamicColorSource.a(context, android.R.color.system_primary_dark), inverseSurface, inverseOnSurface, 0L, 0L, 0L, 0L, outline, outlineVariant,
                                0L, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, 331350016, 0);
                    } else {
                        // Before API 34 roles are taken from fields of a palette built from the
                        // context, and the same field serves several roles, such as surface for
                        // both background and surface.
                        M0_2 palette = o0_2.e(context);
                        long surfaceContainerLowest = palette.t;
                        long primary = palette.x;
                        long onPrimary = palette.A;
                        long primaryContainer = palette.z;
                        long onPrimaryContainer = palette.w;
                        long inversePrimary = palette.y;
                        long secondary = palette.E;
                        long onSecondary = palette.H;
                        long secondaryContainer = palette.G;
                        long onSecondaryContainer = palette.D;
                        long tertiary = palette.L;
                        long onTertiary = palette.O;
                        long tertiaryContainer = palette.N;
                        long onTertiaryContainer = palette.K;
                        long surface = palette.s;
                        long onSurface = palette.g;
                        long surfaceVariant = palette.l;
                        // The palette path passes mask 62914560 instead of 331350016, so B.a
                        // receives a different set of zero-valued slots than in the API 34 branch.
                        colors = B.a(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, surface, onSurface, surface, onSurface, surfaceVariant, palette.i, primary, onSurface, palette.o,
                                0L, 0L, 0L, 0L, palette.j, surfaceVariant, palette.u, palette.m, palette.q, palette.p, palette.n, palette.r, surfaceContainerLowest, surface, 62914560, 0);
                    }
                } else if (useDynamic) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        long primary = dynamicColorSource.a(context, android.R.color.system_primary_light);
                        long onPrimary = dynamicColorSource.a(context, android.R.color.system_on_primary_light);
                        long primaryContainer = dynamicColorSource.a(context, android.R.color.system_primary_container_light);
                        long onPrimaryContainer = dynamicColorSource.a(context, android.R.color.system_on_primary_container_light);
                        // The light scheme's inversePrimary is the dark primary, mirroring the
                        // dark branch.
                        long inversePrimary = dynamicColorSource.a(context, android.R.color.system_primary_dark);
                        long secondary = dynamicColorSource.a(context, android.R.color.system_secondary_light);
                        long onSecondary = dynamicColorSource.a(context, android.R.color.system_on_secondary_light);
                        long secondaryContainer = dynamicColorSource.a(context, android.R.color.system_secondary_container_light);
                        long onSecondaryContainer = dynamicColorSource.a(context, android.R.color.system_on_secondary_container_light);
                        long tertiary = dynamicColorSource.a(context, android.R.color.system_tertiary_light);
                        long onTertiary = dynamicColorSource.a(context, android.R.color.system_on_tertiary_light);
                        long tertiaryContainer = dynamicColorSource.a(context, android.R.color.system_tertiary_container_light);
                        long onTertiaryContainer = dynamicColorSource.a(context, android.R.color.system_on_tertiary_container_light);
                        long background = dynamicColorSource.a(context, android.R.color.system_background_light);
                        long onBackground = dynamicColorSource.a(context, android.R.color.system_on_background_light);
                        long surface = dynamicColorSource.a(context, android.R.color.system_surface_light);
                        long onSurface = dynamicColorSource.a(context, android.R.color.system_on_surface_light);
                        long surfaceVariant = dynamicColorSource.a(context, android.R.color.system_surface_variant_light);
                        long onSurfaceVariant = dynamicColorSource.a(context, android.R.color.system_on_surface_variant_light);
                        long inverseSurface = dynamicColorSource.a(context, android.R.color.system_surface_dark);
                        long inverseOnSurface = dynamicColorSource.a(context, android.R.color.system_on_surface_dark);
                        long outline = dynamicColorSource.a(context, android.R.color.system_outline_light);
                        long outlineVariant = dynamicColorSource.a(context, android.R.color.system_outline_variant_light);
                        long surfaceBright = dynamicColorSource.a(context, android.R.color.system_surface_bright_light);
                        long surfaceDim = dynamicColorSource.a(context, android.R.color.system_surface_dim_light);
                        long surfaceContainer = dynamicColorSource.a(context, android.R.color.system_surface_container_light);
                        long surfaceContainerHigh = dynamicColorSource.a(context, android.R.color.system_surface_container_high_light);
                        long surfaceContainerHighest = dynamicColorSource.a(context, android.R.color.system_surface_container_highest_light);
                        long surfaceContainerLow = dynamicColorSource.a(context, android.R.color.system_surface_container_low_light);
                        long surfaceContainerLowest = dynamicColorSource.a(context, android.R.color.system_surface_container_lowest_light);
                        // The light branch builds through B.d, as MaterialColors.lightColors does,
                        // with the same argument order as the dark branch.
                        colors = B.d(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                                dynamicColorSource.a(context, android.R.color.system_primary_light), inverseSurface, inverseOnSurface, 0L, 0L, 0L, 0L, outline, outlineVariant,
                                0L, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, 331350016, 0);
                    } else {
                        // The palette field chosen for each role differs from the dark branch, so
                        // the two mappings cannot be shared.
                        M0_2 palette = o0_2.e(context);
                        long surfaceDim = palette.h;
                        long primary = palette.y;
                        long onPrimary = palette.v;
                        long primaryContainer = palette.w;
                        long onPrimaryContainer = palette.B;
                        long inversePrimary = palette.x;
                        long secondary = palette.F;
                        long onSecondary = palette.C;
                        long secondaryContainer = palette.D;
                        long onSecondaryContainer = palette.I;
                        long tertiary = palette.M;
                        long onTertiary = palette.J;
                        long tertiaryContainer = palette.K;
                        long onTertiaryContainer = palette.P;
                        long surface = palette.b;
                        long onSurface = palette.r;
                        long surfaceVariant = palette.g;
                        colors = B.d(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, surface, onSurface, surface, onSurface, surfaceVariant, palette.l,
                                primary, palette.o, palette.d, 0L, 0L, 0L, 0L, palette.k, palette.i, palette.u, surface, palette.e, palette.f, surfaceVariant, palette.c, palette.a,
                                surfaceDim, 62914560, 0);
                    }
                } else if (darkTheme) {
                    colors = MaterialColors.darkColors;
                } else {
                    colors = MaterialColors.lightColors;
                }
                // Stored in the slot so later recompositions reuse the scheme until theme inputs
                // change.
                composer.b0(colors);
            }
            final z_2 colorScheme = (z_2) colors;
            composer.p(false);
            Y0_2 densityLocal = g0_2.f;
            N0.b_2 density = (N0.b_2) composer.k(densityLocal);
            composer.R(-1253847291);
            // Rebuilt when the ambient density changes or fontScale was marked changed (slot value
            // 256).
            boolean densityChanged = composer.f(density) | (dirty & 896) == 256;
            Object scaledDensity = composer.H();
            if (densityChanged || scaledDensity == empty) {
                float densityValue = density.a();
                // The user factor multiplies the system font scale, e.g. system 1.15 times
                // fontScale 1.2 gives 1.38; pixel density itself is kept.
                float scaledFontScale = density.k() * fontScale;
                scaledDensity = new N0.c_2(densityValue, scaledFontScale);
                composer.b0(scaledDensity);
            }
            final N0.b_2 themedDensity = (N0.b_2) scaledDensity;
            Object strings = m_2.e(composer, false, -1253842468);
            // Strings are chosen only on first composition and never re-checked, so a locale
            // change applies only after this slot is recreated.
            if (strings == empty) {
                Y0_2 stringsLocal = ChatStringsLocal.local;
                // Chinese strings for "zh" locales, English otherwise.
                String language = Locale.getDefault().getLanguage();
                // Any language code matching "zh" selects Chinese; every other language falls back
                // to English.
                if (w_2.l0(false, language, "zh")) {
                    strings = LocalizedUiStrings.CHINESE;
                } else {
                    strings = LocalizedUiStrings.ENGLISH;
                }
                composer.b0(strings);
            }
            q0_2[] providedValues = new q0_2[4];
            final AgentViewModel uiStrings = (AgentViewModel) strings;
            composer.p(false);
            // This replaces the ambient density for the whole subtree, so all text below inherits
            // the scaled font size.
            providedValues[0] = densityLocal.a(themedDensity);
            providedValues[1] = LocalStandardShapes.a(perfProfile);
            providedValues[2] = LocalExtendedShapes.a(deviceProfile);
            providedValues[3] = ChatStringsLocal.local.a(uiStrings);
            // Content is wrapped with the selected color scheme before the four values are
            // provided around it.
            H.d_2.b(providedValues, u_2.b(1744204888, new ThemedContent(2, colorScheme, content), composer), composer, 56);
        }
        H.s0_2 scope = composer.r();
        // A null scope means nothing can restart this call, so no lambda is registered.
        if (scope != null) {
            // The original changed value is captured, not dirty, so a restart compares every
            // argument again.
            scope.d = new ContentLambda(themeMode, dynamicColor, fontScale, perfProfile, deviceProfile, content, changed);
        }
    }
}
