package app.tools

import android.app.AlarmManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Vibrator
import androidx.compose.runtime.mutableStateListOf
import androidx.core.content.FileProvider
import app.chat.ui.SettingsRouteRegistrar
import app.navigation.BackStack
import app.navigation.Route
import app.navigation.UsageRoute
import app.tools.ToolCalls.call
import app.tools.ToolCalls.container
import app.tools.ToolCalls.failure
import app.tools.ToolCalls.ok
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tools that use the device: maths, clock, device facts, vibrator, clipboard, alarms, calendar, files and screens. */
@RunWith(RobolectricTestRunner::class)
class DeviceToolsTest {
    private val app get() = container.app

    @Test
    fun calculateEvaluatesAndExplainsBadExpressions() {
        // (12+8)*3/2 = 20*3/2 = 30; a whole result is printed without decimals.
        assertEquals("(12+8)*3/2 = 30", ok(call("calculate", "expression" to "(12+8)*3/2")))
        // "^" is a power: sqrt(144) + 2^3 = 12 + 8 = 20.
        assertEquals("sqrt(144)+2^3 = 20", ok(call("calculate", "expression" to "sqrt(144)+2^3")))
        assertEquals("表达式无法计算：除数不能为 0", failure(call("calculate", "expression" to "1/0")))
        // Positions count from 0: '*' is at index 2 of "2+*3".
        assertEquals("表达式无法计算：位置 2 处出现无法识别的字符 '*'", failure(call("calculate", "expression" to "2+*3")))
        assertEquals("缺少 expression 参数", failure(call("calculate")))
    }

    @Test
    fun unitConvertWithinOneKindOfQuantityOnly() {
        // The ratio is rounded to 6 places, while the result uses the full factor: 5 × 0.621371192
        // = 3.10685596, shown as 3.106856.
        assertEquals("5 km = 3.106856 mile（1 km = 0.621371 mile）", ok(call("unit_convert", "value" to 5, "from" to "km", "to" to "mile")))
        // Temperatures have offsets, so no per-unit ratio is added.
        assertEquals("100 c = 212 f", ok(call("unit_convert", "value" to 100, "from" to "C", "to" to "f")))
        assertEquals("「km」和「kg」不是同一类量（长度 vs 重量），无法换算。", failure(call("unit_convert", "value" to 1, "from" to "km", "to" to "kg")))
        // A value that is not a number is reported before the units are compared.
        assertEquals("value「abc」不是数字", failure(call("unit_convert", "value" to "abc", "from" to "km", "to" to "kg")))
        assertTrue(failure(call("unit_convert", "value" to 1, "from" to "parsec", "to" to "km")).startsWith("不认识的单位「parsec」。支持：mm, cm, m, km,"))
        assertEquals("缺少 to 参数", failure(call("unit_convert", "value" to 1, "from" to "km")))
    }

