package com.bosch.de.tt.evlazo.mvc;

/**
 * Listener that is notified by EvlaZo models about errors and successful updates.
 */

public interface EvlaZoModelListener {
    /**
     * Passes the exception that made the model fail; the model does not rethrow it.
     */
    void onErrorNotification(final Exception exception);

    void onSuccessNotification(boolean refresh);
}
