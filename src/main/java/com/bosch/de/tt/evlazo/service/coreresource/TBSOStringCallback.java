/*
 * Collects one answer per heating circuit and, once the last one arrives, either asks the request
 * service to enable TBSO or sends an error to the stored callback. allManual starts true, and any
 * error or any result other than "manual" clears it for good. onResult is synchronized, so
 * concurrent answers update the flag and the count one after another.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.service.RequestService;

import java.util.concurrent.CountDownLatch;

public class TBSOStringCallback implements Callback<String> {

    public RequestService requestService;
    public Callback callback;
    public CountDownLatch latch;
    public boolean allManual = true;

    public TBSOStringCallback(final Callback<Void> callback, RequestService requestService, final int numberOfHeatingCircuits) {
        this.requestService = requestService;
        latch = new CountDownLatch(numberOfHeatingCircuits);
        this.callback = callback;
    }

    @Override
    public synchronized void onResult(Error error, String result) {
        if (error != null) {
            allManual = false;
        } else if (!"manual".equals(result)) {
            allManual = false;
        }

        // count down; once every heating circuit has answered, TBSO is enabled only if all are manual
        latch.countDown();
        // Example: three circuits answer manual, manual, then an error; the third call brings the
        // count to 0 and reports the mode error.
        if (latch.getCount() == 0) {
            if (allManual) {
                requestService.changeTBSOEnabledState(true, callback);
            } else {
                callback.onResult(new Error("Not every HC is in manual mode",
                        ErrorType.ENABLE_TBSO_EVERY_HC_IS_NOT_IN_MANUAL_MODE_ERROR), null);
            }
        }
    }
}
