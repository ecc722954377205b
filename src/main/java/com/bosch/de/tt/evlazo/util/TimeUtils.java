/*
 * Adds minute-of-day, time-offset and weekday helpers and fixed-pattern date formatting on top of
 * the library TimeUtils.
 */
package com.bosch.de.tt.evlazo.util;

import com.bosch.de.tt.evlazo.domain.model.WeekDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils extends com.bosch.tt.icomdata.util.TimeUtils {

    public static final String HOLIDAY_MODE_DATE_REPRESENTATION_FORMAT = "dd MMMM yyyy";
    public static final String ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String GATEWAY_DAY_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Uses the device's default time zone; 13:45 gives 13*60+45 = 825.
     */
    public static int convertToMinutes(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        return hours * 60 + minutes;
    }

    /**
     * Integer division, so 119 minutes gives hour 1.
     */
    public static int timeToHourOfDay(int total_minutes) {
        int timeInHoursOfDay = total_minutes / 60;

        return timeInHoursOfDay;
    }

    /**
     * Truncating division: 2500 ms apart gives 2, and a current timestamp earlier than the old one
     * gives a negative value.
     */
    public static long getTimeOffsetInSeconds(Date oldTimestamp, Date currentTimestamp) {
        long diffSeconds = (currentTimestamp.getTime() - oldTimestamp.getTime()) / 1000;

        return diffSeconds;
    }

    public static Date dateWithSecondsOffset(long offsetInSeconds) {
        long now = new Date().getTime();

        // Subtracts, so a positive offset lies in the past, e.g. 60 means one minute ago.
        return new Date(now - offsetInSeconds * 1000);
    }

    public static WeekDay dayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday as 1 through Saturday as 7, so Monday becomes 0, Saturday 5, and
        // Sunday's -1 is special-cased. This relies on WeekDay being declared starting with
        // Monday.
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (dayIndex == -1) {
            return WeekDay.SUNDAY;
        }
        return WeekDay.values()[dayIndex];
    }

    public static String getDateTimeByFormatter(String formatMask, Date date) {
        // The German locale fixes month and day names, e.g. in the holiday pattern dd MMMM yyyy.
        return new SimpleDateFormat(formatMask, Locale.GERMANY).format(date);
    }

    public static String getCurrentDeviceTimeFormatted() {
        return new SimpleDateFormat(ISO8601_FORMAT).format(new Date());
    }

    public static String getFuelCellDateFormat(final Date today) {
        return new SimpleDateFormat("dd.MM.yy").format(today);
    }

    /**
     * Formats both days as yyyy-MM-dd and joins them with a slash.
     */
    public static String getPrineNixFormattedDate(Calendar start, Calendar end) {
        DateFormat df = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT, Locale.getDefault());
        return df.format(start.getTime()) + "/" + df.format(end.getTime());
    }

    public static String getAveragePriceTodayDate(String todayDate) {
        // Builds a whole-day interval, e.g. "D" gives "DT00:00:00/DT23:59:59".
        return todayDate + "T00:00:00/" + todayDate + "T" + "23:59:59";
    }
}
