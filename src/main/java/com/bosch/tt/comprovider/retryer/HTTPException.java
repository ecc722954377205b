/*
 * Checked exception carrying an HTTP status code as a string, which HTTPRetryCondition compares
 * against its code list.
 */
package com.bosch.tt.comprovider.retryer;

public class HTTPException extends Exception {

    private final String code;

    public HTTPException(String code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return "Oops! The 'code' value is equal to: " + this.code;
    }

    public String getCode() {
        return this.code;
    }
}
