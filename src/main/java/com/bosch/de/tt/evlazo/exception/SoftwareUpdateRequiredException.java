/*
 * Checked exception with no message or cause; only its type conveys meaning.
 */
package com.bosch.de.tt.evlazo.exception;

public class SoftwareUpdateRequiredException extends Exception {
    public SoftwareUpdateRequiredException() {
        super();
    }
}
