/*
 * Turns display metrics, total memory and CPU core count into a DeviceProfile with a LOW, MID or
 * HIGH tier, and turns a PerfMode plus a tier into a ModeConfig. createProfile reads the hardware
 * through the app's system services and uses fixed values when a service is missing or throws,
 * while defaultProfile holds a fixed small-watch profile. createModeConfig picks one of three
 * per-tier base configs, then adjusts it by the mode's declaration position through the private
 * builders and copy helper at the bottom.
 */
package app.changelog

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.jalraren.JalraRenApp
import com.jalraren.domain.model.PerfMode

/** 根据屏幕、内存与 CPU 推算设备档位，并生成各电源模式下的配置 */
object DeviceConfigs {

    /**
     * Fixed small-watch profile whose derived values agree with createProfile's rules: 410×502 px
     * at 320 dpi (density 2) gives 205×251 dp, 205 × 0.08 = 16.4 gives the 16 dp inset, 205 lies
     * in 1..220, and 410/502 ≈ 0.82 is above 0.8.
     */
    @JvmField
    val defaultProfile = deviceProfile(
        tier = DeviceTier.MID,
        screenWidth = 410,
        screenHeight = 502,
        widthDp = 205,
        heightDp = 251,
        densityDpi = 320,
        cornerInsetDp = 16,
        autoCornerInsetDp = 16,
        ramMb = 1024,
        cpuCores = 4,
        isWatch = true,
        sdkInt = 28,
        compactWatch = true,
        squareRound = true,
    )

    @JvmStatic
    fun createProfile(app: JalraRenApp, insetOverrideDp: Int): DeviceProfile {
        // Real display size from the default display, including system-decor areas; if anything
        // throws, the resource metrics are copied into a new DisplayMetrics instead.
        val dm: DisplayMetrics = runCatching {
            (app.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.let { DisplayMetrics().apply { it.getRealMetrics(this) } }
        }.getOrElse {
            app.resources.displayMetrics.let { DisplayMetrics().apply {
                widthPixels = it.widthPixels
                heightPixels = it.heightPixels
                this.densityDpi = it.densityDpi
                density = it.density
                scaledDensity = it.scaledDensity
            } }
        }
        // A zero or negative density becomes 1 so the dp division below stays finite; dp values
        // are truncated, e.g. 320 px at density 1.5 gives 213 dp.
        val density = dm.density.takeIf { it > 0f } ?: 1f
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        val widthDp = (screenWidth / density).toInt()
        val heightDp = (screenHeight / density).toInt()
        val densityDpi = dm.densityDpi

        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val cpuCores = Runtime.getRuntime().availableProcessors()
        // totalMem is in bytes and is floored to whole MB; a missing ActivityManager or any
        // exception gives 1024, which scores 1 below.
        val ramMb = if (am == null) 1024 else {
            runCatching {
                val mi = android.app.ActivityManager.MemoryInfo()
                am.getMemoryInfo(mi)
                (mi.totalMem / (1024 * 1024)).toInt()
            }.getOrDefault(1024)
        }
        val isWatch = app.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)

        // Low-RAM devices and those with 512 MB or less are LOW outright; otherwise the two scores
        // add, e.g. 2048 MB with 4 cores is 2 + 1 = 3 → MID, 4096 MB with 8 cores is 6 → HIGH,
        // 1024 MB with 2 cores is 1 → LOW.
        val tier = if (am?.isLowRamDevice == true || ramMb <= 512) DeviceTier.LOW else {
            val ramScore = when {
                ramMb >= 3072 -> 3; ramMb >= 1536 -> 2; ramMb >= 1024 -> 1; else -> 0
            }
            val cpuScore = when {
                cpuCores >= 8 -> 3; cpuCores >= 6 -> 2; cpuCores >= 4 -> 1; else -> 0
            }
            when {
                ramScore + cpuScore >= 4 -> DeviceTier.HIGH
                ramScore + cpuScore >= 2 -> DeviceTier.MID
                else -> DeviceTier.LOW
            }
        }
        /** 屏幕越宽 → 安全边距越大 */
        val autoCornerInsetDp = if (widthDp <= 0) 12 else (widthDp * 0.08f).toInt().coerceIn(8, 20)
        // A negative override selects the automatic value, and 0 is a real override; automatic
        // examples: 205 dp → 16, 300 dp → 24 clamped to 20, 90 dp → 7 raised to 8.
        val cornerInsetDp = if (insetOverrideDp >= 0) insetOverrideDp else autoCornerInsetDp
        // A width-to-height ratio above 0.8 counts as square or round, e.g. 454×454 → true,
        // 360×640 → 0.56 false; zero height is true before any division.
        val squareRound = screenHeight == 0 || screenWidth.toFloat() / screenHeight > 0.8f

        // compactWatch needs 1 to 220 dp of width, so a zero width is not compact.
        return deviceProfile(
            tier = tier,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            widthDp = widthDp,
            heightDp = heightDp,
            densityDpi = densityDpi,
            cornerInsetDp = cornerInsetDp,
            autoCornerInsetDp = autoCornerInsetDp,
            ramMb = ramMb,
            cpuCores = cpuCores,
            isWatch = isWatch,
            sdkInt = Build.VERSION.SDK_INT,
            compactWatch = widthDp in 1..220,
            squareRound = squareRound,
        )
    }

