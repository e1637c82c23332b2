/*
 * Computes local-midnight boundaries of daily, weekly and monthly periods with the default-zone
 * Calendar. It also gives elapsed whole days and formatted dates. getPreviousPeriodStart builds on
 * getPeriodStart and then shifts the result by period type.
 */
package app.client.common.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.sdk.core.base.StringResolver;

public class DateUtils {

    public static final int DAILY = 1;
    public static final int WEEKLY = 2;
    public static final int MONTHLY = 3;

    /**
     * Shifts the current period's start back by one period. Any period value other than the three
     * constants is treated as daily.
     */
    public static Calendar getPreviousPeriodStart(long timestamp, int period) {
        Calendar currentPeriod = getPeriodStart(timestamp, period);

        switch (period) {
            case DAILY:
                currentPeriod.add(Calendar.DAY_OF_YEAR, -1);
                break;
            case WEEKLY:
                // getPeriodStart gives the day's midnight even for WEEKLY, so the week boundary is
                // found here. DAY_OF_WEEK runs from Sunday=1 to Saturday=7.
                int dayOfWeek = currentPeriod.get(Calendar.DAY_OF_WEEK);
                UserSession.noOpSave(StringResolver.resolve(""), StringResolver.resolve("") + dayOfWeek);
                if (dayOfWeek == Calendar.SUNDAY) {
                    currentPeriod.add(Calendar.WEEK_OF_YEAR, -1);
                }
                // Wednesday gives dayOfWeek 4, so daysToMinus is -3 and the result is the
                // preceding Sunday. For a Sunday, the week is first moved back by one and
                // daysToMinus is 0, landing on the Sunday seven days earlier.
                int daysToMinus = dayOfWeek * (-1) + 1;
                currentPeriod.add(Calendar.DAY_OF_YEAR, daysToMinus);
                break;
            case MONTHLY:
                // For MONTHLY the start is already the 1st, so one month back gives the 1st of the
                // prior month. Calendar rolls the year, so January goes to December.
                currentPeriod.add(Calendar.MONTH, -1);
                break;
            default:
                currentPeriod.add(Calendar.DAY_OF_YEAR, -1);
                break;
        }

        return currentPeriod;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long daysBetween(long startTime, long endTime) {
        // Uses a fixed 86,400,000 ms per day and integer division truncates toward zero. So 36
        // hours gives 1, and an end before the start gives a negative or zero count.
        return (endTime - startTime) / (1000L * 60L * 60L * 24L);
    }

    public static String formatDate(Calendar calendar) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe to share.
        SimpleDateFormat fmt = new SimpleDateFormat(StringResolver.resolve(""));
        return fmt.format(calendar.getTimeInMillis());
    }

    /**
     * Reads year, month and day from the timestamp, then sets them with zero hours, minutes and
     * seconds on a fresh Calendar. MONTHLY also forces day 1.
     */
    public static Calendar getPeriodStart(long timestamp, int period) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        Calendar calendar = Calendar.getInstance();
        if (period == MONTHLY) {
            calendar.set(year, month, 1, 0, 0, 0);
        } else {
            calendar.set(year, month, day, 0, 0, 0);
        }
        // set(y, m, d, h, min, s) leaves the milliseconds from the fresh instance's current time,
        // so they must be cleared for equal inputs to give equal results.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

}
