/*
 * Checked exception carrying only a message supplied by the caller.
 */
package com.bosch.de.tt.evlazo.exception;

public class PushNotificationException extends Exception {

    public PushNotificationException(String message) {
        super(message);
    }
}