    @JvmStatic
    fun createModeConfig(mode: PerfMode, tier: DeviceTier): ModeConfig {
        // POWER_SAVE always takes the LOW base, and the returned config then reports LOW as its
        // tier, not the device's tier.
        val effectiveTier = if (mode == PerfMode.POWER_SAVE) DeviceTier.LOW else tier
        val base = when (effectiveTier) {
            DeviceTier.LOW -> modeConfig(
                tier = DeviceTier.LOW,
                mode = mode,
                visibleMessageWindow = 30,
                streamThrottleMs = 220,
                streamMaxChars = 120,
                historyLoadLimit = 40,
                memoryInsightMaxChars = 4000,
                allowCompactMode = false,
                allowHeavyAnimation = false,
                allowSyntaxHighlight = true,
                snapshotHistoryLimit = 60,
                keepReasoningMax = 16,
            )
            DeviceTier.MID -> modeConfig(
                tier = DeviceTier.MID,
                mode = mode,
                visibleMessageWindow = 80,
                streamThrottleMs = 130,
                streamMaxChars = 400,
                historyLoadLimit = 80,
                memoryInsightMaxChars = 12000,
                allowCompactMode = true,
                allowHeavyAnimation = false,
                allowSyntaxHighlight = true,
                snapshotHistoryLimit = 150,
                keepReasoningMax = 24,
            )
            DeviceTier.HIGH -> modeConfig(
                tier = DeviceTier.HIGH,
                mode = mode,
                visibleMessageWindow = 200,
                streamThrottleMs = 70,
                streamMaxChars = 1200,
                historyLoadLimit = 200,
                memoryInsightMaxChars = 40000,
                allowCompactMode = true,
                allowHeavyAnimation = true,
                allowSyntaxHighlight = true,
                snapshotHistoryLimit = 400,
                keepReasoningMax = 40,
            )
        }

        // 按 PerfMode 的声明顺序在基础配置上做调整
        return when (mode.ordinal) {
            // Reordering PerfMode entries changes which adjustment each mode receives.
            0 -> base
            // Ordinal 1 tightens the base: throttle at least 260 ms (LOW 220 → 260, HIGH 70 →
            // 260), window at most 24, compact and heavy animation both off.
            1 -> base.copy(
                visibleMessageWindow = minOf(base.visibleMessageWindow, 24),
                streamThrottleMs = maxOf(base.streamThrottleMs, 260L),
                allowCompactMode = false,
                allowHeavyAnimation = false,
                snapshotHistoryLimit = minOf(base.snapshotHistoryLimit, 40),
            )
            // Ordinal 2 only slows streaming and drops heavy animation: HIGH 70 → 110 ms, while
            // LOW 220 and MID 130 stay.
            2 -> base.copy(
                streamThrottleMs = maxOf(base.streamThrottleMs, 110L),
                allowHeavyAnimation = false,
            )
            // Ordinal 3 fixes the throttle at 60 ms on every tier and raises the window to at
            // least 120 (LOW 30 → 120, HIGH 200 stays).
            3 -> base.copy(
                visibleMessageWindow = maxOf(base.visibleMessageWindow, 120),
                streamThrottleMs = 60L,
                allowCompactMode = true,
                allowHeavyAnimation = true,
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

}

/** Builds a DeviceProfile from named values; the arguments follow the constructor order. */
private fun deviceProfile(
    tier: DeviceTier,
    screenWidth: Int,
    screenHeight: Int,
    widthDp: Int,
    heightDp: Int,
    densityDpi: Int,
    cornerInsetDp: Int,
    autoCornerInsetDp: Int,
    ramMb: Int,
    cpuCores: Int,
    isWatch: Boolean,
    sdkInt: Int,
    compactWatch: Boolean,
    squareRound: Boolean,
) = DeviceProfile(
    tier, screenWidth, screenHeight, widthDp, heightDp, densityDpi, cornerInsetDp, autoCornerInsetDp,
    ramMb, cpuCores, isWatch, sdkInt, compactWatch, squareRound,
)

/**
 * Builds a ModeConfig from named values; the arguments follow the constructor order
 * (window = maxRenderedMessages, compact mode = enableAnimations, heavy animation =
 * enableCodeHighlight, syntax highlight = enableHaptics, snapshot limit = historyLoadLimit).
 */
private fun modeConfig(
    tier: DeviceTier,
    mode: PerfMode,
    visibleMessageWindow: Int,
    streamThrottleMs: Long,
    streamMaxChars: Int,
    historyLoadLimit: Int,
    memoryInsightMaxChars: Int,
    allowCompactMode: Boolean,
    allowHeavyAnimation: Boolean,
    allowSyntaxHighlight: Boolean,
    snapshotHistoryLimit: Int,
    keepReasoningMax: Int,
) = ModeConfig(
    tier, mode, visibleMessageWindow, streamThrottleMs, streamMaxChars, historyLoadLimit,
    memoryInsightMaxChars, allowCompactMode, allowHeavyAnimation, allowSyntaxHighlight,
    snapshotHistoryLimit, keepReasoningMax,
)

/**
 * Lets the adjustments read the window under its local name; it is maxRenderedMessages.
 */
private val ModeConfig.visibleMessageWindow: Int get() = maxRenderedMessages

/**
 * base.snapshotHistoryLimit in the adjustments reads historyLoadLimit.
 */
private val ModeConfig.snapshotHistoryLimit: Int get() = historyLoadLimit

/** Copy with the named values changed; every other value stays as in this config. */
private fun ModeConfig.copy(
    visibleMessageWindow: Int = maxRenderedMessages,
    streamThrottleMs: Long = this.streamThrottleMs,
    allowCompactMode: Boolean = enableAnimations,
    allowHeavyAnimation: Boolean = enableCodeHighlight,
    snapshotHistoryLimit: Int = historyLoadLimit,
) = ModeConfig.copyWith(
    this, visibleMessageWindow, streamThrottleMs, allowCompactMode, allowHeavyAnimation, enableHaptics,
    snapshotHistoryLimit, 0,
)
