/*
 * Adapts two kinds of callback onto one untyped target. onResult turns a RelativePrice into
 * optimized hours via RecordUtil for a Callback, and onAcknowledgeResult turns an acknowledge
 * response into a boolean for BillingManager.AcknowledgeListener. The field is cast to whatever
 * type the called method needs, so it must match that use.
 */
package app.billing;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.mvp.history.RecordUtil;

import com.android.billingclient.api.BillingResult;

import app.callback.ResultCallback;
import app.model.RelativePrice;
import app.result.ErrorResult;

public final class HistoryCallback implements ResultCallback {

    public final Object callback;

    public HistoryCallback(Object callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(ErrorResult errorResult, Object o) {
        Callback andrcallback = (Callback) callback;
        RelativePrice andrrelativePrices = (RelativePrice) o;
        if (errorResult == null) {
            andrcallback.onResult(null, RecordUtil.getOptimizedHours(andrrelativePrices.getRecording()));
        } else {
            andrcallback.onResult(new Error((String) errorResult.message), null);
        }
    }

    public final void onAcknowledgeResult(BillingResult bundle) {
        BillingManager.AcknowledgeListener andrlistener = (BillingManager.AcknowledgeListener) callback;

        int andrresult = bundle.getResponseCode();
        // Only code 0, BillingResponseCode.OK, counts as acknowledged.
        andrlistener.onAcknowledged(andrresult == 0);
    }
}
