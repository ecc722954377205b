/*
 * Turns a plain Callback result into a DualCallback call that carries a success flag, always
 * passing null for the string slot and dropping the received result.
 */
package com.bosch.de.tt.evlazo.service;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;

public final class AdministrationResultCallback implements Callback {
    public final DualCallback<String, Boolean> callback;

    public final Error error;

    public AdministrationResultCallback(
            DualCallback<String, Boolean> callback, Error error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void onResult(Error error, Object result) {
        // A null error yields true; otherwise the Error given at construction is reported, paired
        // with false.
        if (error == null) {
            callback.onResult(null, null, true);
        } else {
            callback.onResult(this.error, null, false);
        }
    }
}
