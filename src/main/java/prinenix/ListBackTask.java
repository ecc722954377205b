package prinenix;

import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;
import com.bosch.de.tt.evlazo.util.LoginUtils;

import app.dialog.OptionsConfirmListener;
import app.system.callbacks.SystemControllerListener;

/**
 * ListBackTask navigates back when only one holiday mode is allowed, or redirects
 * to the app's initial point, depending on its kind.
 */
public final class ListBackTask implements OptionsConfirmListener {

	/**
	 * Object to be handled by this task.
	 */
	public final Object target;

	/**
	 * Flag indicating kind of task.
	 */
	public final int kind;

	/**
	 * Sole constructor.
	 * @param target Parent object.
	 * @param kind integer indicating the kind of task.
	 */
	public ListBackTask(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onOptionsConfirmed() {
		switch (kind) {
			case 0:
				EMSPrineNixListController controller = (EMSPrineNixListController)target;
				if (controller.allowedPrineNixIDs.size() == 1) {
					controller.activity.onBackPressed();
				}
				break;

			default:
				SystemControllerListener listener = (SystemControllerListener)target;
				LoginUtils.redirectToAppInitialPoint(listener.controller);
				break;
		}
	}
}
