/*
 * Shows the fuel cell readings on a pager of fragments: the dashboard at index 0, details at 1,
 * self-consumption at 2 and self-sufficiency at 3. The context must be the FuelCellController,
 * which fills the widget fields in inflateLayout and runs refresh on its UI thread. The first
 * refresh builds the pager adapter for the model's working mode and wires the arrows, the page
 * indicator and the screen-name title. Later refreshes push the model's values into the four
 * fragments. The controller's fragment-created callbacks also call the single refresh methods, so
 * each fragment is filled once it exists.
 */
package com.bosch.de.tt.evlazo.mvc.fuelcell;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.mvc.EvlaZoView;
import com.bosch.de.tt.evlazo.mvc.fuelcell.fragment.FuelCellDashboardFragment;
import com.bosch.de.tt.evlazo.mvc.fuelcell.fragment.FuelCellDetailsFragment;
import com.bosch.de.tt.evlazo.mvc.fuelcell.fragment.FuelCellSelfConsumptionFragment;
import com.bosch.de.tt.evlazo.mvc.fuelcell.fragment.FuelCellSelfSufficiencyFragment;
import com.bosch.de.tt.evlazo.mvc.fuelcell.fragment.FuelCellViewPagerAdapter;

import com.viewpagerindicator.CirclePageIndicator;

public class FuelCellView extends EvlaZoView implements View.OnClickListener {

	public RelativeLayout leftArrow;
	public RelativeLayout rightArrow;
	public ViewPager viewPager;
	public TextView screenNameTextView;
	public CirclePageIndicator pageIndicator;
	public FuelCellViewPagerAdapter pagerAdapter;

	public FuelCellModel model;
	public int pageCount = 0;
	public boolean firstRefresh = true;
	public Context context;

	public FuelCellDetailsFragment detailsFragment;
	public FuelCellDashboardFragment dashboardFragment;
	public FuelCellSelfConsumptionFragment selfConsumptionFragment;
	public FuelCellSelfSufficiencyFragment selfSufficiencyFragment;

	public FuelCellView(Context context) {
		this.context = context;
	}

