package app.client.common.core.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Period starts of the notice cycles: a notice shown in an earlier period than now is due again. */
public class DateUtilsTest {

    private static long at(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    private static long start(Calendar c) {
        return c.getTimeInMillis();
    }

    @Test
    public void dayStartsAtMidnightAndThePreviousIsTheDayBefore() {
        assertEquals(at(2026, Calendar.MARCH, 15, 0), start(DateUtils.getPeriodStart(at(2026, Calendar.MARCH, 15, 18), DateUtils.DAILY)));
        assertEquals(at(2026, Calendar.MARCH, 14, 0), start(DateUtils.getPreviousPeriodStart(at(2026, Calendar.MARCH, 15, 18), DateUtils.DAILY)));
    }

    @Test
    public void weeksRunMondayToSunday() {
        long sunday = at(2026, Calendar.DECEMBER, 13, 0);
        assertEquals(sunday, start(DateUtils.getPreviousPeriodStart(at(2026, Calendar.DECEMBER, 16, 9), DateUtils.WEEKLY)));
        assertEquals(sunday, start(DateUtils.getPreviousPeriodStart(at(2026, Calendar.DECEMBER, 20, 9), DateUtils.WEEKLY)));
        assertEquals(sunday, start(DateUtils.getPreviousPeriodStart(at(2026, Calendar.DECEMBER, 14, 9), DateUtils.WEEKLY)));
    }

    @Test
    public void monthStartsOnTheFirstSoANewMonthMakesANoticeDue() {
        Calendar march = DateUtils.getPeriodStart(at(2026, Calendar.MARCH, 15, 9), DateUtils.MONTHLY);
        assertEquals(1, march.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, march.get(Calendar.MONTH));
        Calendar previous = DateUtils.getPreviousPeriodStart(at(2026, Calendar.MARCH, 15, 9), DateUtils.MONTHLY);
        assertTrue("shown in February", previous.compareTo(DateUtils.getPeriodStart(at(2026, Calendar.FEBRUARY, 10, 9), DateUtils.MONTHLY)) >= 0);
        assertTrue("shown in March", previous.compareTo(DateUtils.getPeriodStart(at(2026, Calendar.MARCH, 2, 9), DateUtils.MONTHLY)) < 0);
    }
}
