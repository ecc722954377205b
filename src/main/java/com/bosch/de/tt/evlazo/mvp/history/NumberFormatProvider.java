/*
 * Zero-argument Kotlin function that makes a new "#.##" DecimalFormat on each call, so 21.456
 * gives "21.46" and 20.0 gives "20". HistoryMarkerView's lazy field uses the static formatter
 * instance.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import java.text.DecimalFormat;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NumberFormatProvider extends Lambda<DecimalFormat> implements Function0<DecimalFormat> {
    public static final NumberFormatProvider formatter = new NumberFormatProvider();

    public NumberFormatProvider() {
        super(0);
    }

    @Override
    public final DecimalFormat invoke() {
        return new DecimalFormat("#.##");
    }
}
