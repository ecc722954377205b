/*
 * One entry of a weekly program: a weekday, a minute within that day and the setpoint that takes
 * effect at that time.
 */
package com.bosch.de.tt.evlazo.domain.model;

import java.io.Serializable;

public class SwitchPoint implements Serializable, Cloneable {

    /**
     * Minute of the day, which Program compares with TimeUtils.convertToMinutes of a date.
     */
    public int time;

    public WeekDay day;

    public Setpoint setpoint;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SwitchPoint) {

            final SwitchPoint sp2 = (SwitchPoint) obj;

            // Two points match on day, minute and setpoint type even when their setpoint values
            // differ, and this point's setpoint must not be null.
            return (this.day == sp2.day) && (this.time == sp2.time)
                    && (this.setpoint.getType() == sp2.getSetpoint().getType());
        }

        return false;
    }

    @Override
    public SwitchPoint clone() {
        SwitchPoint switchPoint = new SwitchPoint();
        // The setpoint is cloned, so edits to the copy do not reach the original.
        switchPoint.setpoint = this.setpoint.clone();
        switchPoint.day = this.day;
        switchPoint.time = this.time;
        return switchPoint;
    }

    public WeekDay getDay() {
        return this.day;
    }

    public Setpoint getSetpoint() {
        return this.setpoint;
    }

    public int getTime() {
        return this.time;
    }

    public void setDay(WeekDay day) {
        this.day = day;
    }

    public void setSetpoint(Setpoint setpoint) {
        this.setpoint = setpoint;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return String.format("HHSwitchPoint: Time: <%d> Value: <%f>", this.time, this.setpoint.getMeasurement().getValue());
    }
}
