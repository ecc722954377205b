package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.exception.MaxNumberPerDayReachedException;
import com.bosch.de.tt.evlazo.exception.MaxNumberPerWeekReachedException;
import com.bosch.de.tt.evlazo.service.configuration.model.SetpointType;
import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * Represents the base class for switch programs.
 *
 */
public abstract class SwitchProgram extends Program {

    /**
     * Default segment length, in minutes.
     */
    public static final int SWITCHPROGRAM_DEFAULT_SEGMENT_SIZE = 60;

    public int maxNrOfSwitchPointsPerWeek;

    public int maxNrOfSwitchPointsPerDay;

    public final String switchProgramId;

    public List<? extends SetpointLevel> supportedSetpointLevels;

    public int switchPointTimeRaster;

    public SwitchProgramType type;

    public boolean writeable;

    /**
     * Instantiates a new switch program.
     * 
     * @param switchProgramId
     *            A {@link String}, the ID of the switch program.
     */
    public SwitchProgram(String switchProgramId) {
        this.switchProgramId = switchProgramId;
        this.type = SwitchProgramType.UNKNOWN;
    }

    /**
     * Builds a list for the given day from the given points: each point is kept if already on that
     * day, otherwise rebuilt on that day with its time and shared setpoint. That list then
     * replaces the day's points. For example, copying Monday's points onto Friday.
     */
    public void copySwitchPoints(List<SwitchPoint> switchPoints, WeekDay day) {
        List<SwitchPoint> newList = new ArrayList<>();
        for (SwitchPoint sp : switchPoints) {
            if (sp.getDay() == day) {
                newList.add(sp);
            } else {
                newList.add(createSwitchPoint(sp.getSetpoint(), day, sp.getTime()));
            }
        }

        updateWithSwitchPoints(newList, day);
    }

    /**
     * Convenience method for creating a {@link SwitchPoint} with the given {@link WeekDay}, time and
     * {@link Setpoint}.
     * 
     * @param setpoint
     *            A {@link Setpoint}.
     * @param day
     *            A {@link WeekDay}.
     * @param time
     *            A {@link Integer}.
     * @return A {@link SwitchPoint}.
     */
    public SwitchPoint createSwitchPoint(Setpoint setpoint, WeekDay day, int time) {
        SwitchPoint switchPoint = new SwitchPoint();
        switchPoint.setDay(day);
        switchPoint.setSetpoint(setpoint);
        switchPoint.setTime(time);
        return switchPoint;
    }

    /**
     * Removes a switch point.
     * 
     * @param switchPoint
     *            A {@link SwitchPoint}.
     */
    public abstract void deleteSwitchPoint(SwitchPoint switchPoint);

    /**
     * Returns the closest switch point of a given day and time.
     * 
     * @param day
     *            A {@link WeekDay}.
     * @param time
     *            A {@link Integer} in minutes.
     * @return A {@link SwitchPoint}.
     */
    public abstract SwitchPoint getClosestSwitchPoint(WeekDay day, int time);

    /**
     * @return the maxNrOfSwitchPointsPerDay
     */
    public int getMaxNrOfSwitchPointsPerDay() {
        return maxNrOfSwitchPointsPerDay;
    }

    /**
     * @return the maxNrOfSwitchPointsPerWeek
     */
    public int getMaxNrOfSwitchPointsPerWeek() {
        return maxNrOfSwitchPointsPerWeek;
    }

    /**
     * Retrieves time closest to the supported switch program time raster.
     * 
     * @param minutes
     *            Minutes to be rounded to the nearest time raster.
     * @return Minutes, rounded to the supported switch program time raster.
     */
    public int getRoundedTime(int minutes) {
        // Rounds to the nearest raster step, with halves rounded up. For example, raster 15 and 52
        // minutes gives 45, and 53 gives 60. A raster of 0, the value set by the fallback
        // constructor, yields 0.
        return Math.round((float) minutes / this.switchPointTimeRaster) * this.switchPointTimeRaster;
    }

    /**
     * @return the supported set points
     */
    public List<? extends Setpoint> getSupportedSetpointLevels() {
        return supportedSetpointLevels;
    }

    @Override
    public int getSwitchPointTimeRaster() {
        return switchPointTimeRaster;
    }

    /**
     * @return the switchProgramId
     */
    public String getSwitchProgramId() {
        return switchProgramId;
    }

