/*
 * Converts between the WeekDay enum, its two-letter codes, java.util.Calendar day numbers and
 * locale day names, all ordered Monday to Sunday. The enum values 1 to 7 double as positions:
 * toWeekDay(int) maps value n to values()[n-1]. nextWeekDay and previousWeekDay shift those values
 * and convert them back the same way. Locale names come from DateFormatSymbols, whose Sunday-first
 * array startWithMonday rotates so that list index plus one equals the enum value.
 */
package com.bosch.tt.icomdata.block;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * This class contains operations to help with the translation of weekdays
 * between the Connector representation and its translations. The Connector
 * representation uses Strings of 2 characters starting at Monday and ending at
 * Sunday.
 */
public class WeekDayUtils {

    public static List<WeekDay> weekDays() {
        // Each call builds a new mutable list in Monday-first order, matching the enum values 1 to
        // 7.
        return new ArrayList<WeekDay>() {
            {
                add(WeekDay.MO);
                add(WeekDay.TU);
                add(WeekDay.WE);
                add(WeekDay.TH);
                add(WeekDay.FR);
                add(WeekDay.SA);
                add(WeekDay.SU);
            }
        };
    }

    public static List<String> values() {
        return new ArrayList<String>() {
            {
                add("Mo");
                add("Tu");
                add("We");
                add("Th");
                add("Fr");
                add("Sa");
                add("Su");
            }
        };
    }

    public static WeekDay toWeekDay(int dayOfWeek) {
        WeekDay dayOfWeekE = WeekDay.WEEK_DAY_UNKNOWN;

        // Any value outside 1 to 7 returns WEEK_DAY_UNKNOWN, including that constant's own -1.
        if (dayOfWeek < WeekDay.MO.getValue() || dayOfWeek > WeekDay.SU.getValue()) {
            return dayOfWeekE;
        }

        // Relies on MO to SU being declared first, at positions 0 to 6; for example, 3 gives
        // values()[2], which is WE.
        dayOfWeekE = WeekDay.values()[dayOfWeek - 1];

        return dayOfWeekE;
    }

