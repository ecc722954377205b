/*
 * Receives an Error and a value of type T in one call.
 */
package com.bosch.de.tt.evlazo.callback;

public interface Callback<T> {

    void onResult(Error error, T data);
}
