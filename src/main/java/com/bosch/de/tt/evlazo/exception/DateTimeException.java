/*
 * Checked, message-less exception; unrelated to the unchecked java.time.DateTimeException of the
 * same simple name.
 */
package com.bosch.de.tt.evlazo.exception;

public class DateTimeException extends Exception {

    public DateTimeException() {
        super();
    }

}
