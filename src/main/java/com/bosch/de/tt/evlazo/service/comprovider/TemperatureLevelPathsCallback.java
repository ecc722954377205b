/*
 * Turns the RefEnum that getTemperatureLevelOfCircuit reads from the circuit's temperature level
 * path into the set of level paths, which are its reference keys.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.RefEnum;

import java.util.HashSet;
import java.util.Set;

public final class TemperatureLevelPathsCallback implements Callback<RefEnum> {
    public final Callback<Set<Path>> callback;

    public TemperatureLevelPathsCallback(Callback<Set<Path>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, RefEnum result) {
        if (error == null) {
            // A successful but null result yields this empty set, so the caller receives a
            // non-null set whenever no error arrived.
            Set<Path> keys = new HashSet<Path>();
            if (result != null) {
                keys = result.getReferences().keySet();
            }

            callback.onResult(null, keys);
        } else {
            callback.onResult(error, null);
        }
    }
}