    @Override
    public SwitchProgramType getType() {
        return type;
    }

    /**
     * Inserts a segment for the given setpoint on {@code day} at {@code time}.
     *
     * @param setpoint A {@link Setpoint}.
     * @param day A {@link WeekDay}.
     * @param time A {@link Integer}.
     */
    public abstract void insertSegment(Setpoint setpoint, WeekDay day, int time);

    /**
     * Inserts a switch point for the given setpoint on {@code day} at {@code time}.
     * 
     * @param setpoint A {@link Setpoint}.
     * @param day A {@link WeekDay}.
     * @param time A {@link Integer}.
     */
    public abstract void insertSwitchPoint(Setpoint setpoint, WeekDay day, int time);

    /**
     * @param day
     *            The day to check.
     * @return boolean result true if the given {@link WeekDay} has an empty switch point collection
     *         otherwise false.
     */
    public abstract boolean isEmptyDay(WeekDay day);

    /**
     * @return the writeable
     */
    public boolean isWriteable() {
        return writeable;
    }

    /**
     * Creates a normalized switch point list.
     *
     * @param switchPoints A {@link List} of {@link SwitchPoint}
     */
    public abstract List<SwitchPoint> normalizedSwitchPoints(List<SwitchPoint> switchPoints);

    /**
     * Set max number of switch points per day.
     * 
     * @param maxNrOfSwitchPointsPerDay Max number of switch points per day.
     */
    public void setMaxNrOfSwitchPointsPerDay(int maxNrOfSwitchPointsPerDay) {
        this.maxNrOfSwitchPointsPerDay = maxNrOfSwitchPointsPerDay;
    }

    /**
     * Set max number of switch points per week.
     * 
     * @param maxNrOfSwitchPointsPerWeek Max number of switch points per week.
     */
    public void setMaxNrOfSwitchPointsPerWeek(int maxNrOfSwitchPointsPerWeek) {
        this.maxNrOfSwitchPointsPerWeek = maxNrOfSwitchPointsPerWeek;
    }

    /**
     * Sets the supported set points.
     * 
     * @param supportedSetpointLevels A {@link List} with all supported {@link SetpointLevel}s.
     */
    public void setSupportedSetpointLevels (List<? extends SetpointLevel> supportedSetpointLevels) {
        this.supportedSetpointLevels = supportedSetpointLevels;

        if (this.supportedSetpointLevels != null) {
            // Sorts the caller's list in place, so the passed list is modified too.
            Collections.sort(this.supportedSetpointLevels, new SetpointLevelComparator());
        }
    }

    /**
     * Set switch point time raster.
     * 
     * @param switchPointTimeRaster Switch point time raster in minutes.
     */
    public void setSwitchPointTimeRaster(int switchPointTimeRaster) {
        this.switchPointTimeRaster = switchPointTimeRaster;
    }

    /**
     * Configuration sets the type of the switch program
     *
     * @param type A {@link SwitchProgramType}
     */
    public void setType(SwitchProgramType type) {
        this.type = type;
    }

    /**
     * @param writeable whether the switch program can be written
     */
    public void setWriteable(boolean writeable) {
        this.writeable = writeable;
    }

    /**
     * Replaces the switch points of a day with the given ones and saves the result.
     * 
     * @param newSwitchPoints
     *            The new switch points of the day.
     * @param day
     *            The day to replace.
     */
    public void updateWithSwitchPoints(List<SwitchPoint> newSwitchPoints, WeekDay day) {
        // Throws if switchPoints is null. The result goes through saveSwitchPoints, so the limits
        // and type derivation apply and may throw.
        List<SwitchPoint> updated = new ArrayList<>();
        for (SwitchPoint sp : this.switchPoints) {
            if (sp.getDay() != day) {
                updated.add(sp);
            }
        }
        updated.addAll(newSwitchPoints);
        saveSwitchPoints(updated);
    }

    /**
     * Updates the switch program with the given setpoint on {@code day} at {@code time}.
     *
     * @param setpoint SwitchPoint or Segment.
     * @param day A {@link WeekDay}.
     * @param time A {@link Integer}.
     */
    public abstract void updateWithSwitchPoint(Setpoint setpoint, WeekDay day, int time);

