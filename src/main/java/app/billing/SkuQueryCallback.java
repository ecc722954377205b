package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.history.HistoryRecord;

import m5.i_2;

import o5.d4_2;

import pricing.PricePoint;
import pricing.RelativePrice;

import query.ResultCallback;

import result.ErrorResult;

import util.AngleUtils;

import app.tasks2.h_2;
import app.tasks2.j_2;
import app.tasks2.q_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SkuQueryCallback implements ResultCallback {

    public final Object callback;

    public SkuQueryCallback(Object callback) {
        this.callback = callback;
    }

    @Override
    public final void onHistoryResult(ErrorResult errorResult, Object o) {
        Callback<List<HistoryRecord>> andrcallback = (Callback<List<HistoryRecord>>) callback;
        RelativePrice andrrelativePrice = (RelativePrice) o;
        if (errorResult == null) {
            List<HistoryRecord> andrhistoryRecords = new ArrayList<>();
            for (PricePoint andrpoint : andrrelativePrice.getPricePoints()) {
                HistoryRecord andrrecord = new HistoryRecord(andrpoint.count().floatValue(),
                                                             andrpoint.value().floatValue());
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
            manager.acknowledgePurchase(andrpurchase, new BillingManager.AcknowledgeListener() {
                @Override
                public void onAcknowledged(boolean andrsuccess) {

                }
            });
        } else {
            AngleUtils.subscribed = false;
        }


        List<String> andrskuIds = Collections.singletonList(EvlaZoData.SKU_SPOT_PRICE);

        List<String> andrarraylist = new ArrayList<>(andrskuIds);
        com.android.billingclient.api.b andrbillingClient1 = manager.billingClient;
        SkuQueryCallback andrcallback = new SkuQueryCallback(manager);

        if (!andrbillingClient1.a()) {
            z0.b andrresult = h_2.a;
            andrcallback.storeSkuDetails(null);
        } else {
            if (TextUtils.isEmpty("subs")) {
                int i = i_2.a;
                z0.b andrresult = h_2.a;
                andrcallback.storeSkuDetails(null);
            } else {
                ArrayList<j_2> andrskuInfos = new ArrayList<>();
                for (String andrsku : andrarraylist) {
                    if (TextUtils.isEmpty(andrsku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    andrskuInfos.add(new j_2(andrsku));
                }
                d4_2 andrsdt = new d4_2(andrbillingClient1, "subs",
                                        andrskuInfos, andrcallback);
                if (andrbillingClient1.f(andrsdt,
                                    30000L,
                                     new q_2(andrcallback, 0),
                                     andrbillingClient1.c()) == null) {
                    andrbillingClient1.e();
                    andrcallback.storeSkuDetails(null);
                }
            }
        }
    }

    public final void storeSkuDetails(ArrayList<SkuDetails> skuDetails) {
        BillingManager manager = (BillingManager) callback;
        if (skuDetails != null) {
            for (SkuDetails currSkuDetails : skuDetails) {
                if (currSkuDetails.b.optString("productId").equals(EvlaZoData.SKU_SPOT_PRICE)) {
                    manager.spotPriceDetails = currSkuDetails;
                    break;
                }
            }
        }
    }
}
