/*
 * Handles five unrelated results chosen by resultType, with target and argument cast per case: 0
 * shows a result dialog on the UI thread, 1 gathers configurations into a shared list, 2 turns a
 * recording into history records, 3 fills a string system info request, and any other type stores
 * a second error. Type 1 and the default case count down an AsyncAwait on every path.
 */
package app.evlazo.callbacks;

import android.app.Activity;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.CANPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.history.History;
import com.bosch.de.tt.evlazo.domain.model.history.HistoryRecord;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.StringSystemInfoRequest;
import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.SystemInfoRequest;
import com.bosch.de.tt.evlazo.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.tt.icomdata.block.Record;
import com.bosch.tt.icomdata.block.Recording;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog.AlertDialogFragment;

public final class ResultHandler implements Callback {

    public final Object target;
    public final Object argument;
    public final int resultType;

    public ResultHandler(int resultType, Object target, Object argument) {
        this.resultType = resultType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(com.bosch.de.tt.evlazo.callback.Error error, Object result) {
        switch (this.resultType) {
            case 0:
                HomePageController controller = (HomePageController) this.target;
                AlertDialogFragment alertDialogFragment = (AlertDialogFragment) this.argument;

                Activity activity = controller.getActivity();
                // If the controller is no longer attached to an activity, the result is dropped
                // and no dialog update runs.
                if (activity != null) {
                    activity.runOnUiThread(
                        new UiActionRunnable(controller, error, alertDialogFragment, 0));
                }
                break;
            case 1:
                List prineNixConfigurationList = (List) this.target;
                AsyncAwait c = (AsyncAwait) this.argument;
                CANPrineNixConfiguration configuration =
                    (CANPrineNixConfiguration) result;
                // Only a successful, non-null configuration is added, but the container is counted
                // down in every case so that failures still complete the count.
                if (error == null) {
                    if (configuration != null) {
                        prineNixConfigurationList.add(configuration);
                    }
                }

                c.countDown();
                break;
            case 2:
                History history = (History) this.target;
                Callback callback = (Callback) this.argument;
                Recording recording = (Recording) result;
                if (error == null) {
                    List<HistoryRecord> records = new ArrayList<>();
                    Iterator objectIterator = recording.getRecording().iterator();
                    while (objectIterator.hasNext()) {
                        Record record = (Record) objectIterator.next();
                        // Each Record becomes a HistoryRecord from its C and Y values, keeping the
                        // recording's order.
                        records.add(new HistoryRecord(record.getC(), record.getY()));
                    }
                    // The new list replaces the history's records, and the same History object is
                    // passed on.
                    history.setRecords(records);
                    callback.onResult(null, history);
                } else {
                    callback.onResult(error, null);
                }
                break;
            case 3:
                SystemInfoRequest request = (SystemInfoRequest) this.target;
                Callback callback1 = (Callback) this.argument;
                String sourceData = (String) result;
                ((StringSystemInfoRequest) request).processValue(sourceData, error);
                callback1.onResult(error, request);

                break;
            default:
                com.bosch.de.tt.evlazo.service.coreresource.PrineNixErrors errors =
                    (com.bosch.de.tt.evlazo.service.coreresource.PrineNixErrors) this.target;
                AsyncAwait dataContainer = (AsyncAwait) this.argument;
                // The error is stored as given, which is null on success, before the count drops.
                errors.secondError = error;
                dataContainer.countDown();
                break;
        }
    }
}
