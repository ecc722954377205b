/*
 * Runs the purchase side of Google Play Billing for one subscription SKU,
 * EvlaZoData.SKU_SPOT_PRICE. The manager owns the BillingClient and is also its purchase listener.
 * A purchase result is scanned by findSpotPricePurchase, acknowledged through acknowledgePurchase,
 * and reported to pendingCallback either here or in PurchaseAckCallback. The public fields are
 * state shared with BillingSetupListener and SkuQueryCallback, and every path that answers
 * pendingCallback clears it afterwards.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;

import java.util.List;

public final class BillingManager implements PurchasesUpdatedListener {

    public final BillingClient billingClient;
    public int retryCount = 0;
    /**
     * Set by SkuQueryCallback.storeSkuDetails once a details query returns the spot price SKU.
     */
    public SkuDetails spotPriceDetails = null;
    public Callback<Void> pendingCallback = null;

    public BillingManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
    }

    /**
     * Answers listener once: false for a PENDING purchase, true at once if the purchase is already
     * acknowledged, and otherwise the outcome of an asynchronous acknowledge request. Any state
     * other than PENDING counts as complete.
     */
    public final void acknowledgePurchase(final Purchase purchase, final AcknowledgeListener listener) {
        boolean acknowledged;
        int andrpurchaseState = purchase.getPurchaseState();
        switch(andrpurchaseState) {
            case Purchase.PurchaseState.PENDING: {
                acknowledged = false;
                break;
            }
            default: {
                acknowledged = true;
            }
        }
        if (acknowledged) {
            if (!purchase.isAcknowledged()) {
                String andrstr = purchase.getPurchaseToken();
                if (andrstr == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams andrparams =
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(andrstr).build();
                HistoryCallback andrcallback = new HistoryCallback(listener);

                // HistoryCallback.onAcknowledgeResult turns the response code into a boolean,
                // which is true only for code 0 (OK).
                billingClient.acknowledgePurchase(andrparams, andrcallback::onAcknowledgeResult);
            } else {
                listener.onAcknowledged(true);
            }
        } else {
            listener.onAcknowledged(false);
        }
    }

    /**
     * Returns the first purchase whose SKU list contains SKU_SPOT_PRICE, and null when there is no
     * match or the list is null. Example: SKU lists [a], [], [a, SKU_SPOT_PRICE] yield the third
     * purchase, because the candidate is reset to null after each miss.
     */
    public static Purchase findSpotPricePurchase(List<Purchase> purchases) {
        Purchase purchase = null;
        if (purchases != null) {
            boolean found = false;
            for (Purchase tmpPurchase : purchases) {
                List<String> skus = tmpPurchase.getSkus();
                if (!skus.isEmpty()) {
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
    public final void onPurchasesUpdated(BillingResult andrresult, List<Purchase> purchases) {
        final int andrresponseCode = andrresult.getResponseCode();

        // Response code 0 is BillingResponseCode.OK. Any other code, including a user cancel,
        // fails the pending request and puts the code in the message.
        if (andrresponseCode == 0) {
            final Purchase purchase = findSpotPricePurchase(purchases);

            if (purchase != null) {
                // PurchaseAckCallback finishes pendingCallback and sets the subscribed flags.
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
