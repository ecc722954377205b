/*
 * Formats a duration in minutes for display on a number picker.
 */
package com.bosch.de.tt.evlazo.mvc.home;

import app.picker.NumberPickerDialog;

import java.util.Locale;

/**
 * Shows an extra hot water duration, given in minutes, as hh:mm on the picker (90 shows "01:30").
 */
public final class ExtraDhwTimeFormatter implements NumberPickerDialog.ValueFormatter {

    @Override
    public String formatValue(int value) {
        // Integer division gives the hours and the remainder gives the minutes; hours do not wrap,
        // so 1500 shows "25:00".
        return String.format(Locale.getDefault(), "%02d:%02d", value / 60, value % 60);
    }
}
