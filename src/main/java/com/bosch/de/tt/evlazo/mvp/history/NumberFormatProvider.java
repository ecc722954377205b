package com.bosch.de.tt.evlazo.mvp.history;

import java.text.DecimalFormat;

import s9.a_2;

import t9.e_2;

public final class NumberFormatProvider extends e_2 implements a_2 {
    public static final NumberFormatProvider formatter = new NumberFormatProvider();

    public NumberFormatProvider() {
        super(0);
    }

    @Override
    public final Object d() {
        // Pattern "#.##" drops trailing zeros and keeps up to two fraction digits.
        return new DecimalFormat("#.##");
    }
}
