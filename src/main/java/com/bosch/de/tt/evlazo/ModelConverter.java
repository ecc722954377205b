/*
 * Static helpers that map circuit IDs and icomdata circuits to domain Circuits of the current
 * gateway, and build the StringValue that names a circuit's auto operation mode.
 */
package com.bosch.de.tt.evlazo;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.service.ConfigurationService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

public class ModelConverter {

    /**
     * Each call queries the gateway that ResourceManagerService currently reports; nothing is
     * cached here.
     */
    public static Circuit circuitByCircuitID(final String circuitId) {
        return ServiceFactory.getInstance().getResourceManagerService()
                .getCurrentGateway().getCircuitByID(circuitId);
    }

    public static Circuit circuitByCircuit(com.bosch.tt.icomdata.block.Circuit circuit) {
        // Only the last component of the block's ID is used as the lookup key.
        return circuitByCircuitID(circuit.getId().getLastComponent());
    }

    /**
     * Prefers the configured auto mode and falls back to the dummy mode's name; returns null when
     * the StringValue constructor rejects the template with a SemanticException.
     */
    public static StringValue autoOperationModeStringValue(final Circuit circuit) {
        // find an operation mode which is auto for given circuit
        ConfigurationService configurationService =
                ServiceFactory.getInstance().getConfigurationService();

        OperationModeConfig autoOperationMode =
                configurationService.getAutoOperationModeForCircuit(circuit);

        // if we were not able to find Auto, fallback. May be we have Dummy
        String modeName = autoOperationMode != null ? autoOperationMode.getName()
                : configurationService.getDummyOperationModeForCircuit(circuit).getName();

        StringValueTemplate template = new StringValueTemplate();
        template.setValue(modeName);
        try {
            return new StringValue(template);
        } catch (SemanticException e) {
            return null;
        }
    }

    /**
     * The ID is first resolved against the current gateway, and the resulting Circuit is passed
     * straight to the overload above.
     */
    public static StringValue autoOperationModeStringValue(String circuitId) {
        return autoOperationModeStringValue(circuitByCircuitID(circuitId));
    }
}
