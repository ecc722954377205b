/*
 * Checked, message-less exception; EvlaZoController answers it with an informational message
 * dialog.
 */
package com.bosch.de.tt.evlazo.exception;

public class RemoteControlException extends Exception {
    public RemoteControlException() {
        super();
    }
}