    /**
     * Creates a switch program holding a single switch point on Monday at minute 0.
     *
     * @param activeTemp currently active temperature
     * @param hhSetpoints supported setpoint levels
     */
    public SwitchProgram(final TemperatureLevelValue activeTemp,
                         final List<? extends SetpointLevel> hhSetpoints) {
        SwitchPoint active = new SwitchPoint();
        active.setDay(WeekDay.MONDAY);
        active.setTime(0);
        active.setSetpoint(activeTemp);

        this.switchProgramId = null;
        this.writeable = false;
        this.maxNrOfSwitchPointsPerWeek = 0;
        this.maxNrOfSwitchPointsPerDay = 0;
        this.switchPointTimeRaster = 0;
        this.type = SwitchProgramType.TEMP_LEVEL;

        this.supportedSetpointLevels = hhSetpoints;
        // This list is immutable, so points must be changed by replacing the list, never by adding
        // to it.
        this.switchPoints = Collections.singletonList(active);
    }

    @Override
    public List<? extends TypedLevelConfig> getLevelConfigs() {
        if (this.supportedSetpointLevels == null) {
            return null;
        } else {
            List<TypedLevelConfig> levelConfigs = new ArrayList<>(this.supportedSetpointLevels.size());
            for (SetpointLevel setpointLevel : this.supportedSetpointLevels) {
                // Null levels are skipped, so the result can be shorter than the supported list.
                if (setpointLevel != null) {
                    levelConfigs.add(setpointLevel.getTypedLevelConfig());
                }
            }
            return levelConfigs;
        }
    }

    /**
     * Validates before assigning: the week limit, then each day's limit, both checked against the
     * normalized list. A throw leaves the current points and type unchanged.
     */
    public void saveSwitchPoints(final List<SwitchPoint> switchPoints) {
        final List<SwitchPoint> normalized = normalizedSwitchPoints(switchPoints);

        if (normalized.size() > this.maxNrOfSwitchPointsPerWeek) {
            throw new MaxNumberPerWeekReachedException("Max number of switch points reached!");
        }

        for (WeekDay weekday : WeekDay.values()) {
            int weekdayLength = 0;
            for (SwitchPoint sp: normalized) {
                if (sp.getDay() == weekday) {
                    weekdayLength++;
                }
            }

            if (weekdayLength > this.maxNrOfSwitchPointsPerDay) {
                throw new MaxNumberPerDayReachedException("Max number of switch points reached!");
            }
        }

        this.switchPoints = normalized;

        // With no points, the type comes from the supported levels: none means SETPOINT, any
        // SwitchPointLevelValue means SWITCHPOINT_LEVEL, otherwise TEMP_LEVEL.
        if (this.switchPoints.isEmpty()) {
            if (this.supportedSetpointLevels == null || this.supportedSetpointLevels.isEmpty()) {
                this.type = SwitchProgramType.SETPOINT;
            } else {
                this.type = SwitchProgramType.TEMP_LEVEL;
                for (SetpointLevel setpointLevel: this.supportedSetpointLevels) {
                    if (setpointLevel instanceof SwitchPointLevelValue) {
                        this.type = SwitchProgramType.SWITCHPOINT_LEVEL;
                        break;
                    }
                }
            }
        } else {
            // This iterates the argument, not the normalized list, so the type reflects the input
            // before normalization.
            List<Setpoint> subPrograms = new ArrayList<>(switchPoints.size());
            List<SetpointType> types = new ArrayList<>();
            for (SwitchPoint sp : switchPoints) {
                Setpoint subProgram = sp.getSetpoint();
                subPrograms.add(subProgram);
                if (!types.contains(subProgram.getType())) {
                    types.add(subProgram.getType());
                }
            }
            // Only FREE setpoints means SETPOINT. FREE mixed with level types means MIXED. Only
            // level types means TEMP_LEVEL, or SWITCHPOINT_LEVEL if any is a
            // SwitchPointLevelValue.
            if (types.size() == 1 && types.get(0) == SetpointType.FREE) {
                this.type = SwitchProgramType.SETPOINT;
            } else if (types.contains(SetpointType.FREE)) {
                this.type = SwitchProgramType.MIXED;
            } else {
                this.type = SwitchProgramType.TEMP_LEVEL;
                for (Setpoint subProgram: subPrograms) {
                    if (subProgram instanceof SwitchPointLevelValue) {
                        this.type = SwitchProgramType.SWITCHPOINT_LEVEL;
                        break;
                    }
                }
            }
        }
    }
}
