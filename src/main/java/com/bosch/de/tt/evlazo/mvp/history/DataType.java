/*
 * Kinds of measured data a chart series can hold.
 */
package com.bosch.de.tt.evlazo.mvp.history;

public enum DataType {
    TEMPERATURE,
    ENERGY,
    PRICE
}
