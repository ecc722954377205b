/*
 * Finishes home page requests by picking a follow-up per kind: posting a HomePageUpdateTask,
 * reporting the error to the UI, refreshing the operating condition or gateway offset, or showing
 * a received EmmaStatus. Kind 1 and the default post to the main looper, and kind 2 goes through
 * the fragment's activity. Kinds 0 and 3 call the controller on the calling thread.
 */
package app.evlazo.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.mvc.home.HomePageController;

import dispatch.UiDispatchRunnable;

public final class HomeStatusCallback implements Callback {
    public final HomePageController controller;
    public final int kind;

    public HomeStatusCallback(HomePageController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onResult(Error error, Object result) {
        switch (kind) {
            case 1:
                HomePageController controller = this.controller;
                new Handler(Looper.getMainLooper()).post(new HomePageUpdateTask(controller, 1));
                break;
            case 2:
                Fragment fragment = this.controller;

                Activity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, and the error is then
                // dropped.
                if (activity != null) {
                    activity.runOnUiThread(new UiDispatchRunnable(1, fragment, error));
                }

                break;
            case 0:
                controller = this.controller;
                controller.refreshOperatingCondition();
                break;
            case 3:
                controller = this.controller;
                controller.refreshGatewayOffset();
                break;
            default:
                controller = this.controller;
                // Kind 4, used by UiActionRunnable, lands here. UiActionRunnable kind 2 shows the
                // status only when the error is null.
                EmmaStatus emmaStatus = (EmmaStatus) result;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new UiActionRunnable(controller, error, emmaStatus, 2));
        }
    }
}
