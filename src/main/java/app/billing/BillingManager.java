package app.billing;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

import m5.i_2;

import org.json.JSONArray;
import org.json.JSONObject;

import x4.u_2;

import app.tasks2.h_2;
import app.tasks2.n_2;

import java.util.ArrayList;
import java.util.List;

public final class BillingManager implements z0.c_2 {

    public final com.android.billingclient.api.b billingClient;
    public int retryCount = 0;
    public SkuDetails spotPriceDetails = null;
    public Callback<Void> pendingCallback = null;

    public BillingManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new com.android.billingclient.api.b(true, context, this);
    }

    public final void acknowledgePurchase(final Purchase purchase, final AcknowledgeListener listener) {
        boolean acknowledged;
        int andrpurchaseState = purchase.c.optInt("purchaseState", 1);
        switch(andrpurchaseState) {
            case 4: {
                acknowledged = false;
                break;
            }
            default: {
                acknowledged = true;
            }
        }
        if (acknowledged) {
            if (!purchase.c.optBoolean("acknowledged", true)) {
                JSONObject andrjSONObject = purchase.c;
                String andrstr = andrjSONObject.optString("token", andrjSONObject.optString("purchaseToken"));
                if (andrstr == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                u_2 andrparams = new u_2();
                andrparams.a = andrstr;
                HistoryCallback andrcallback = new HistoryCallback(listener);

                if (!billingClient.a()) {
                    z0.b andrresult = h_2.i;
                    andrcallback.onAcknowledgeResult(andrresult);
                } else {
                    if (TextUtils.isEmpty(andrparams.a)) {
                        int i = i_2.a;
                        z0.b andrresult = h_2.f;
                        andrcallback.onAcknowledgeResult(andrresult);
                    } else {
                        if (!billingClient.k) {
                            z0.b andrresult = h_2.b;
                            andrcallback.onAcknowledgeResult(andrresult);
                        } else {
                            n_2 andrt = new n_2(billingClient, andrparams, andrcallback);
                            if (billingClient.f(andrt, 30000L, new z0.e_2(andrcallback, 1),
                                    billingClient.c()) == null) {
                                z0.b andrresult = billingClient.e();
                                andrcallback.onAcknowledgeResult(andrresult);
                            }
                        }
                    }
                }
            } else {
                listener.onAcknowledged(true);
            }
        } else {
            listener.onAcknowledged(false);
        }
    }

    public static Purchase findSpotPricePurchase(List<Purchase> purchases) {
        Purchase purchase = null;
        if (purchases != null) {
            boolean found = false;
            for (Purchase tmpPurchase : purchases) {
                List<String> skus = new ArrayList<>();
                if(tmpPurchase.c.has("productIds")) {
                    JSONArray array =
                            tmpPurchase.c.optJSONArray("productIds");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            skus.add(array.optString(i));
                        }
                    }
                    purchase = tmpPurchase;
                }
                else if (tmpPurchase.c.has("productId")) {
                    skus.add(tmpPurchase.c.optString("productId"));
                    purchase = tmpPurchase;
                }
                for(String sku : skus) {
                    if(EvlaZoData.SKU_SPOT_PRICE.equals(sku)) {
                        found = true;
                        break;
                    }
                }
                if(found) break;
                else purchase = null;
            }
        }
        return purchase;
    }

    @Override
    public final void c(z0.b andrresult, ArrayList purchases) {
        final int andrresponseCode = andrresult.a;

        if (andrresponseCode == 0) {
            final Purchase purchase = findSpotPricePurchase(purchases);

            if (purchase != null) {
                acknowledgePurchase(purchase, new PurchaseAckCallback(this));

            } else {
                Error error = new Error("Couldn't find purchase");
                if (pendingCallback != null) {
                    pendingCallback.onResult(error, null);
                    pendingCallback = null;
                }
            }
        } else {
            Error error = new Error("Something went wrong with the purchase." +
                                    " `BillingClient.BillingResponseCode`: " +
                    andrresponseCode);
            if (pendingCallback != null) {
                pendingCallback.onResult(error, null);
                pendingCallback = null;
            }
        }

    }

    public interface AcknowledgeListener {

        void onAcknowledged(boolean andrsuccess);
    }
}
