package app.billing;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.mvp.history.RecordUtil;

import pricing.RelativePrice;

import query.ResultCallback;

import result.ErrorResult;

public final class HistoryCallback implements ResultCallback {

    public final Object callback;

    public HistoryCallback(Object callback) {
        this.callback = callback;
    }

    @Override
    public final void onHistoryResult(ErrorResult errorResult, Object o) {
        Callback andrcallback = (Callback) callback;
        RelativePrice andrrelativePrices = (RelativePrice) o;
        if (errorResult == null) {
            andrcallback.onResult(null, RecordUtil.getOptimizedHours(andrrelativePrices.getPricePoints()));
        } else {
            andrcallback.onResult(new Error((String) errorResult.message), null);
        }
    }

    public final void onAcknowledgeResult(z0.b bundle) {
        BillingManager.AcknowledgeListener andrlistener = (BillingManager.AcknowledgeListener) callback;

        int andrresult = bundle.a;
        andrlistener.onAcknowledged(andrresult == 0);
    }
}
