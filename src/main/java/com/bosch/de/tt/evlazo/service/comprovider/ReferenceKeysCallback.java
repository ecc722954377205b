/*
 * Turns a RefEnum result into the key set of its reference map and forwards it, with the error
 * untouched, to the callback of the SwitchProgramsCallback it wraps. A null result yields an empty
 * set.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.RefEnum;

import java.util.HashSet;
import java.util.Set;

public final class ReferenceKeysCallback implements Callback {
    public final SwitchProgramsCallback context;

    public ReferenceKeysCallback(SwitchProgramsCallback context_) {
        context = context_;
    }

    @Override
    public final void onResult(Error error, Object result) {
        RefEnum refEnum = (RefEnum) result;
        Set<Path> references = new HashSet<>();
        if (refEnum != null) {
            references = refEnum.getReferences().keySet();
        }
        context.callback.onResult(error, references);
    }
}
