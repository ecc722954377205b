// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing). No billing
// service stands behind it and nothing is ever paid: setup always succeeds, each product asked
// for is listed (its id and type, no price), a purchase flow ends with the user cancelling unless
// a test put in a purchase of that product with addPurchaseForTest (then the flow hands that one
// on), and the only purchases it reports are those a test put in. Listeners are called on the
// caller's thread before the method returns.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** Response codes carried by BillingResult. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** Product types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** Purchases put in by tests, shared by every client; each entry is {type, Purchase}. */
    private static final List<Object[]> testPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here, whereas Play Billing's client needs it to bind to the Play
     * Store billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Ready at once, unlike Play Billing, where the connection is made asynchronously and can
        // fail; this client never calls onBillingServiceDisconnected.
        ready = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(disconnected(), new ArrayList<Purchase>());
            return;
        }
        if (TextUtils.isEmpty(skuType)) {
            listener.onQueryPurchasesResponse(
                    result(BillingResponseCode.DEVELOPER_ERROR, "SKU type must be set"),
                    new ArrayList<Purchase>());
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        synchronized (testPurchases) {
            for (Object[] entry : testPurchases) {
                if (skuType.equals(entry[0])) {
                    owned.add((Purchase) entry[1]);
                }
            }
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(disconnected(), null);
            return;
        }
        if (TextUtils.isEmpty(params.getSkuType())) {
            listener.onSkuDetailsResponse(
                    result(BillingResponseCode.DEVELOPER_ERROR, "SKU type must be set"), null);
            return;
        }
        List<SkuDetails> listed = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                listed.add(new SkuDetails(new JSONObject().put("productId", sku)
                        .put("type", params.getSkuType()).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), listed);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            listener.onAcknowledgePurchaseResponse(disconnected());
            return;
        }
        String token = params.getPurchaseToken();
        if (TextUtils.isEmpty(token)) {
            listener.onAcknowledgePurchaseResponse(
                    result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token"));
            return;
        }
        boolean found = false;
        synchronized (testPurchases) {
            for (Object[] entry : testPurchases) {
                Purchase purchase = (Purchase) entry[1];
                if (token.equals(purchase.getPurchaseToken())) {
                    entry[1] = acknowledged(purchase);
                    found = true;
                    break;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(found
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token"));
    }

    /**
     * Reports OK (the flow was started), then tells the purchases listener that the user
     * cancelled it without buying anything, or, when a test put in a purchase of the product,
     * hands that purchase on as bought.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no purchase screen is shown, whereas Play Billing opens its
        // purchase UI over that activity.
        if (!ready) {
            return disconnected();
        }
        SkuDetails product = params.getSkuDetails();
        synchronized (testPurchases) {
            for (Object[] entry : testPurchases) {
                Purchase purchase = (Purchase) entry[1];
                if (product.getType().equals(entry[0]) && purchase.getSkus().contains(product.getSku())) {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                            Collections.singletonList(purchase));
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "Purchase cancelled"), null);
        return result(BillingResponseCode.OK, "");
    }

    /**
     * For tests only: makes every client report this purchase of the given type (for example
     * SkuType.SUBS) as owned until clearPurchasesForTest is called. App code must not call it.
     */
    public static void addPurchaseForTest(String skuType, Purchase purchase) {
        synchronized (testPurchases) {
            testPurchases.add(new Object[] {skuType, purchase});
        }
    }

    /**
     * For tests only: the purchases put in with addPurchaseForTest, as they are now (acknowledging
     * one replaces it with an acknowledged copy).
     */
    public static List<Purchase> getPurchasesForTest() {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (testPurchases) {
            for (Object[] entry : testPurchases) {
                purchases.add((Purchase) entry[1]);
            }
        }
        return Collections.unmodifiableList(purchases);
    }

    /** For tests only: forgets every purchase put in with addPurchaseForTest. */
    public static void clearPurchasesForTest() {
        synchronized (testPurchases) {
            testPurchases.clear();
        }
    }

    private static Purchase acknowledged(Purchase purchase) {
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson());
            json.put("acknowledged", true);
            return new Purchase(json.toString(), purchase.getSignature());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /** Accepted for the caller's sake; this stand-in never has pending purchases of its own. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike Play Billing's builder, which throws IllegalArgumentException when
         * enablePendingPurchases was not called, this build checks only the listener.
         */
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener must be set.");
            }
            return new BillingClient(listener);
        }
    }
}
