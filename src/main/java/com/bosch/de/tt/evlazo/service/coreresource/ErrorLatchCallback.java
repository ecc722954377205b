package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService.ErrorHolderLoad;

/**
 * Stores the result error for a waiting thread, then releases that thread.
 */
public final class ErrorLatchCallback implements Callback {
    public final ErrorHolderLoad errorHolderLoad;

    public ErrorLatchCallback(final ErrorHolderLoad errorHolderLoad) {
        this.errorHolderLoad = errorHolderLoad;
    }

    @Override
    public final void onResult(final Error error, final Object obj) {
        final Void voidObj = (Void) obj;
        // The error is written before countDown, so a thread that returns from await sees it. A
        // null error overwrites an earlier one.
        this.errorHolderLoad.errorHolder.error = error;
        this.errorHolderLoad.latch.countDown();
    }
}
