/*
 * Tests DateFormate.getWorkdayTimeInDate on dates parsed by stringToDate. A Monday-to-Friday week
 * counts 4, and a Saturday or Sunday at either end gives the same 4.
 */
package deyi.delivery.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The workday count that a renewal's Monday-to-Friday delivery is priced on (2026-12-14 is a Monday). */
public class DateFormateTest {

    private static int workdays(String from, String to) {
        return DateFormate.getWorkdayTimeInDate(DateFormate.stringToDate(from), DateFormate.stringToDate(to));
    }

    @Test
    public void aWeekendEndCountsAsTheMondayOrFridayNextToIt() {
        // Monday the 14th to Friday the 18th gives 4, not 5, so both ends are not counted.
        assertEquals(4, workdays("2026-12-14", "2026-12-18"));
        assertEquals(4, workdays("2026-12-12", "2026-12-18"));
        assertEquals(4, workdays("2026-12-13", "2026-12-18"));
        assertEquals(4, workdays("2026-12-14", "2026-12-19"));
        assertEquals(4, workdays("2026-12-14", "2026-12-20"));
    }
}
