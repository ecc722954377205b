/*
 * Turns the device time reported to a ProgramController into an offset from the phone's clock and
 * stores it in controller.timeOffset. It then runs a ProgramRefreshTask on the UI thread, which
 * reads that offset.
 */
package program.ui;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.mvc.program.ProgramController;
import com.bosch.de.tt.evlazo.util.TimeUtils;

import java.util.Date;

public final class DeviceTimeCallback implements Callback {
    public final ProgramController controller;

    public DeviceTimeCallback(final ProgramController programController) {
        controller = programController;
    }

    @Override
    public final void onResult(final com.bosch.de.tt.evlazo.callback.Error error, final Object value) {
        final Date deviceTime = (Date) value;
        if (error == null) {
            controller.timeOffset = TimeUtils.getTimeOffsetInSeconds(deviceTime, new Date());
        } else {
            // On error the offset is taken between two fresh dates, which gives about zero, so the
            // phone's own time is used.
            controller.timeOffset = TimeUtils.getTimeOffsetInSeconds(new Date(), new Date());
        }
        controller.runOnUiThread(new ProgramRefreshTask(this));
    }
}
