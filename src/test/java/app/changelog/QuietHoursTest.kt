package app.changelog

import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test

/** The DeepSeek pricing windows: weekdays 9–12 and 14–18 local time, boundaries rolling past weekends. */
class QuietHoursTest {
    private fun at(day: Int, hour: Int, minute: Int) =
        QuietHours.windowAt(LocalDateTime.of(2026, 12, day, hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())

    /**
     * Inside a window the result holds the time until it ends; outside, the time until the next
     * one starts. For example, 10:30 is 90 min before 12:00.
     */
    @Test
    fun windowsStartInclusiveEndExclusiveAndTheWeekendWaitsForMonday() {
        // 2026-12-11 is a Friday.
        assertEquals(PeakWindow(90 * 60_000L, true), at(11, 10, 30))
        // 12:00 is outside because the end is exclusive, and 14:00 is 2 h away.
        assertEquals(PeakWindow(2 * 3_600_000L, false), at(11, 12, 0))
        // Friday evening and Sunday both wait for Monday 9:00.
        assertEquals(PeakWindow((6 + 48 + 9) * 3_600_000L, false), at(11, 18, 0))
        // Day 13 is a Sunday: 24 h plus 9 h to Monday 9:00.
        assertEquals(PeakWindow(33 * 3_600_000L, false), at(13, 0, 0))
    }
}
