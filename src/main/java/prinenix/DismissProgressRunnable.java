package prinenix;

import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixController;

/**
 * DismissProgressRunnable is a task which hides the loading indicator layout in the holiday mode
 * layout.
 * @see EMSPrineNixController
 */
public final class DismissProgressRunnable implements Runnable {

	/**
	 * EMSPrineNixController to be handled by this task.
	 */
	public final EMSPrineNixController controller;

	/**
	 * Sole constructor.
	 * @param controller EMSPrineNixController to be handled by DismissProgressRunnable.
	 */
	public DismissProgressRunnable(EMSPrineNixController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.activity.hideLoading();
	}
}
