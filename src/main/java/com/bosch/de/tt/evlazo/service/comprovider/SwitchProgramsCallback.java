package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.RefEnum;

import java.util.HashSet;
import java.util.Set;

/**
 * Gets the program list path, then reads its references so the caller gets the path keys.
 */
public final class SwitchProgramsCallback implements Callback<String> {
    public final ComProviderRequestService service;

    public final String context;

    public final Callback<Set<Path>> callback;

    public SwitchProgramsCallback(Callback<Set<Path>> callback,
                                  ComProviderRequestService service, String context) {
        this.service = service;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, String result) {
        // An incoming error is passed on to the caller with an empty set; otherwise the request is
        // sent for the result path.
        if (error != null) {
            callback.onResult(error, new HashSet<>());
            return;
        }
        service.adapter.getRequest(result, RefEnum.class, context,
                new ReferenceKeysCallback(this));
    }
}