    @Test
    fun dateTimeReportsTheCurrentMoment() {
        val before = System.currentTimeMillis()
        val lines = ok(call("get_datetime")).lines()
        // The fourth line holds the Unix millis, which must fall between the readings taken before
        // and after the call.
        val millis = lines[3].removePrefix("Unix 毫秒：").toLong()
        assertTrue(millis in before..System.currentTimeMillis())
        assertEquals("本地时间：" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis)), lines[0])
        assertEquals("星期：" + SimpleDateFormat("EEEE", Locale.getDefault()).format(Date(millis)), lines[1])
        assertTrue(lines[2], lines[2].matches(Regex("时区：.+（UTC[+-][0-9:]+）")))
    }

    @Test
    fun deviceInfoReportsTheProfileAndLiveBattery() {
        // The battery level is read live from BatteryManager when the tool runs.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        val p = container.uiStateHolder.value
        val lines = ok(call("get_device_info")).lines()
        // The screen line comes from the device profile the container holds.
        assertEquals("屏幕：${p.screenWidthPx}×${p.screenHeightPx} @${p.densityDpi}dpi · ${p.screenWidthDp}×${p.screenHeightDp}dp", lines[2])
        assertEquals("性能档位：${p.tier.name}", lines[4])
        assertEquals("电量：80%", lines[5])
        assertTrue(lines[6], lines[6].startsWith("存储：可用 "))
    }

    @Test
    fun vibrateBuzzesTheAskedTimesWithGapsBetween() {
        assertEquals("已震动 3 次（每次 100ms）", ok(call("vibrate", "times" to 3, "duration_ms" to 100)))
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // The pattern starts with a 0 ms delay, then alternates 100 ms buzzes and 200 ms gaps,
        // with no gap after the last buzz. A repeat of -1 plays it once.
        assertArrayEquals(longArrayOf(0, 100, 200, 100, 200, 100), vibrator.pattern)
        assertEquals(-1, vibrator.repeat)
        // Out-of-range values are clamped: at most 5 buzzes of at most 3 s.
        assertEquals("已震动 5 次（每次 3000ms）", ok(call("vibrate", "times" to 9, "duration_ms" to 10_000)))
    }

    @Test
    fun clipboardReadGivesTheCopiedText() {
        // An empty clipboard is a failure, not an empty reply.
        assertTrue(failure(call("get_clipboard")).startsWith("剪贴板是空的，或系统不允许读取"))
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("t", "hello clip"))
        // The count is the length of the text: 10 for "hello clip".
        assertEquals("剪贴板内容（10 字）：\nhello clip", ok(call("get_clipboard")))
    }

    @Test
    fun alarmsAreSetListedAndCancelledInAlarmManager() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val next = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            // 07:30 means today when it is still ahead, otherwise tomorrow.
            if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
        val shown = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(next))

        // The label is trimmed, and the first alarm gets id 1.
        assertEquals("已设置闹钟「起床」（$shown），id=1。", ok(call("set_alarm", "time" to "07:30", "label" to " 起床 ")))
        val scheduled = alarms.scheduledAlarms.single()
        assertEquals(next, scheduled.triggerAtMs)
        val fired = shadowOf(scheduled.operation).savedIntent
        // The alarm's PendingIntent broadcasts to the app's alarm receiver.
        assertEquals("com.jalraren.action.ALARM_FIRE" to "com.jalraren.service.AlarmReceiver", fired.action to fired.component!!.className)

        val listed = ok(call("list_alarms"))
        // substring(5) drops "yyyy-": the list shows the time without the year.
        assertTrue(listed, listed.startsWith("共 1 个待响闹钟：\n- id=1  「起床」  " + shown.substring(5)))
        assertEquals("已取消闹钟「起床」（$shown）", ok(call("cancel_alarm", "id" to 1)))
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals("当前没有待响的闹钟。", ok(call("list_alarms")))

        // Once cancelled, id 1 is unknown.
        assertEquals("没有 id=1 的闹钟，可以先用 list_alarms 看看现有的。", failure(call("cancel_alarm", "id" to 1)))
        assertEquals("缺少 id 参数，可以先用 list_alarms 查看", failure(call("cancel_alarm")))
        assertEquals("缺少 time 参数", failure(call("set_alarm", "label" to "x")))
        // Hours run 00–23, so 24:10 is refused.
        assertEquals("时间「24:10」看不懂。请用 24 小时制的 HH:mm，例如 time=\"07:30\"。", failure(call("set_alarm", "time" to "24:10")))
        // A refused set_alarm schedules nothing.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun createEventRefusesIncompleteInputWithoutOpeningTheCalendar() {
        // The time and date split delimiters and these messages are hidden (blank) strings, so no
        // time is ever understood and the calendar screen cannot be reached (see the report).
        assertEquals("", failure(call("create_event", "time" to "15:00")))
        assertEquals("", failure(call("create_event", "title" to "牙医")))
        assertTrue(failure(call("create_event", "title" to "牙医", "time" to "下午三点")).endsWith("下午三点」看不懂。请用 time=\"15:00\" 加上可选 date=\"今天/明天/后天/2026-10-20\"。"))
        // None of the refusals starts an activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun openFileAsksTheSystemToViewTheWorkspaceFile() {
        // FileProvider keeps the roots it read per authority in a static map, which would still
        // hold an earlier test's folders; this test's app needs its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // open_file refuses missing files, so the file is written first.
        ok(call("write_file", "path" to "dist/index.html", "content" to "<p>x</p>"))
        assertEquals("已请求系统打开「dist/index.html」。", ok(call("open_file", "path" to "dist/index.html")))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // file_paths.xml names the app's files folder "files" and its external files folder (the default workspace place) "external".
        val place = if (container.workspace.root == container.externalWorkspaceDir) "external" else "files"
        assertEquals("content://com.jalraren.files/$place/workspace/dist/index.html" to "text/html", view.data.toString() to view.type)
        // The viewer gets a read grant on the content URI.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        assertEquals("缺少 path 参数", failure(call("open_file")))
        assertEquals("路径「../x」不合法，请用相对路径。", failure(call("open_file", "path" to "../x")))
        assertEquals("「nope.html」还不存在。如果是要看构建产物，先调用 build_project。", failure(call("open_file", "path" to "nope.html")))
    }

    @Test
    fun openScreenNavigatesOnlyThroughARegisteredNavigator() {
        // Nothing in the app registers the navigator yet (see the report), so the tool says so.
        assertEquals("当前界面不在前台，无法跳转。请直接告诉用户该怎么操作。", failure(call("open_screen", "screen" to "usage")))
        // The settings navigator the UI is meant to register: kind 1 pushes the section's route.
        val backStack = BackStack(mutableStateListOf<Route>())
        container.todoRepository.agentCache = SettingsRouteRegistrar(backStack, 1)
        // The name is trimmed, and "用量" is accepted for usage.
        assertEquals("已为用户打开「用量统计」页面。", ok(call("open_screen", "screen" to " 用量 ")))
        // Exactly one route is pushed: the usage page.
        assertEquals(listOf<Route>(UsageRoute.INSTANCE), backStack.stack.toList())
        // An unknown name is echoed lowercased, with the list of known screens.
        assertEquals(
            "没有名为「xyz」的页面。可用：settings, providers, usage, workspace, sessions, diagnostics, about, exec",
            failure(call("open_screen", "screen" to "XYZ")),
        )
        assertEquals("缺少 screen 参数", failure(call("open_screen")))
    }
}