    public static WeekDay calendarToWeekDay(Calendar calendar) {
        WeekDay dayOfWeek = null;

        // Calendar numbers Sunday as 1 and Monday as 2, so days are mapped constant by constant
        // rather than by a fixed offset.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dayOfWeek = WeekDay.MO;
                break;
            case Calendar.TUESDAY:
                dayOfWeek = WeekDay.TU;
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = WeekDay.WE;
                break;
            case Calendar.THURSDAY:
                dayOfWeek = WeekDay.TH;
                break;
            case Calendar.FRIDAY:
                dayOfWeek = WeekDay.FR;
                break;
            case Calendar.SATURDAY:
                dayOfWeek = WeekDay.SA;
                break;
            case Calendar.SUNDAY:
                dayOfWeek = WeekDay.SU;
                break;
        }
        return dayOfWeek;
    }

    public static WeekDay getTodayWeekDay() {
        return calendarToWeekDay(Calendar.getInstance());
    }

    public static WeekDay getTodayWeekDay(long offsetDayInMillis) {
        Calendar instance = Calendar.getInstance();
        // The offset is added in milliseconds, so 86400000 yields tomorrow's weekday in the
        // Calendar's default time zone.
        instance.setTimeInMillis(instance.getTimeInMillis() + offsetDayInMillis);
        return calendarToWeekDay(instance);
    }

    public static WeekDay toWeekDay(String weekDay) {
        WeekDay dayOfWeek = WeekDay.WEEK_DAY_UNKNOWN;

        // A String switch throws NullPointerException on null; any other unmatched text, including
        // a different case such as "mo", gives WEEK_DAY_UNKNOWN.
        switch (weekDay) {
            case "Mo":
                dayOfWeek = WeekDay.MO;
                break;
            case "Tu":
                dayOfWeek = WeekDay.TU;
                break;
            case "We":
                dayOfWeek = WeekDay.WE;
                break;
            case "Th":
                dayOfWeek = WeekDay.TH;
                break;
            case "Fr":
                dayOfWeek = WeekDay.FR;
                break;
            case "Sa":
                dayOfWeek = WeekDay.SA;
                break;
            case "Su":
                dayOfWeek = WeekDay.SU;
                break;
        }
        return dayOfWeek;
    }

    public static String toName(WeekDay weekDay) {
        String result = null;

        // WEEK_DAY_UNKNOWN matches no case and yields null.
        switch (weekDay) {
            case MO:
                result = "Mo";
                break;
            case TU:
                result = "Tu";
                break;
            case WE:
                result = "We";
                break;
            case TH:
                result = "Th";
                break;
            case FR:
                result = "Fr";
                break;
            case SA:
                result = "Sa";
                break;
            case SU:
                result = "Su";
                break;
        }

        return result;
    }

    public static WeekDay nextWeekDay(WeekDay weekDay, int count) {
        WeekDay result;
        // A negative count becomes the forward step that reaches the same day: for -2, -2 % 7 is
        // -2, negated to 2, and 7 - 2 gives 5, so MO(1) + 5 is 6, which is SA.
        if (count < 0) {
            // count weekdays if it's negative!
            count = 7 - ((count % 7) * -1);
        }
        int weekDayValue = weekDay.getValue() + count;
        // Only one wrap is applied, so the result stays in 1 to 7 only while value plus count is
        // at most 14; for example, SU(7) + 3 = 10 becomes 3, which is WE.
        if (weekDayValue > 7) {
            weekDayValue -= 7;
        }
        result = toWeekDay(weekDayValue);
        return result;
    }

    public static WeekDay previousWeekDay(WeekDay weekDay, int count) {
        WeekDay result;
        // The same conversion applies here, but it is then subtracted; for example, -2 becomes 5,
        // and TH(4) - 5 = -1 wraps to 6, which is SA.
        if (count < 0) {
            // count weekdays if it's negative!
            count = 7 - ((count % 7) * -1);
        }
        int weekDayValue = weekDay.getValue() - count;
        // For example, MO(1) - 1 = 0 wraps to 7, which is SU.
        if (weekDayValue < 1) {
            weekDayValue += 7;
        }
        result = toWeekDay(weekDayValue);
        return result;
    }

    public static WeekDay translationToWeekDay(String weekDayTranslation) {
        // MO is returned whenever the text matches no full day name of the default locale exactly.
        WeekDay result = WeekDay.MO;
        List<String> translatedWeekDays = getTranslatedWeekDays();
        int idx = translatedWeekDays.indexOf(weekDayTranslation);
        // Note: indexOf returns -1 if no index was found!
        // -> plus one because weekDay values start with one.
        if (idx != -1) {
            // The pre-increment turns the 0-based list index into the 1-based value; for example,
            // index 2 becomes 3, which is WE.
            result = toWeekDay(++idx);
        }
        return result;
    }

    public static List<String> getTranslatedWeekDays() {
        // getWeekdays is indexed by the Calendar constants, with Sunday at 1 and Saturday at 7;
        // index 0 is not a day.
        String[] weekdays = new DateFormatSymbols().getWeekdays();
        return startWithMonday(weekdays);
    }

    public static List<String> getTranslatedShortWeekDays() {
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        return startWithMonday(weekdays);
    }

    public static List<String> startWithMonday(String[] weekdays) {
        // subList(2, 8) is a view of a new copy holding Monday to Saturday; adding weekdays[1]
        // appends Sunday through the view, giving seven entries.
        List<String> translatedWeekdays = (new ArrayList<>(Arrays.asList(weekdays)))
                .subList(2, 8);
        translatedWeekdays.add(weekdays[1]);
        return translatedWeekdays;
    }

    // ******************************************************************************************
    // WeekDay Enumeration
    // ******************************************************************************************

    public enum WeekDay {
        // Java Calendar week day start at 1 -> Calendar.MONDAY = 2. We want to
        // start in the enumeration with 1
        // to be coherent with the enumeration values.
        MO(1), TU(2), WE(3), TH(4), FR(5), SA(6), SU(7), WEEK_DAY_UNKNOWN(-1);

        /**
         * Holds the 1-based, Monday-first position used by toWeekDay(int) and the next and
         * previous arithmetic.
         */
        public final int value;

        WeekDay(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
