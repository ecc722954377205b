package com.bosch.tt.icomdata.util;

import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Class with helper functions for {@link SwitchProgram}.
 */
public class SwitchProgramUtils {

    /**
     * Hard-coded string.
     */
    public static final String HP_OPTIMIZED = "HP_OPTIMIZED";

    /**
     * Expects the switchProgram object, and can decide what kind of switch program is this. An unknown
     * kind becomes PROGRAM_STRING if the circuit temperature has references, else PROGRAM_FLOAT.
     *
     * @param switchProgram      the {@link SwitchProgram}
     * @param circuitTemperature the circuit temperature
     * @return the {@link SwitchProgram.SwitchProgramKind}
     */
    public static SwitchProgram.SwitchProgramKind getKind(SwitchProgram switchProgram, RefEnum circuitTemperature) {

        // A null program stays PROGRAM_UNKNOWN. An unknown kind from a present program is resolved
        // from the temperature references.
        SwitchProgram.SwitchProgramKind kind = SwitchProgram.SwitchProgramKind.PROGRAM_UNKNOWN;
        if (switchProgram != null) {

            kind = switchProgram.getKind();
            if (kind == SwitchProgram.SwitchProgramKind.PROGRAM_UNKNOWN) {

                // Short-circuit order matters here: the null test must come first so that
                // getReferences is never called on null.
                if (circuitTemperature == null || circuitTemperature.getReferences().isEmpty()) {
                    kind = SwitchProgram.SwitchProgramKind.PROGRAM_FLOAT;
                } else {
                    kind = SwitchProgram.SwitchProgramKind.PROGRAM_STRING;
                }
            }
        }
        return kind;
    }

    /**
     * Clears the switch points of the circuit's switch program if it holds exactly one switch point with
     * the given setpoint and the temperatures are not float. Doesn't delete anything from the service.
     *
     * @param circuit  the circuit object.
     * @param weekDays the setpoint to match
     * @return true, if the switch point was removed
     */
    public static boolean removeOnlySwitchPoint(Circuit circuit, String weekDays) {

        // The circuit and its switch program must not be null. Only a list of exactly one point is
        // cleared; empty lists and longer lists are left alone.
        boolean removed = false;

        SwitchProgram switchProgram = circuit.getSwitchProgram();
        List<SwitchPoint> list = switchProgram.getSwitchPoints();
        if (list.size() == 1) {

            RefEnum circuitTemperature = circuit.getTemperatureLevels();
            // Without temperature levels nothing is removed. This differs from getKind, which
            // would treat a missing value as float.
            if (circuitTemperature != null) {
                boolean areTemperaturesFloat = hasFloatTemperatures(switchProgram, circuitTemperature);
                // The list is replaced with a new empty one instead of being cleared in place, so
                // other holders of the old list keep their point.
                if ((!areTemperaturesFloat) && (list.get(0).getSetpoint().equals(weekDays))) {

                    switchProgram.setSwitchPoints(new ArrayList<SwitchPoint>());
                    removed = true;

                }
            }
        }
        return removed;
    }

    /**
     * Checks whether the Switch Program has Float Temperatures.
     *
     * @param switchProgram      the {@link SwitchProgram}
     * @param circuitTemperature the circuit temperature
     * @return true, if successful i.e. the sp has float temperatures
     */
    public static boolean hasFloatTemperatures(SwitchProgram switchProgram, RefEnum circuitTemperature) {

        boolean result = false;
        // A null program gives PROGRAM_UNKNOWN here, so the result is false.
        SwitchProgram.SwitchProgramKind kind = getKind(switchProgram, circuitTemperature);

        if (kind == SwitchProgram.SwitchProgramKind.PROGRAM_FLOAT) {
            result = true;
        }
        return result;
    }
}
