package prinenix;

import android.content.Intent;

import com.bosch.de.tt.evlazo.mvc.rooted.RootedDeviceController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;
import com.bosch.de.tt.evlazo.mvc.splashscreen.SplashScreenController;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOManagementFragment;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.LoginUtils;

/**
 * SplashNavigationRunnable performs one of several UI actions, chosen by its kind:
 * showing the list loading, navigating from the splash screen or showing the
 * management layout.
 */
public final class SplashNavigationRunnable implements Runnable {

	/**
	 * Object to be handled by this task.
	 */
	public final Object target;

	/**
	 * Flag indicating the kind of task.
	 */
	public final int kind;

	/**
	 * Sole constructor.
	 * @param target Parent object.
	 * @param kind integer indicating the kind of task.
	 */
	public SplashNavigationRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0:
				EMSPrineNixListController c = (EMSPrineNixListController)this.target;
				c.activity.showLoading();
				break;

			case 1:
				SplashScreenController controller = (SplashScreenController)this.target;

				if (DeviceUtil.isRooted()) {
					controller.startActivity(
							new Intent(controller, RootedDeviceController.class));
				} else {
					LoginUtils.storeDebugLoginData(controller.getApplicationContext());
					String selected = ServiceFactory.getInstance()
							.getLocalStorageService().getSelectedCountryCode();
					LoginUtils.loginProxy(controller, selected, true);
				}
				break;

			default:
				TBSOManagementFragment fragment = (TBSOManagementFragment)this.target;
				fragment.showManagementLayout(true);
				break;
		}
	}
}
