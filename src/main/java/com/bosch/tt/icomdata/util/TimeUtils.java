package com.bosch.tt.icomdata.util;

import app.billing.MessageBuilder;

import com.bosch.tt.icomdata.block.StringValue;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Logger;

/**
 * Utility class for dealing with time and dates.
 */
public class TimeUtils {

    /**
     * The logger.
     */
    public static final Logger logger = Logger.getLogger(TimeUtils.class.getName());

    /**
     * The Constant ISO8601_FORMAT. No timezone is added at the end.
     */
    public static final String ISO8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Day date format, without time.
     */
    public static final String GATEWAY_DAY_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Date time with month name.
     *
     * @return the simple date format
     */
    public static SimpleDateFormat dateTimeWithMonthName() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
        // The format uses GMT and the default locale for month names. For example, "05 March 2024"
        // is produced for that day in GMT, whatever the local zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        return sdf;
    }

    /**
     * Gets the Date from String in iso8601 format. For this the format should be yyyy-MM-dd'T'HH:mm:ss
     *
     * @param date the date
     * @return the Date as java.util.Date object
     * @throws ParseException the parse exception
     */
    public static Date getDateFromString(String date) throws ParseException {

        // The parser uses the default time zone because the format has no zone part.
        SimpleDateFormat isoDateFormatter = new SimpleDateFormat(ISO8601_FORMAT);
        return isoDateFormatter.parse(date);
    }

    /**
     * Gets the end date.
     *
     * @param date the date
     * @return the end date
     * @throws ParseException the parse exception
     */
    public static Date getEndDate(String date) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT);
        // The date is expected as "start/end", for example "2024-01-01/2024-01-10". Text without
        // "/" throws ArrayIndexOutOfBoundsException, not ParseException.
        String endDate = date.split("/")[1];
        Date dEndDate = sdf.parse(endDate);

        return dEndDate;
    }

    /**
     * Gets the start date.
     *
     * @param date the date
     * @return the start date
     * @throws ParseException the parse exception
     */
    public static Date getStartDate(String date) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT);
        String startDate = date.split("/")[0];
        Date dStartDate = sdf.parse(startDate);

        return dStartDate;
    }

    /**
     * Gets the calendar as string with month name. The method gets calendar and transforms it into
     * string, formatted with the full month name instead of numbers
     *
     * @param calendar the calendar
     * @return the string with month name
     */
    public static String getStringWithMonthName(Calendar calendar) {
        return dateTimeWithMonthName().format(calendar.getTime());
    }

    /**
     * Checks if is same day.
     *
     * @param cal1 the cal 1
     * @param cal2 the cal 2
     * @return true, if is same day
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Comparing DAY_OF_YEAR together with YEAR would be enough on its own; the MONTH test adds
        // nothing but is harmless.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Checks if is today between holiday date.
     *
     * @param holiday the holiday period, format yyyy-MM-dd/yyyy-MM-dd
     * @param today   the current date in ISO 8601 format
     * @return true, if is today between holiday date
     */
    public static boolean isTodayBetweenHolidayDate(String holiday, String today) {

        Calendar calendarCurrentDate = Calendar.getInstance();
        try {
            // If today cannot be parsed, the current time is used instead and the error is only
            // logged.
            calendarCurrentDate.setTime(new SimpleDateFormat(ISO8601_FORMAT).parse(today));
        } catch (ParseException e) {
            logger.warning(e.getMessage());
        }
        Calendar calendarHolidayAtFrom = Calendar.getInstance();
        Calendar calendarHolidayAtUntil = Calendar.getInstance();

        logger.info(MessageBuilder.start("CURRENT DATE: ").append(calendarCurrentDate.toString()).toString());

        boolean result = false;

        DateFormat formatter = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT, Locale.getDefault());
        try {
            String stringHolidayAtFrom = holiday.split("/")[0];
            String stringHolidayAtUntil = holiday.split("/")[1];

            calendarHolidayAtFrom.setTime(formatter.parse(stringHolidayAtFrom));
            calendarHolidayAtUntil.setTime(formatter.parse(stringHolidayAtUntil));

            // Both ends of the holiday are inclusive by calendar day, through isSameDay. A holiday
            // text without "/" throws ArrayIndexOutOfBoundsException, which is not caught here.
            result = isBetweenDates(calendarHolidayAtFrom, calendarHolidayAtUntil, calendarCurrentDate);

        } catch (ParseException e) {
            logger.warning(MessageBuilder.start("Error parsing dates in holiday mode status - ").append(e.getMessage()).toString());
        }
        return result;
    }

    /**
     * Start end date string representation of a calendar. When we have start date and end date of
     * holiday mode, we need to create a string representation of them,that string should look on format
     * yyyy-mm-dd/yyyy-mm-dd
     *
     * @param calNow the cal now
     * @param calEnd the cal end
     * @return the string
     */
    public static String startEndDateString(Calendar calNow, Calendar calEnd) {

        DateFormat dateFormat = new SimpleDateFormat(GATEWAY_DAY_DATE_FORMAT);

        Date now = calNow.getTime();
        String nowStr = dateFormat.format(now);

        Date endOfYear = calEnd.getTime();
        String endOfYearStr = dateFormat.format(endOfYear);

        return String.format("%s/%s", nowStr, endOfYearStr);
    }

    /**
     * Time to string date.
     *
     * @param value the value
     * @return the {@link String}
     */
    public static String timeToStringDate(int value) {

        // The value is minutes since midnight, for example 1530 becomes "01:30" because 25 hours
        // wrap to 1. Negative values are not wrapped.
        int hours = value / 60;
        int minutes = value % 60;

        if (hours > 23) {
            hours = hours % 24;
        }

        java.text.NumberFormat nf = new DecimalFormat("00");

        return nf.format(hours) + ":" + nf.format(minutes);
    }

    /**
     * Gets the end date from string value.
     *
     * @param value the value
     * @return the end date from string value, format yyyy-MM-dd
     */
    public static String getEndDateFromStringValue(StringValue value) {

        String endDate = "";
        try {
            // A missing "/" gives an empty string instead of an exception. A null value or a null
            // value text still throws.
            endDate = value.getValue().split("/")[1];
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return endDate;
    }

    /**
     * Gets the start date from string value.
     *
     * @param value the value
     * @return the start date from string value, format yyyy-MM-dd
     */
    public static String getStartDateFromStringValue(StringValue value) {

        String startDate = "";
        try {
            startDate = value.getValue().split("/")[0];
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return startDate;
    }

    /**
     * Checks if today is between start and end date.
     *
     * @param fromDate the from date
     * @param untilDate the until date
     * @param today the today
     * @return true, if is between dates
     */
    public static boolean isBetweenDates(Calendar fromDate, Calendar untilDate, Calendar today) {
        // The range is inclusive: a day equal to either end counts even when its time is outside
        // the range. && binds tighter than ||, so the first pair is tested together.
        return (today.after(fromDate) && today.before(untilDate) || isSameDay(today, fromDate)
                || isSameDay(today, untilDate));
    }
}
