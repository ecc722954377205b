package app.billing;

import android.text.TextUtils;

import m5.i_2;
import m5.q_2;
import m5.s_2;

import app.tasks2.h_2;

public final class BillingSetupListener implements z0.a_2 {

    public final BillingManager manager;

    public BillingSetupListener(BillingManager manager1) {
        this.manager = manager1;
    }

    @Override
    public final void a(z0.b andrresult) {
        if (andrresult.a == 0) {
            BillingManager manager = this.manager;
            com.android.billingclient.api.b billingClient = manager.billingClient;

            SkuQueryCallback andrcallback = new SkuQueryCallback(manager);

            if (!billingClient.a()) {
                z0.b defaultResult = h_2.a;
                q_2 sharedInstance = s_2.f;
                andrcallback.handlePurchases(m5.b.i);
            } else {
                if (TextUtils.isEmpty("subs")) {
                    int i = i_2.a;
                    z0.b defaultResult = h_2.a;
                    q_2 sharedInstance = s_2.f;
                    andrcallback.handlePurchases(m5.b.i);
                } else {
                    com.android.billingclient.api.e_2 andre =
                            new com.android.billingclient.api.e_2(billingClient, andrcallback);
                    if (billingClient.f(andre, 30000L, new z0.e_2(andrcallback, 2),
                                                                       billingClient.c()) == null) {
                        billingClient.e();
                        q_2 sharedInstance = s_2.f;
                        andrcallback.handlePurchases(m5.b.i);
                    }
                }
            }
        } else {
            // Retry the connection up to three times.
            BillingManager manager = this.manager;
            int retry = manager.retryCount;
            if(retry < 3) {
                retry++;
                manager.retryCount = retry;
                BillingSetupListener andrlistener = new BillingSetupListener(manager);
                manager.billingClient.b(andrlistener);
            }
        }
    }
}
