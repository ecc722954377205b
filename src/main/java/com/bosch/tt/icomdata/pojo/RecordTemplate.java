/*
 * One recorded sample with JSON keys c and y, stored as channel and yValue and exposed through
 * getC, getY, setC and setY.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

public class RecordTemplate implements Template {

    @SerializedName("c")
    private Integer channel;
    @SerializedName("y")
    private Integer yValue;

    public RecordTemplate(final Integer channel, final Integer yValue) {
        this.channel = channel;
        this.yValue = yValue;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Both must be non-null, and boxed Integers let an absent key show up here as null. Any
        // integer value passes, including zero or a negative number.
        if (channel == null || yValue == null) {
            throw new SemanticException();
        }
    }

    public Integer getC() {
        return channel;
    }

    public Integer getY() {
        return yValue;
    }

    public void setC(final Integer channel) {
        this.channel = channel;
    }

    public void setY(final Integer yValue) {
        this.yValue = yValue;
    }
}