	@Override
	public void refresh(final EvlaZoModel evlaZoModel, boolean forceRefresh) {

		// The model is stored before the task is posted, so the UI-thread task and the later
		// refresh methods read the latest model.
		this.model = (FuelCellModel) evlaZoModel;

		((FuelCellController) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The adapter needs the working mode, so the pager is built only when the first
				// model update arrives. That first pass does not refresh the fragments.
				if (firstRefresh) {
					firstRefresh = false;
					pagerAdapter = new FuelCellViewPagerAdapter(((FuelCellController) context).getSupportFragmentManager
							(), model.getWorkingMode());

					leftArrow.setOnClickListener(FuelCellView.this);
					rightArrow.setOnClickListener(FuelCellView.this);

					//set the initial screen name
					updateScreenName(FuelCellView.this, 0);

					// Keeps up to four pages on each side of the current one alive, so off-screen
					// fragments stay in place to be refreshed.
					viewPager.setOffscreenPageLimit(4);
					viewPager.setAdapter(pagerAdapter);
					// The arrow wrap-around in onClick depends on this count.
					pageCount = pagerAdapter.getCount();

					pageIndicator.setViewPager(viewPager);
					viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
							//no need to implement
						}

						@Override
						public void onPageSelected(int position) {
							// callback when the viewpager fragment changed
							updateScreenName(FuelCellView.this, position);

						}

						@Override
						public void onPageScrollStateChanged(int state) {
							//no need to implement
						}
					});

				} else {
					refreshFragments();
				}
			}

		});
	}


	public static void updateScreenName(final FuelCellView view, int fragmentIndex) {
		switch (fragmentIndex) {
			// Index 0, and any index not listed below, shows the dashboard title.
			default:
				view.screenNameTextView.setText(view.context.getString(R.string.fuel_cell_title_dashboard));
				break;
			case 1:
				view.screenNameTextView.setText(view.context.getString(R.string.fuel_cell_title_detail));
				break;
			case 2:
				view.screenNameTextView.setText(view.context.getString(R.string.fuel_cell_title_self_consumption));
				break;
			case 3:
				view.screenNameTextView.setText(view.context.getString(R.string.fuel_cell_title_self_sufficiency));
				break;
		}
	}

	public void refreshDetail() {
		// Takes the fragment for index 1 from the adapter. Its grid and ratio fields are set only
		// in bidirectional mode.
		detailsFragment = (FuelCellDetailsFragment) pagerAdapter.instantiateItem(viewPager, 1);
		if (detailsFragment != null) {
			detailsFragment.setWorkingModeType(model.getWorkingMode());
			detailsFragment.setOffset(model.getOffset());
			detailsFragment.setOperationHours(model.getOperationHours());
			detailsFragment.setNumberStartups(model.getNumberStartups());
			detailsFragment.setGeneratedElectricity(model.getCumulatedGeneratedElectricPower());
			detailsFragment.setGeneratedHeat(model.getCumulatedHeatEnergy());
			detailsFragment.setFuelConsumption(model.getCumulatedFuelConsumption());

			if (model.isBidirectional()) {
				detailsFragment.setEnergyFromGrid(model.getEnergyFromGrid());
				detailsFragment.setEnergyToGrid(model.getEnergyToGrid());
				detailsFragment.setSelfConsumption(model.getSelfConsumptionValue());
				detailsFragment.setSelfSufficiency(model.getSelfSufficiencyValue());
			}
		}
	}

	public void refreshSelfConsumption() {
		selfConsumptionFragment = (FuelCellSelfConsumptionFragment) pagerAdapter.instantiateItem(viewPager, 2);
		// The fragment is filled only once it is added. The value is truncated to int, so 75.9
		// shows as 75 and the -1 marker stays -1.
		if (selfConsumptionFragment != null && selfConsumptionFragment.isAdded()) {
			selfConsumptionFragment.setSelfConsumptionValue((int) model.getSelfConsumptionValue());
		}
	}

	public void refreshSelfSufficiency() {
		selfSufficiencyFragment = (FuelCellSelfSufficiencyFragment) pagerAdapter.instantiateItem(viewPager, 3);
		if (selfSufficiencyFragment != null && selfSufficiencyFragment.isAdded()) {
			selfSufficiencyFragment.setSelfSufficiency((int) model.getSelfSufficiencyValue());
		}
	}

	public void refreshDashboard() {
		dashboardFragment = (FuelCellDashboardFragment) pagerAdapter.instantiateItem(viewPager, 0);
		// Refreshing the dashboard ends the loading state that the controller's onCreate showed.
		if (dashboardFragment != null) {
			((FuelCellController) context).hideLoading();
			dashboardFragment.setWorkingModeType(model.getWorkingMode());
			dashboardFragment.setOffset(model.getOffset());
			dashboardFragment.setOperationStatusType(model.getOperationStatusType(), model.getOperationStatus());
			dashboardFragment.setGeneratedPower(model.getActualGeneratedElectricPower());
			dashboardFragment.setCumulatedPower(model.getCumulatedGeneratedElectricPower());
			dashboardFragment.setCo2Savings(model.getCo2Saving());

			if (model.isBidirectional()) {
				dashboardFragment.setCurrentSelfSufficiency(model.getCurrentSelfSufficiency());
				dashboardFragment.setCurrentSelfConsumption(model.getCurrentSelfConsumption());
			}
		}
	}

	public void refreshFragments() {
		// Needs the adapter from the first refresh; an adapter with no pages is skipped.
		if (pagerAdapter.getCount() != 0) {
			refreshDashboard();
			refreshDetail();
			refreshSelfConsumption();
			refreshSelfSufficiency();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fuel_cell_holder_right_arrow:
				// Wraps around both ways: with pageCount 4, right on page 3 goes to page 0, and
				// left on page 0 goes to page 3.
				if (viewPager.getCurrentItem() == pageCount - 1) {
					viewPager.setCurrentItem(0, true);
				} else {
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
				}
				break;
			case R.id.fuel_cell_holder_left_arrow:
				if (viewPager.getCurrentItem() == 0) {
					viewPager.setCurrentItem(pageCount - 1, true);
				} else {
					viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
				}
				break;
			default:
				// Only the two arrows are registered with this listener, so any other id is just
				// logged.
				Log.e("FuelCellView", "Unrecognized click on " + v.getId());
		}
	}

}
