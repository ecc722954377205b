/*
 * Reduces the five errors that the mode, path, list, program and date requests left in a shared
 * MultiErrorHolder to one result for a wrapped void callback. Its own error argument is not
 * consulted; only the holder decides.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;

public final class PrineNixFinalCallback implements Callback<Void> {

    public final MultiErrorHolder errors;

    public final Callback<Void> callback;

    public PrineNixFinalCallback(final MultiErrorHolder errors, final Callback<Void> callback) {
        this.errors = errors;
        this.callback = callback;
    }

    @Override
    public void onResult(final Error error, final Void result) {
        // Stays null when all five slots are null, so the callback then receives success.
        Error detailError = null;
        if (errors.modeError != null || errors.pathError != null || errors.listError != null || errors.programError != null
                || errors.dateError != null) {
            // if any request failed as not supported, report that; otherwise report a communication error
            if ((errors.modeError != null && errors.modeError.getType() == ErrorType.FEATURE_NOT_SUPPORTED)
                    || (errors.pathError != null && errors.pathError.getType() == ErrorType.FEATURE_NOT_SUPPORTED)
                    || (errors.listError != null && errors.listError.getType() == ErrorType.FEATURE_NOT_SUPPORTED)
                    || (errors.programError != null && errors.programError.getType() == ErrorType.FEATURE_NOT_SUPPORTED)
                    || (errors.dateError != null && errors.dateError.getType() == ErrorType.FEATURE_NOT_SUPPORTED)) {
                // Example: a modeError of type COMMUNICATION_ERROR plus a dateError of type
                // FEATURE_NOT_SUPPORTED end up here, because one not-supported error outweighs any
                // number of other errors.
                detailError = new Error("Some of the holiday mode requests are not supported for the appliance",
                        ErrorType.FEATURE_NOT_SUPPORTED);
            } else {
                // Reached when at least one slot is set but none has type FEATURE_NOT_SUPPORTED.
                detailError = new Error("An error occurred while setting the holiday mode.", ErrorType.COMMUNICATION_ERROR);
            }
        }
        callback.onResult(detailError, null);
    }
}
