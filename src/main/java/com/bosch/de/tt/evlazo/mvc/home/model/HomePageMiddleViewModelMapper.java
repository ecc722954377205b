/*
 * Turns a circuit's program, observed value and measurement into a HomePageMiddleViewModel through
 * static methods only. modelFrom is the entry point: it finds the switch point active at a date
 * and decides whether the observed value or that switch point's setpoint drives the view.
 * createViewModelFromSetpoint picks level items for SWITCHPOINT_LEVEL programs, temperature items
 * or a single off item for TEMP_LEVEL programs, and otherwise falls through to createViewModel.
 * Every path then finds the selected index by value equality and asks shouldHideRevertButton for
 * the revert flag.
 */
package com.bosch.de.tt.evlazo.mvc.home.model;

import android.content.Context;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.domain.model.ObservedValue;
import com.bosch.de.tt.evlazo.domain.model.Program;
import com.bosch.de.tt.evlazo.domain.model.Setpoint;
import com.bosch.de.tt.evlazo.domain.model.SupportedValueConfig;
import com.bosch.de.tt.evlazo.domain.model.SwitchPoint;
import com.bosch.de.tt.evlazo.domain.model.SwitchPointLevelValue;
import com.bosch.de.tt.evlazo.domain.model.SwitchProgramType;
import com.bosch.de.tt.evlazo.domain.model.TemperatureLevelValue;
import com.bosch.de.tt.evlazo.mvc.general.model.ControlItem;
import com.bosch.de.tt.evlazo.service.configuration.model.ObservedValueConfigType;
import com.bosch.de.tt.evlazo.service.configuration.model.SetpointType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomePageMiddleViewModelMapper {

    /**
     * Lists one item per step from the measurement's minimum up to its maximum. An off item goes
     * first when the measurement has an off-state value. For example, min 5, max 6 and step 0.5
     * give the titles 5.0, 5.5 and 6.0. When the current value lies outside the range and there is
     * no off state, the list holds only the current value.
     */
    public static ArrayList<ControlItem<Float>> buildTemperatureItems(Context context, Circuit circuit, Measurement measurement) {
        ArrayList<ControlItem<Float>> items = new ArrayList<>();
        Float offStateValue = measurement.getOffStateValue();
        float freeTemperatureStep = circuit.getFreeTemperatureStep();
        // Show a decimal place only when the step is fractional
        final String format;
        // The 0.001 tolerance treats a step such as 1.0004 as whole and uses %.0f. A step of 0.5
        // uses %.1f.
        if (Math.abs(freeTemperatureStep - Math.round(freeTemperatureStep)) < 0.001f) {
            format = "%.0f";
        } else {
            format = "%.1f";
        }

        // Because && binds tighter than ||, the full range is listed when the value lies within
        // min..max, and also whenever an off-state value exists, even if the value is out of
        // range.
        if (measurement.getMinValue() <= measurement.getValue() && measurement.getValue() <= measurement.getMaxValue()
                || offStateValue != null) {
            if (offStateValue != null) {
                items.add(new ControlItem<>(context.getResources().getString(R.string.temperature_level_off_state), "", offStateValue));
            }
            // Each pass adds the step to the previous value. Locale.ENGLISH keeps the decimal
            // separator a dot whatever the device locale is.
            for (float value = measurement.getMinValue(); value <= measurement.getMaxValue(); value = value + circuit.getFreeTemperatureStep()) {
                String title = String.format(Locale.ENGLISH, format, value);
                items.add(new ControlItem<>(title, context.getResources().getString(R.string.unit_temperature), value));
            }
        } else {
            // A single item keeps an out-of-range value visible, so findSelectedIndex still
            // matches it at index 0.
            String title = String.format(Locale.ENGLISH, format, measurement.getValue());
            items.add(new ControlItem<>(title, context.getResources().getString(R.string.unit_temperature), measurement.getValue()));
        }
        return items;
    }

    /**
     * Lists each allowed activated temperature level, with its display name as title and the
     * config itself as the item, so findSelectedIndex can compare configs. A null level value, a
     * null allowed list or a null selected level yields one off item. An empty allowed list yields
     * one item titled with the level config's translated name.
     */
    public static ArrayList<ControlItem<SupportedValueConfig>> buildLevelItems(Context context, SwitchPointLevelValue switchPointLevel) {
        ArrayList<ControlItem<SupportedValueConfig>> items = new ArrayList<>();

        if (switchPointLevel != null && switchPointLevel.getAllowedActivatedTemperatureLevels() != null &&
                switchPointLevel.getSelectedActivatedTemperatureLevel() != null) {
            List<SupportedValueConfig> valueConfigs = switchPointLevel.getAllowedActivatedTemperatureLevels();
            for (int index = 0; index < valueConfigs.size(); index++) {
                items.add(new ControlItem<>(valueConfigs.get(index).getDisplayName(context),
                        "", valueConfigs.get(index)));

            }
            if (items.isEmpty()) {
                String title = switchPointLevel.getTypedLevelConfig().getTranslatedName(context);
                items.add(new ControlItem<>(title));
            }
        } else {
            items.add(new ControlItem<>(context.getResources().getString(R.string.level_off)));
        }
        return items;
    }

    /**
     * Builds temperature items and selects the one whose Float equals the measurement's value. The
     * match is exact, so a value that falls between steps selects index 0.
     */
    public static HomePageMiddleViewModel createViewModel(Context context, Circuit circuit, Program activeProgram,
                                                          ObservedValue observedValue, Measurement measurement) {
        ArrayList<ControlItem<Float>> items = buildTemperatureItems(context, circuit, measurement);
        int selectedIndex = findSelectedIndex(items, measurement.getValue());
        boolean revertButtonHidden = shouldHideRevertButton(activeProgram, observedValue);
        return new HomePageMiddleViewModel(items, selectedIndex, revertButtonHidden);
    }

    /**
     * The setpoint is cast to the subclass that matches the program type, so a SWITCHPOINT_LEVEL
     * program needs a SwitchPointLevelValue and a TEMP_LEVEL program needs a
     * TemperatureLevelValue.
     */
    public static HomePageMiddleViewModel createViewModelFromSetpoint(Context context, Circuit circuit, Program activeProgram,
                                                                     ObservedValue observedValue, Setpoint setpoint) {

        if (setpoint == null) {
            if (activeProgram != null && (activeProgram.getType() == SwitchProgramType.SWITCHPOINT_LEVEL ||
                    activeProgram.getType() == SwitchProgramType.TEMP_LEVEL)) {
                // With no setpoint, a level-type program shows only the off item from
                // buildLevelItems(null). Looking up that item's own value returns index 0.
                ArrayList<ControlItem<SupportedValueConfig>> items = buildLevelItems(context, null);
                int selectedIndex = findSelectedIndex(items, items.get(0).getItem());
                boolean revertButtonHidden = shouldHideRevertButton(activeProgram, observedValue);
                return new HomePageMiddleViewModel(items, selectedIndex, revertButtonHidden);
            } else {
                // Other programs get a zero-width measurement with value, min and max all 0, so
                // the temperature range built from it covers just the value 0.
                float dummyValue = 0;
                String dummyUnit = context.getResources().getString(R.string.unit_temperature);
                Measurement measurement = new Measurement(dummyValue, dummyValue, dummyValue, dummyUnit, false, null);
                return createViewModel(context, circuit, activeProgram, observedValue, measurement);
            }
        }
        if (activeProgram != null && activeProgram.getType() == SwitchProgramType.SWITCHPOINT_LEVEL) {
            SwitchPointLevelValue switchPointLevel = (SwitchPointLevelValue) setpoint;
            ArrayList<ControlItem<SupportedValueConfig>> items = buildLevelItems(context, switchPointLevel);
            int selectedIndex = findSelectedIndex(items, switchPointLevel.getSelectedActivatedTemperatureLevel());
            boolean revertButtonHidden = shouldHideRevertButton(activeProgram, observedValue);
            return new HomePageMiddleViewModel(items, selectedIndex, revertButtonHidden);
        } else if (activeProgram != null && activeProgram.getType() == SwitchProgramType.TEMP_LEVEL) {
            TemperatureLevelValue temperatureLevel = (TemperatureLevelValue) setpoint;
            // A TYPE_0 setpoint on a DHW circuit is shown as a single off item instead of a
            // temperature list. modelFrom applies the same test to ignore the observed value.
            boolean isOff = (temperatureLevel.getType() == SetpointType.TYPE_0 && circuit instanceof DHWCircuit);
            List<ControlItem<Float>> items;
            if (isOff) {
                items = Collections.singletonList(new ControlItem<>(context.getResources().getString(R.string.level_off),
                        ""));
            } else {
                items = buildTemperatureItems(context, circuit, temperatureLevel.getMeasurement());
            }
            // With the single off item, the result is 0 whether or not its item matches.
            int selectedIndex = findSelectedIndex(items, temperatureLevel.getMeasurement().getValue());
            boolean revertButtonHidden = shouldHideRevertButton(activeProgram, observedValue);
            return new HomePageMiddleViewModel(items, selectedIndex, revertButtonHidden);
        } else {
            return createViewModel(context, circuit, activeProgram, observedValue, setpoint.getMeasurement());
        }
    }

    /**
     * Returns the position of the first item whose value equals selectedValue. It returns 0 when
     * selectedValue is null or nothing matches, so a non-empty list always gets a valid index. For
     * example, items 20.0, 20.5 and 21.0 with 20.5f return 1, and 20.3f returns 0.
     */
    public static int findSelectedIndex(List items, Serializable selectedValue) {
        if (selectedValue == null) {
            return 0;
        }
        for (int i = 0; i < items.size(); ++i) {
            Serializable item = ((ControlItem<Serializable>) items.get(i)).getItem();
            if (selectedValue.equals(item)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * An observed value takes precedence unless the switch point active at date has a TYPE_0
     * setpoint on a DHW circuit. Otherwise that switch point's setpoint goes through
     * createViewModelFromSetpoint, or null does when no switch point is active. A null program
     * means no switch point is looked up at all.
     */
    public static HomePageMiddleViewModel modelFrom(Context context, Circuit circuit, Program program,
                                                    ObservedValue observedValue, Date date) {
        SwitchPoint activeSwitchPoint = null;
        boolean isOffTemperatureLevel = false;
        if (program != null) {
            activeSwitchPoint = program.getSwitchPointAtDate(date);
            if (activeSwitchPoint != null) {
                Setpoint setpoint = activeSwitchPoint.getSetpoint();
                isOffTemperatureLevel = setpoint != null && setpoint.getType() == SetpointType.TYPE_0 && circuit instanceof DHWCircuit;
            }
        }
        if (observedValue != null && !isOffTemperatureLevel) {
            if (observedValue.isSet()) {
                return createViewModel(context, circuit, program, observedValue, observedValue.getMeasurement());
            } else {
                // An observed value that is not set takes its range from the observed value and
                // its start value from the active switch point's setpoint, or 0 when there is none.
                float startValue = activeSwitchPoint != null && activeSwitchPoint.getSetpoint() != null
                        ? activeSwitchPoint.getSetpoint().getMeasurement().getValue() : 0;
                // The writable flag comes from the observed value's own measurement, which must be
                // non-null on this path.
                Measurement measurement = new Measurement(startValue, observedValue.getMinValue(), observedValue.getMaxValue(),
                        observedValue.getUnit(), observedValue.getMeasurement().isWritable(), observedValue.getStates());
                return createViewModel(context, circuit, program, observedValue, measurement);
            }
        } else if (activeSwitchPoint != null) {
            return createViewModelFromSetpoint(context, circuit, program, observedValue, activeSwitchPoint.getSetpoint());
        } else {
            return createViewModelFromSetpoint(context, circuit, program, observedValue, null);
        }
    }

    /**
     * The button shows only when a program is active and the observed value is set and of type
     * TEMPORAR. For example, a set TEMPORAR value with a null program still hides it.
     */
    public static boolean shouldHideRevertButton(Program activeProgram, ObservedValue observedValue) {
        return observedValue == null || !observedValue.isSet() || observedValue.getType() != ObservedValueConfigType.TEMPORAR || activeProgram == null;
    }
}
