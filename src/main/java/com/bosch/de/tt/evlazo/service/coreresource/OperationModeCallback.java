/*
 * Converts an operation mode string from a request into an OperationModeConfig for one circuit,
 * looked up through the ConfigurationService taken from the ServiceFactory singleton. An HTTP
 * not-found answer counts as success and yields the service's dummy operation mode for the
 * circuit, so the wrapped callback gets a config with no error in both cases.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.service.ConfigurationService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.evlazo.util.HTTPStatusCodes;

public final class OperationModeCallback implements Callback<String> {

    public final Callback<OperationModeConfig> callback;

    public final Circuit circuit;

    public OperationModeCallback(final Callback<OperationModeConfig> callback, final Circuit circuit) {
        this.callback = callback;
        this.circuit = circuit;
    }

    @Override
    public void onResult(final Error error, final String operationMode) {
        // Errors that are not ApiError leave this null; they are forwarded below like any other
        // error.
        ApiError apiError = null;
        if (error instanceof ApiError) {
            apiError = (ApiError) error;
        }
        // Two cases enter here: no error at all, or an ApiError with code HTTP_NOT_FOUND; an
        // ApiError with any other code goes to the else branch.
        if (error == null || (apiError != null && apiError.getCode() == HTTPStatusCodes.HTTP_NOT_FOUND)) {
            final ConfigurationService configurationService = ServiceFactory.getInstance().getConfigurationService();
            OperationModeConfig operationModeConfig;
            // The not-found test is repeated because the plain success case also reaches this
            // block; on success the received string and circuit select the config, on not-found
            // the string is not used.
            if (apiError != null && apiError.getCode() == HTTPStatusCodes.HTTP_NOT_FOUND) {
                operationModeConfig = configurationService.getDummyOperationModeForCircuit(circuit);
            } else {
                operationModeConfig = configurationService.getOperationMode(circuit, operationMode);
            }
            // The error is passed as null in both cases, so a not-found answer reaches the caller
            // as a success.
            callback.onResult(null, operationModeConfig);
        } else {
            // Any other error is forwarded with a null configuration.
            callback.onResult(error, null);
        }
    }
}
