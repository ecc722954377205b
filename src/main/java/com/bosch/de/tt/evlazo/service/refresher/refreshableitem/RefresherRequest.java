/*
 * One asynchronous request that hands its result or error to the given callback.
 */
package com.bosch.de.tt.evlazo.service.refresher.refreshableitem;

import com.bosch.de.tt.evlazo.callback.Callback;

public interface RefresherRequest<T> {
    void run(Callback<T> callback);
}
