/*
 * Mutable pair of a sample count and a value; History passes getY and getC to
 * RecordUtil.calculateAverage and treats a zero count as no data.
 */
package com.bosch.de.tt.evlazo.domain.model.history;

public class HistoryRecord {

    public float count;
    public float value;

    public HistoryRecord(float count, float value) {
        this.count = count;
        this.value = value;
    }

    public float getC() {
        return count;
    }

    public float getY() {
        return value;
    }

    public void setC(float count) {
        this.count = count;
    }

    public void setY(float value) {
        this.value = value;
    }

}
