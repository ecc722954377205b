/*
 * Plain holder for two errors that PrineNixSetResultCallback checks before reporting.
 */
package com.bosch.de.tt.evlazo.service.coreresource;

import com.bosch.de.tt.evlazo.callback.Error;

public final class PrineNixErrors {
    public Error firstError;

    public Error secondError;
}
