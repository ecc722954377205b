/*
 * Checked exception without message; EvlaZoController shows a cancel error dialog when a model
 * reports it.
 */
package com.bosch.de.tt.evlazo.exception;

public class CancelExtraDHWException extends Exception {

    public CancelExtraDHWException() {
        super();
    }
}
