/*
 * Implements three unrelated callbacks on one untyped manager field, and each method casts that
 * field to the type it needs. The acknowledge result casts it to BillingManager, the Realm schema
 * transform to RealmMigrationStrategy, and the schedule result to a LevelValueProgram Callback.
 * Only the method that matches the object's real type can run without a ClassCastException.
 */
package app.billing;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.DualCallback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.LevelValueProgram;
import com.bosch.de.tt.evlazo.mvc.temperaturelevel.TemperatureLevelController;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.data.realm.RealmMigrationStrategy;
import com.bosch.de.tt.evlazo.util.KeyStoreUtils;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import util.AngleUtils;

import java.util.List;

public final class PurchaseAckCallback implements BillingManager.AcknowledgeListener, DualCallback,
        RealmObjectSchema.Function {

    public final Object manager;

    public PurchaseAckCallback(Object manager1) {
        this.manager = manager1;
    }

    @Override
    public final void onAcknowledged(boolean andrsuccess) {
        BillingManager manager = (BillingManager) this.manager;
        // On success, any pendingCallback gets a null error and is cleared. Then the global
        // AngleUtils flag and the stored tariff profile both record the subscription.
        if (andrsuccess) {
            Callback<Void> andrpendingCallback = manager.pendingCallback;
            if (andrpendingCallback != null) {
                andrpendingCallback.onResult(null, null);
                manager.pendingCallback = null;
            }
            AngleUtils.subscribed = true;
            ServiceFactory.getInstance()
                          .getResourceManagerService()
                          .getStoredTariffProfile()
                          .setSubscribed(true);
        } else {
            // A failed or pending acknowledge leaves the subscribed flags untouched and only fails
            // the waiting callback.
            Error andrerror = new Error("Couldn't acknowledge the purchase.");
            Callback<Void> andrpendingCallback = manager.pendingCallback;
            if (andrpendingCallback != null) {
                andrpendingCallback.onResult(andrerror, null);
                manager.pendingCallback = null;
            }
        }
    }

    @Override
    public final void apply(DynamicRealmObject androbj) {
        RealmMigrationStrategy strategy = (RealmMigrationStrategy) manager;

        final String password = androbj.getString("gatewayPassword");

        androbj.setString("gatewayPassword", KeyStoreUtils.setPassword(password, strategy.appContext));

        final String privatePassword = androbj.getString("personalPassword");

        androbj.setString("personalPassword", KeyStoreUtils.setPassword(privatePassword, strategy.appContext));
    }

    @Override
    public final void onResult(Error scheduleError, Object first, Object second) {
        final Callback<LevelValueProgram> andrcallback = (Callback<LevelValueProgram>) manager;
        List andrfirst = (List) first;
        List andrsecond = (List) second;
        int andrinitialValue = TemperatureLevelController.INITIAL_VALUE;

        // An error yields no program. Otherwise the two lists become the LevelValueProgram in the
        // order they were received.
        if (scheduleError != null) {
            andrcallback.onResult(scheduleError, null);
        } else {
            andrcallback.onResult(null, new LevelValueProgram(andrfirst, andrsecond));
        }
    }
}
