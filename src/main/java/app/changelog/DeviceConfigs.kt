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
     * Fallback profile. Its values agree at density 2: 410×502 px is 205×251 dp, and 8% of 205 dp
     * gives the 16 dp inset.
     */
    @JvmField
    val defaultProfile = DeviceProfile(
        DeviceTier.MID,
        410,
        502,
        205,
        251,
        320,
        16,
        16,
        1024,
        4,
        true,
        28,
        true,
        true,
    )

    @JvmStatic
    fun createProfile(app: JalraRenApp, insetOverrideDp: Int): DeviceProfile {
        // Real metrics include the system bars. If this lookup throws, the resource metrics are
        // copied field by field instead.
        val dm: DisplayMetrics = runCatching {
            (app.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.let { DisplayMetrics().apply { it.getRealMetrics(this) } }
        }.getOrElse {
            app.resources.displayMetrics.let { DisplayMetrics().apply {
                widthPixels = it.widthPixels
                heightPixels = it.heightPixels
                it.densityDpi
                density = it.density
                scaledDensity = it.scaledDensity
            } }
        }
        // A reported density of 0 would make the dp division meaningless, so it is treated as 1.
        val density = dm.density.takeIf { it > 0f } ?: 1f
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        // The cast truncates: 454 px at density 2.0 gives 227 dp.
        val widthDp = (screenWidth / density).toInt()
        val heightDp = (screenHeight / density).toInt()
        val densityDpi = dm.densityDpi

        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val cpuCores = Runtime.getRuntime().availableProcessors()
        // Assumes 1024 MB when the service is missing or the memory query throws.
        val ramMb = if (am == null) 1024 else {
            runCatching {
                val mi = android.app.ActivityManager.MemoryInfo()
                am.getMemoryInfo(mi)
                (mi.totalMem / (1024 * 1024)).toInt()
            }.getOrDefault(1024)
        }
        val isWatch = app.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)

        // A low-RAM flag or at most 512 MB forces LOW whatever the CPU. Otherwise the scores add
        // up: 2048 MB (2) plus 4 cores (1) gives 3, which is MID. 3072 MB plus 8 cores gives 6,
        // which is HIGH.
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
        // Any negative override selects the automatic inset. Zero is a valid explicit override.
        val cornerInsetDp = if (insetOverrideDp >= 0) insetOverrideDp else autoCornerInsetDp
        // A width/height ratio above 0.8 counts as square or round. Zero height also counts, which
        // avoids the division.
        val squareRound = screenHeight == 0 || screenWidth.toFloat() / screenHeight > 0.8f

        return DeviceProfile(
            tier,
            screenWidth,
            screenHeight,
            widthDp,
            heightDp,
            densityDpi,
            cornerInsetDp,
            autoCornerInsetDp,
            ramMb,
            cpuCores,
            isWatch,
            Build.VERSION.SDK_INT,
            widthDp in 1..220,
            squareRound,
        )
    }

    @JvmStatic
    fun createModeConfig(mode: PerfMode, tier: DeviceTier): ModeConfig {
        // Power save always starts from the LOW base, whatever the device tier.
        val effectiveTier = if (mode == PerfMode.POWER_SAVE) DeviceTier.LOW else tier
        val base = when (effectiveTier) {
            DeviceTier.LOW -> ModeConfig(
                DeviceTier.LOW,
                mode,
                30,
                220L,
                120,
                40,
                4000,
                false,
                false,
                true,
                60,
                16,
            )
            DeviceTier.MID -> ModeConfig(
                DeviceTier.MID,
                mode,
                80,
                130L,
                400,
                80,
                12000,
                true,
                false,
                true,
                150,
                24,
            )
            DeviceTier.HIGH -> ModeConfig(
                DeviceTier.HIGH,
                mode,
                200,
                70L,
                1200,
                200,
                40000,
                true,
                true,
                true,
                400,
                40,
            )
        }

        // 按 PerfMode 的声明顺序在基础配置上做调整
        return when (mode.ordinal) {
            // Reordering PerfMode entries changes which adjustment each mode receives.
            0 -> base
            // Caps the window at 24 and raises the throttle to at least 260 ms. For example, the
            // HIGH base of 70 ms becomes 260.
            1 -> ModeConfig.copyWith(
                base,
                minOf(base.maxRenderedMessages, 24),
                maxOf(base.streamThrottleMs, 260L),
                false,
                false,
                false,
                minOf(base.historyLoadLimit, 40),
                512,
            )
            2 -> ModeConfig.copyWith(
                base,
                0,
                maxOf(base.streamThrottleMs, 110L),
                false,
                false,
                false,
                0,
                4 or 128 or 512 or 1024,
            )
            // Sets the throttle to 60 ms and the window to at least 120, even on the LOW base.
            3 -> ModeConfig.copyWith(
                base,
                maxOf(base.maxRenderedMessages, 120),
                60L,
                true,
                true,
                false,
                0,
                512 or 1024,
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
