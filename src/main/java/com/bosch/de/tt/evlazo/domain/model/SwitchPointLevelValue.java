/*
 * Temperature level that also carries a list of allowed sub-levels and the one currently selected.
 * equals compares the selection and the list element by element, ignoring the measurement.
 * setSetpointLevelValue sends a SupportedValueConfig to the selection and any other input to the
 * temperature.
 */
package com.bosch.de.tt.evlazo.domain.model;

import com.bosch.de.tt.evlazo.service.configuration.model.TypedLevelConfig;

import java.util.List;

public class SwitchPointLevelValue extends TemperatureLevelValue {

    public List<SupportedValueConfig> allowedActivatedTemperatureLevels;

    public SupportedValueConfig selectedActivatedTemperatureLevel;


    /***
     * Set of states which are possible to select underneath a specific Temperature level
     */
    public SwitchPointLevelValue(SupportedValueConfig selectedActivatedTemperatureLevel,
                                 List<SupportedValueConfig> allowedActivatedTemperatureLevels,
                                 Measurement measurement,
                                 TypedLevelConfig typedLevelConfig) {
        super(measurement, typedLevelConfig);
        this.selectedActivatedTemperatureLevel = selectedActivatedTemperatureLevel;
        this.allowedActivatedTemperatureLevels = allowedActivatedTemperatureLevels;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SwitchPointLevelValue) {
            SwitchPointLevelValue spv = (SwitchPointLevelValue) obj;

            // A null selection or a null allowed list on this side makes the result false, even
            // against an identical object. The other side's list must be non-null.
            if (this.selectedActivatedTemperatureLevel != null
                    && this.selectedActivatedTemperatureLevel.equals(spv.getSelectedActivatedTemperatureLevel())
                    && this.allowedActivatedTemperatureLevels != null
                    && this.allowedActivatedTemperatureLevels.size() == spv.getAllowedActivatedTemperatureLevels().size()) {

                // Order matters here, so the lists [a, b] and [b, a] are not equal.
                for (int m = 0; m < this.allowedActivatedTemperatureLevels.size(); m++) {
                    if (!this.allowedActivatedTemperatureLevels.get(m).equals(spv.getAllowedActivatedTemperatureLevels().get(m))) {
                        return false;
                    }
                }
                return true;
            }
        }

        // Reached for other types and whenever the selection or the list size differs.
        return false;
    }

    public List<SupportedValueConfig> getAllowedActivatedTemperatureLevels() {
        return allowedActivatedTemperatureLevels;
    }

    public SupportedValueConfig getSelectedActivatedTemperatureLevel() {
        return selectedActivatedTemperatureLevel;
    }

    /**
     * This overload is chosen at compile time when the static type is SupportedValueConfig. A call
     * made through SetpointLevel goes to the Object version below.
     */
    public void setSetpointLevelValue(SupportedValueConfig state) {
        this.selectedActivatedTemperatureLevel = state;
    }

    @Override
    public void setSetpointLevelValue(Object object) {
        if (object instanceof SupportedValueConfig) {
            this.selectedActivatedTemperatureLevel = (SupportedValueConfig) object;
        } else {
            // Input that is not a config falls through to TemperatureLevelValue, which accepts
            // only a Float.
            super.setSetpointLevelValue(object);
        }
    }
}
