package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formatting of times, token counts and costs for tool replies and the usage screens.
 */
object DurationFormat {

    /** Per-thread "yyyy-MM-dd HH:mm" formatter (SimpleDateFormat is not thread-safe). */
    @JvmField
    val formatter: ThreadLocal<SimpleDateFormat> =
        ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }

    /** Per-thread "yyyy-MM-dd HH:mm:ss" formatter. */
    @JvmField
    val cache: ThreadLocal<SimpleDateFormat> =
        ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }

    /** Local date and time to the minute, e.g. "2024-05-01 07:30". */
    @JvmStatic
    fun format(ms: Long): String = formatter.get()!!.format(Date(ms))

    /** Local date and time to the second, e.g. "2024-05-01 07:30:05". */
    @JvmStatic
    fun formatDateTime(ms: Long): String = cache.get()!!.format(Date(ms))

    /** Token counts with thousands separators, e.g. "12,345". */
    @JvmStatic
    fun formatCount(n: Long): String = String.format(Locale.US, "%,d", n)

    /**
     * Int overload widened to Long, so both give the same text, e.g. 1234567 gives "1,234,567";
     * Locale.US keeps comma grouping on every device.
     */
    @JvmStatic
    fun formatCount(n: Int): String = formatCount(n.toLong())

    /** A cost in US dollars, e.g. "$0.0123". */
    @JvmStatic
    fun formatCost(cost: Double): String = String.format(Locale.US, "$%.4f", cost)

    /** Midnight (local time) of the day holding [ms]. */
    @JvmStatic
    fun startOfDay(ms: Long): Long {
        // Default time zone, as in the formatters, so day boundaries match the formatted dates.
        val cal = Calendar.getInstance()
        cal.timeInMillis = ms
        // HOUR_OF_DAY (0–23) rather than HOUR, so afternoon times also go to midnight, not noon.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /** [text] cut to at most [max] characters, ending in "…" when cut. */
    @JvmStatic
    fun ellipsize(max: Int, text: String): String =
        if (text.length <= max) text else text.take(max - 1) + "…"
}
