/*
 * Reads an epoch-millisecond instant in the device's default zone and reports whether it falls
 * inside one of the fixed weekday windows, returned as the peak flag of a PeakWindow. It also
 * reports how long until the next window start or end. Weekend days are never inside a window.
 * Both passes rely on quietWindows being non-empty and sorted by start without overlaps, because
 * first() throws on an empty list and the boundary search takes the first boundary still ahead.
 */
package app.changelog;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Iterator;
import java.util.List;

public final class QuietHours {

    // Weekday windows as (start, end) pairs in local time.
    public static final List quietWindows =
            kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[] {
                    new kotlin.Pair(LocalTime.of(9, 0), LocalTime.of(12, 0)),
                    new kotlin.Pair(LocalTime.of(14, 0), LocalTime.of(18, 0))});

    // Whether nowMs falls inside a weekday window, and the time until the next window boundary.
    public static PeakWindow windowAt(long nowMs) {
        // The zone is read at each call, so the same nowMs can classify differently after the
        // device zone changes.
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(nowMs), zone);
        DayOfWeek day = now.getDayOfWeek();
        boolean weekday = (day != DayOfWeek.SATURDAY) && (day != DayOfWeek.SUNDAY);
        LocalTime time = now.toLocalTime();
        boolean peak = false;
        if (weekday) {
            for (Object entry : quietWindows) {
                kotlin.Pair window = (kotlin.Pair) entry;
                // Windows are half-open: 9:00 counts as inside and 12:00 as outside.
                if (!time.isBefore((LocalTime) window.getFirst()) && time.isBefore((LocalTime) window.getSecond())) {
                    peak = true;
                    break;
                }
            }
        }

        LocalTime timeNow = now.toLocalTime();
        DayOfWeek dayNow = now.getDayOfWeek();
        LocalDate date = now.toLocalDate();
        LocalDateTime boundary;
        if (weekday) {
            Iterator it = quietWindows.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Once past the last window, this steps to the next weekday's first start; on
                    // a Friday evening it skips Saturday and Sunday and lands on Monday 9:00.
                    do {
                        date = date.plusDays(1);
                    } while (date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY);
                    boundary = LocalDateTime.of(date, (LocalTime) ((kotlin.Pair) kotlin.collections.CollectionsKt.first(quietWindows)).getFirst());
                    break;
                }
                kotlin.Pair next = (kotlin.Pair) it.next();
                LocalTime start = (LocalTime) next.getFirst();
                LocalTime end = (LocalTime) next.getSecond();
                // Weekday example at 10:30: the first window's start has passed but its end has
                // not, so the boundary is 12:00 and until is 5,400,000 ms. At 13:00 the first
                // window is over, so the second window's start, 14:00, is chosen.
                if (timeNow.isBefore(start)) {
                    boundary = LocalDateTime.of(date, start);
                    break;
                } else if (timeNow.isBefore(end)) {
                    boundary = LocalDateTime.of(date, end);
                    break;
                }
            }
        } else {
            do {
                date = date.plusDays(1);
            } while (date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY);
            boundary = LocalDateTime.of(date, (LocalTime) ((kotlin.Pair) kotlin.collections.CollectionsKt.first(quietWindows)).getFirst());
        }

        // Measures the gap between local date-times, so zone offset changes in between are not
        // counted; the result is clamped to zero or more.
        long until = kotlin.ranges.RangesKt.coerceAtLeast(ChronoUnit.MILLIS.between(now, boundary), 0L);
        return new PeakWindow(until, peak);
    }
}
