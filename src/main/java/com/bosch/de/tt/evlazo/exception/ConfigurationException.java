/*
 * Exception carrying a message and the underlying cause of a failed configuration read.
 */
package com.bosch.de.tt.evlazo.exception;

/**
 * The configuration for the connected system could not be read or parsed.
 */
public class ConfigurationException extends EvlazoException {

    public ConfigurationException(String detailMessage, Throwable throwable) {
        // Keeping the cause leaves the original read or parse failure visible in the stack trace.
        super(detailMessage, throwable);
    }
}
