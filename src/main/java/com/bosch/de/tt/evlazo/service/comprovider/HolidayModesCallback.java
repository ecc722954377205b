/*
 * Reduces the RefEnum that getHolidayModes reads from "/system/holidayModes" to the list returned
 * by its getLastComponents. The incoming error is passed through unchanged.
 */
package com.bosch.de.tt.evlazo.service.comprovider;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.tt.icomdata.block.RefEnum;

import java.util.List;

public final class HolidayModesCallback implements Callback<RefEnum> {
    public final Callback<List<String>> callback;

    public HolidayModesCallback(Callback<List<String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Error error, RefEnum result) {
        // A null result, as on error, is passed on as null.
        callback.onResult(error, result == null ? null : result.getLastComponents());
    }
}
