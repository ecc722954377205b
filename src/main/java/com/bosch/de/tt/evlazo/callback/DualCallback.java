/*
 * Receives an Error and two values of types T and U in one call.
 */
package com.bosch.de.tt.evlazo.callback;

public interface DualCallback<T, U> {

    void onResult(Error error, T dataT, U dataU);
}
