package prinenix;

import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;
import com.bosch.de.tt.evlazo.mvc.system.SystemController;

import app.dialog.OptionsConfirmListener;
import app.system.callbacks.SystemControllerListener;

/**
 * BackPressTask navigates back, or shows the push notification popup, depending on its kind.
 */
public final class BackPressTask implements OptionsConfirmListener {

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
	public BackPressTask(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onOptionsConfirmed() {
		switch (kind) {
			case 0:
				EMSPrineNixListController controller = (EMSPrineNixListController)target;
				controller.activity.onBackPressed();
				break;

			default:
				SystemControllerListener listener = (SystemControllerListener)target;
				SystemController.showPushNotificationPopup(listener.controller);
				break;
		}
	}
}
