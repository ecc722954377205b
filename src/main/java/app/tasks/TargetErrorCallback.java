/*
 * Routes one asynchronous result to a target chosen by the type code given at construction. That
 * code also fixes what the target and result must be. Type 0 adds a UUID row to an InfoModel, 1
 * finishes a program save on an EditProgramController, 2 may start billing on a TBSOController,
 * and any other code posts a date to a HistoryViewController on the UI thread. A mismatched target
 * or result fails with a ClassCastException at the cast.
 */
package app.tasks;

import android.app.Activity;
import android.util.Log;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.info.InfoModel;
import com.bosch.de.tt.evlazo.mvc.program.EditProgramController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.mvp.history.HistoryViewController;
import com.bosch.de.tt.evlazo.util.listutil.ListBuilder;
import com.bosch.tt.IVT.R;
import com.bosch.de.tt.evlazo.callback.Error;

import settings.actions.TaskRunnable;

import java.util.Date;

public final class TargetErrorCallback implements Callback {
    /**
     * Selects the branch in onResult, so it must match the class of the target.
     */
    public final int type;

    public final Object target;

    public TargetErrorCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(Error error, Object result) {

        switch (type) {
            case 0: {
                InfoModel in = (InfoModel) target;
                String uuid = (String) result;
                // On success, the UUID row is appended and the listener is told. On error, the
                // failure is reported to statistics with the gateway path and the listener is not
                // notified.
                if (error == null) {
                    in.applianceInfoList.add(
                            new ListBuilder().withText(in.context.getString(R.string.appliance_info_uuid_label)).withValue(
                                    uuid).disableClickable().build());
                    in.listener.onSuccessNotification(false);
                } else {
                    in.userStatisticService.sendComlibErrors(error.getMessage(), "/gateway/uuid");
                }
                break;
            }
            case 1: {
                EditProgramController edp = (EditProgramController) target;
                if (error != null) {
                    Log.e("EditProgramController", "Error while saving the program: " + error.getMessage());
                }

                // Cleared whether or not the save failed. ActionRunnable with code 1 then runs on
                // the UI thread.
                edp.pendingRequest = null;
                edp.runOnUiThread(new ActionRunnable(edp, 1));

                break;
            }
            case 2: {
                TBSOController tc = (TBSOController) target;
                Boolean booleanResult = (Boolean) result;

                // Billing starts only when the result is false.
                if(!booleanResult)
                   tc.launchBillingFlow();
                break;
            }
            default: {
                HistoryViewController hvcn = (HistoryViewController) target;
                Date date = (Date) result;
                // The target is cast to both HistoryViewController and Activity, so it must be
                // both. TaskRunnable with code 2 receives the date.
                final Activity activity = (Activity) hvcn;
                activity.runOnUiThread(new TaskRunnable(2, (hvcn), date));
            }
        }
    }
}
