package prinenix;

import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixController;

/**
 * ShowLoadingTask is a task for showing the loading spinner.
 */
public final class ShowLoadingTask implements Runnable {

    /** EMSPrineNixController to be handled by this task. */
    public final EMSPrineNixController controller;

    public ShowLoadingTask(EMSPrineNixController controller) {
        this.controller = controller;
    }

    @Override public void run() {
        controller.activity.showLoading();
    }
}
