/*
 * Handles the result of a BillingClient connection. On success it queries the active subscription
 * purchases and hands them to SkuQueryCallback.handlePurchases. On failure it reconnects with a
 * fresh listener and counts the attempts in the shared BillingManager.retryCount.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class BillingSetupListener implements BillingClientStateListener {

    public final BillingManager manager;

    public BillingSetupListener(BillingManager manager1) {
        this.manager = manager1;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult andrresult) {
        if (andrresult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            BillingManager manager = this.manager;
            BillingClient billingClient = manager.billingClient;

            SkuQueryCallback andrcallback = new SkuQueryCallback(manager);

            // The client answers with an empty list when it is not ready or the query fails.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                    (result, purchases) -> andrcallback.handlePurchases(purchases));
        } else {
            // Retry the connection up to three times.
            BillingManager manager = this.manager;
            int retry = manager.retryCount;
            // With retryCount at 0, three failures raise it to 1, 2 and 3, and each starts a new
            // connection. A failure seen when the count is 3 starts none.
            if(retry < 3) {
                retry++;
                manager.retryCount = retry;
                // The new listener shares the same manager, so the count carries across attempts.
                BillingSetupListener andrlistener = new BillingSetupListener(manager);
                manager.billingClient.startConnection(andrlistener);
            }
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
