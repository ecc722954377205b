/*
 * One switch point of a program: a day-of-week string, a setpoint string and an int time,
 * validated by semanticCheck and copied by clone. SwitchProgramTemplate holds a list of these and
 * clones each one when it clones itself.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class SwitchPointTemplate implements Template, Cloneable {

    @SerializedName("dayOfWeek")
    private String dayOfWeek;
    @SerializedName("setpoint")
    private String setpoint;
    /**
     * A primitive int, so an absent time key yields 0, which lies inside the accepted range.
     */
    @SerializedName("time")
    private int time;

    public SwitchPointTemplate(final String dayOfWeek, final String setpoint, final int time) {
        this.dayOfWeek = dayOfWeek;
        this.setpoint = setpoint;
        this.time = time;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        // Time must lie between 0 and 1440 inclusive: 0 and 1440 pass, while -1 and 1441 fail.
        if (dayOfWeek == null || dayOfWeek.isEmpty() || setpoint == null || setpoint.isEmpty() || time < 0
                || time > 1440) {
            throw new SemanticException();
        }
    }

    @Override
    public SwitchPointTemplate clone() {
        return new SwitchPointTemplate(dayOfWeek, setpoint, time);
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getSetpoint() {
        return setpoint;
    }

    public int getTime() {
        return time;
    }

    public void setDayOfWeek(final String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setSetpoint(final String setpoint) {
        this.setpoint = setpoint;
    }

    public void setTime(final int time) {
        this.time = time;
    }
}
