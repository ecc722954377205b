package com.bosch.de.tt.evlazo.mvp.history;

import com.bosch.de.tt.evlazo.service.ConfigurationService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.icomdata.block.WeekDayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The util class {@link ChartUtil} provides utility methods for the chart.
 */
public class ChartUtil {

    /**
     * These widths are in dp and are converted by the chart library before use.
     */
    public static final float WIDTH_LINE = 1f;
    public static final float WIDTH_CIRCLE = 3.5f;

    /**
     * Method provides a list of strings representing the x-axis labels according to the given
     * type of the chart.
     *
     * @param type the type of the chart
     * @return a list of strings representing the x-axis labels according to the given type of
     * the chart.
     */
    public static List<String> getAxisPerType(final ChartType type) {
        return getAxisPerType(type, false);
    }

    /**
     * Method provides the x-axis labels for the given chart type: four labels per week day for a
     * week chart, the days of the current month for a month chart and the hours of a day otherwise.
     *
     * @param type the type of the chart
     * @param withTime boolean value that indicates that the week day labels will be expanded with
     * the start time of their six hour block
     * @return a list of strings with the x-axis labels for the given chart type.
     */
    public static List<String> getAxisPerType(final ChartType type,
                                              final boolean withTime) {
        // Always returns a new list, never null.
        List<String> axisValues = new ArrayList<>();
        switch (type) {
            case CHART_WEEK:
                final List<String> weekDays = WeekDayUtils.getTranslatedShortWeekDays();
                axisValues = new ArrayList<>();
                for (final String day : weekDays) {
                    if (withTime) {
                        // Each day gets four six-hour slots, e.g. "Mon 00:00", "Mon 06:00", "Mon
                        // 12:00" and "Mon 18:00".
                        for (int i = 0; i < 4; i++) {
                            final int hour = 6 * i;
                            axisValues.add(new StringBuilder(day)
                                    .append(String.format(" %02d:00", hour)).toString());
                        }
                    } else {
                        // Without times every day label is repeated four times, so the label count
                        // matches the timed version.
                        axisValues.addAll(Collections.nCopies(4, day));
                    }
                }
                // The trailing empty label gives the last slot an end point; with seven days the
                // axis has 29 labels.
                axisValues.add("");
                break;
            case CHART_MONTH:
                // months differ in their number of days.
                final Calendar cal = Calendar.getInstance();
                // Uses the current month, not the month of the displayed data; e.g. February in a
                // leap year gives 29 labels.
                final int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 1; i <= daysInMonth; i++) {
                    axisValues.add(String.valueOf(i));
                }
                break;
            case CHART_DAY:
            default:
                // 24 labels, "0" to "23", one for each hour.
                for (int i = 0; i <= 23; i++) {
                    axisValues.add(String.valueOf(i));
                }
                break;
        }
        return axisValues;
    }

    /**
     * Method provides a different correction factor depending on the chart type.
     *
     * @param type the type of the chart
     * @return a different correction factor depending on the chart type.
     */
    public static float getCorrectionFactor(final ChartType type) {
        // Reads the factor from configuration on each call, so a changed value takes effect on the
        // next call.
        final ConfigurationService configurationService = ServiceFactory.getInstance()
                .getConfigurationService();
        float correctionFactor;
        switch (type) {
            case CHART_WEEK:
                correctionFactor = configurationService.getWeekCorrectionFactor();
                break;
            case CHART_MONTH:
                correctionFactor = configurationService.getMonthCorrectionFactor();
                break;
            case CHART_DAY:
            default:
                correctionFactor = configurationService.getDayCorrectionFactor();
                break;
        }
        return correctionFactor;
    }
}
