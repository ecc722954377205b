/*
 * Continues billing start-up once purchases are known. handlePurchases acknowledges an existing
 * spot price purchase or clears the subscribed flag, then always asks for that SKU's subscription
 * details, which storeSkuDetails saves in BillingManager.spotPriceDetails. Separately, onResult
 * converts a RelativePrice into HistoryRecord entries for a history Callback. The untyped field is
 * cast to BillingManager or to that Callback, depending on which method runs.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.history.HistoryRecord;

import app.callback.ResultCallback;
import app.model.ChartPoint;
import app.model.RelativePrice;
import app.result.ErrorResult;

import util.AngleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SkuQueryCallback implements ResultCallback {

    public final Object callback;

    public SkuQueryCallback(Object callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(ErrorResult errorResult, Object o) {
        Callback<List<HistoryRecord>> andrcallback = (Callback<List<HistoryRecord>>) callback;
        RelativePrice andrrelativePrice = (RelativePrice) o;
        if (errorResult == null) {
            List<HistoryRecord> andrhistoryRecords = new ArrayList<>();
            // Each ChartPoint becomes one HistoryRecord built from its C and Y values narrowed to
            // float, and the recording's order is kept.
            for (ChartPoint andrpoint : andrrelativePrice.getRecording()) {
                HistoryRecord andrrecord = new HistoryRecord(andrpoint.getC().floatValue(),
                                                             andrpoint.getY().floatValue());
                andrhistoryRecords.add(andrrecord);
            }
            andrcallback.onResult(null, andrhistoryRecords);
        } else {
            andrcallback.onResult(new Error((String) errorResult.message), null);
        }
    }

    public final void handlePurchases(List<Purchase> purchases) {
        BillingManager manager = (BillingManager) callback;

        Purchase andrpurchase = BillingManager.findSpotPricePurchase(purchases);
        if (andrpurchase != null) {
            manager.acknowledgePurchase(andrpurchase, new PurchaseAckCallback(manager));
        } else {
            // With no spot price purchase among the active subscriptions, the global flag is reset
            // to false.
            AngleUtils.subscribed = false;
        }


        // The details query runs whether or not a purchase was found, so spotPriceDetails is
        // refreshed in both cases.
        List<String> andrskuIds = Collections.singletonList(EvlaZoData.SKU_SPOT_PRICE);

        List<String> andrarraylist = new ArrayList<>(andrskuIds);
        BillingClient andrbillingClient1 = manager.billingClient;
        SkuQueryCallback andrcallback = new SkuQueryCallback(manager);

        // A client that is not ready answers with a null list.
        SkuDetailsParams andrparams = SkuDetailsParams.newBuilder()
                .setSkusList(andrarraylist)
                .setType(BillingClient.SkuType.SUBS)
                .build();
        andrbillingClient1.querySkuDetailsAsync(andrparams,
                (result, list) -> andrcallback.storeSkuDetails(list));
    }

    public final void storeSkuDetails(List<SkuDetails> skuDetails) {
        BillingManager manager = (BillingManager) callback;
        // A null or non-matching list leaves spotPriceDetails as it was. The first SKU equal to
        // SKU_SPOT_PRICE wins.
        if (skuDetails != null) {
            for (SkuDetails currSkuDetails : skuDetails) {
                if (currSkuDetails.getSku().equals(EvlaZoData.SKU_SPOT_PRICE)) {
                    manager.spotPriceDetails = currSkuDetails;
                    break;
                }
            }
        }
    }
}
