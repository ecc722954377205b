package prinenix;

import androidx.fragment.app.FragmentTransaction;

import dispatch.UiDispatchRunnable;


import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.callback.ErrorType;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixConfiguration;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.EMSPrineNixListFragment;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListController;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixModel;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.IVT.R;

import app.dialog.DialogUtils;

/**
 * PrineNixFetchCallback handles the results of holiday mode requests.
 * Kind 0 handles a fetched holiday mode configuration, any other kind handles
 * the result of loading the holiday mode list.
 * @see EMSPrineNixListController
 */
public final class PrineNixFetchCallback implements Callback {

	/**
	 * Flag indicating the kind of callback.
	 */
	public final int kind;

	/**
	 * EMSPrineNixListController to be handled by this task.
	 */
	public final EMSPrineNixListController controller;

	/**
	 * Sole constructor.
	 * @param controller EMSPrineNixListController to be handled by PrineNixFetchCallback.
	 * @param kind integer indicating the kind of callback.
	 */
	public PrineNixFetchCallback(EMSPrineNixListController controller, int kind) {
		this.kind = kind;
		this.controller = controller;
	}

	@Override
	public void onResult(Error error, Object parameter) {
		switch (kind) {
			case 0: {
				EMSPrineNixConfiguration hm = (EMSPrineNixConfiguration)parameter;

				EvlaZoController activity = controller.activity;

				if(error == null || error.getType() == ErrorType.FEATURE_NOT_SUPPORTED) {
					EMSPrineNixModel model = new EMSPrineNixModel(hm, true);

					EMSPrineNixController prinenix_controller = new EMSPrineNixController();
					prinenix_controller.setPrineNixModel(model);

					controller.activity.runOnUiThread(new UiDispatchRunnable(0x04,
							controller, prinenix_controller));

				} else {
					String message = controller.activity.getString(R.string.fetch_holiday_mode_error);
					DialogUtils.showMessageDialog(activity, new ListBackTask(controller, 0), message, false);
				}

				controller.activity.runOnUiThread(new HideListLoadingRunnable(controller, 1));
				break;
			}

			default: {
				controller.activity.runOnUiThread(new HideListLoadingRunnable(controller, 1));

				if (error == null) {
					if (controller.allowedPrineNixIDs.size() == 1) {
						// A single allowed mode opens its configuration directly
						if (controller.holidayModes.size() > 0) {
							PrineNix mode = controller.holidayModes.get(0);
							ServiceFactory.getInstance().getResourceManagerService()
									.getEMSPrineNixConfiguration(mode, new PrineNixFetchCallback(controller, 0));
						} else {
							controller.handleEmptyHolidayModes();
						}
					} else {
						FragmentTransaction transaction = controller.activity.getSupportFragmentManager().beginTransaction();
						controller.listFragment.setHolidayModes(controller.holidayModes);
						controller.listFragment.setListener(controller);
						transaction.addToBackStack(controller.listFragment.getClass().getName());
						EMSPrineNixListFragment fragment = controller.listFragment;
						transaction.replace(R.id.settings_fragment_holder, fragment, fragment.getClass().getName());
						transaction.commit();
					}
				} else {
					controller.showErrorMessage(R.string.fetch_holiday_mode_error);
				}
				break;
			}
		}
	}
}
