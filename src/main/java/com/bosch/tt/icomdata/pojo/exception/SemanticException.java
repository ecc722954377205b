/*
 * Checked exception for failed template checks that always reports the same fixed message.
 */
package com.bosch.tt.icomdata.pojo.exception;

public class SemanticException extends Exception {

    @Override
    public String getMessage() {
        return "Oops! Semantic exception!";
    }
}
