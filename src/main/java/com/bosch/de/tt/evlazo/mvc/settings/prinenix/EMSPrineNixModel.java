/*
 * Holds the editable state of one EMS holiday mode between the edit screen and the service. The
 * constructor takes the ID, dates, assigned circuits, heating and hot water modes and allowed hot
 * water modes from a configuration, fills in a default fix temperature, and asks the current
 * gateway whether an HMI800 Lite is connected. The fields are then changed through the setters,
 * and toConfiguration builds a new configuration from them for saving or deleting.
 */
package com.bosch.de.tt.evlazo.mvc.settings.prinenix;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.DHWCircuit;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.domain.model.Measurement;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.icomdata.block.ValueRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Model data for displaying an editable {@link PrineNix}.
 */
public class EMSPrineNixModel {

    public EMSPrineNixHCMode hcMode;
    public EMSPrineNixDHWMode dhwMode;
    public Measurement fixTemperature;
    public Calendar startDate;
    public Calendar endDate;
    public String prineNixID;
    public List<Circuit> assignedToCircuits;
    /**
     * Given by the caller of the constructor; toConfiguration does not carry it into the
     * configuration.
     */
    public boolean saved;
    /**
     * Read once from the current gateway in the constructor; besides the fix temperature heating
     * mode, it decides whether toConfiguration includes the fix temperature.
     */
    public boolean hmi800LiteConnected;
    /**
     * Kept for the screen only; toConfiguration leaves it out.
     */
    public List<EMSPrineNixDHWMode> dhwModeAllowedValues;



    public EMSPrineNixModel(EMSPrineNixConfiguration configuration, boolean saved) {

        PrineNix prineNix = configuration.getPrineNix();


        // When no fix temperature is configured, a default value is used
        ValueRange temperatureRange = HeatingCircuit.TEMPERATURE_RANGE;
        // Built from 20.0 and the minimum and maximum of HeatingCircuit.TEMPERATURE_RANGE on every
        // construction, but kept only when getFixTemperature returns null.
        Measurement defaultFixTemperature = new Measurement(20.0F, temperatureRange.getMinValue(),
                temperatureRange.getMaxValue(), "\u00baC", true, new ArrayList<>());
        Measurement fixTemperature = (configuration.getFixTemperature() != null) ? configuration.getFixTemperature() : defaultFixTemperature;

        ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        // Requires a current gateway; a null one throws at setHMI800LiteConnected below.
        Gateway gateway = resourceManagerService.getCurrentGateway();

        setPrineNixID(prineNix.getPrineNixID());
        setStartDate(prineNix.getStartDate());
        setEndDate(prineNix.getEndDate());
        setAssignedToCircuits(configuration.getAssignedToCircuits());
        setHcMode(configuration.getHcMode());
        setDhwMode(configuration.getDhwMode());
        setFixTemperature(fixTemperature);
        setSaved(saved);
        setHMI800LiteConnected(gateway.isHMI800LiteConnected());
        setDhwModeAllowedValues(configuration.getDhwModeAllowedValues());
    }

    public EMSPrineNixHCMode getHcMode() {
        return hcMode;
    }

    public void setHcMode(EMSPrineNixHCMode hcMode) {
        this.hcMode = hcMode;
    }

    public EMSPrineNixDHWMode getDhwMode() {
        return dhwMode;
    }

    public void setDhwMode(EMSPrineNixDHWMode dhwMode) {
        this.dhwMode = dhwMode;
    }

    public Measurement getFixTemperature() {
        return fixTemperature;
    }

    public void setFixTemperature(Measurement fixTemperature) {
        this.fixTemperature = fixTemperature;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public String getPrineNixID() {
        return prineNixID;
    }

    public void setPrineNixID(String prineNixID) {
        this.prineNixID = prineNixID;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isHMI800LiteConnected() {
        return hmi800LiteConnected;
    }

    public void setHMI800LiteConnected(boolean hmi800LiteConnected) {
        this.hmi800LiteConnected = hmi800LiteConnected;
    }

    public List<EMSPrineNixDHWMode> getDhwModeAllowedValues() { return dhwModeAllowedValues; }

    public void setDhwModeAllowedValues(List<EMSPrineNixDHWMode> dhwModeAllowedValues) { this.dhwModeAllowedValues = dhwModeAllowedValues; }

    public List<Circuit> getAssignedToCircuits() {
        return assignedToCircuits;
    }

    public void setAssignedToCircuits(List<Circuit> assignedToCircuits) {
        this.assignedToCircuits = assignedToCircuits;
    }

    /**
     * Helper method to create {@link EMSPrineNixConfiguration}
     * from the given input values.
     */
    public final EMSPrineNixConfiguration toConfiguration() {
        // The ID and both dates are the only PrineNix values set; saved and dhwModeAllowedValues
        // do not reach the result.
        PrineNix prineNix = new PrineNix(prineNixID);
        prineNix.setStartDate(startDate);
        prineNix.setEndDate(endDate);

        EMSPrineNixConfiguration configuration = new EMSPrineNixConfiguration(prineNix);
        configuration.setHcMode(hcMode);
        configuration.setDhwMode(dhwMode);
        configuration.setAssignedToCircuits(assignedToCircuits);

        // Only set the temperature if the fix temperature mode is chosen or an HMI800 Lite is connected
        if (configuration.getHcMode() == EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP
                || hmi800LiteConnected) {
            // Example: with hcMode not FIX_TEMP and no HMI800 Lite connected, the result gets no
            // fix temperature, even though the constructor gave the model one.
            configuration.setFixTemperature(fixTemperature);
        }

        return configuration;
    }

    /**
     * Checks whether at least one hot water circuit is assigned to the holiday mode.
     *
     * @return true if a DHW circuit is assigned
     */
    public boolean isDHWCircuitAssignedToPrineNix() {
        boolean result = false;
        // Stops at the first DHWCircuit, so circuits of a heating circuit then a hot water circuit
        // return true on the second pass; an empty list gives false, and a null list throws.
        for (Circuit circuit : getAssignedToCircuits()) {
            if (circuit instanceof DHWCircuit) {
                result = true;
                break;
            }
        }
        return result;
    }

}
