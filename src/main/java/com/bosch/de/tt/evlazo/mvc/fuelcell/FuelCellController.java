/*
 * Runs the fuel cell screen. onCreate creates the FuelCellModel and FuelCellView, shows loading,
 * registers the model listener and inflates the layout into the view's fields. It then sets the
 * saved gateway offset on the model and starts the data request, last of all, once the offset and
 * view fields it needs are in place. A reset takes the current readings as a new offset, stores it
 * on the model and through the resource manager service, and refreshes all pages. Each
 * fragment-created callback forwards to the view's matching refresh method.
 */
package com.bosch.de.tt.evlazo.mvc.fuelcell;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvc.fuelcell.fragment.FuelCellDashboardFragment;
import com.bosch.de.tt.evlazo.mvc.fuelcell.fragment.FuelCellDetailsFragment;
import com.bosch.de.tt.evlazo.mvc.fuelcell.fragment.FuelCellSelfConsumptionFragment;
import com.bosch.de.tt.evlazo.mvc.fuelcell.fragment.FuelCellSelfSufficiencyFragment;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import com.viewpagerindicator.CirclePageIndicator;

public class FuelCellController extends EvlaZoController implements FuelCellDashboardFragment.FuelCellDashboardFragmentListener,
		FuelCellDetailsFragment.FuelCellDetailFragmentListener,
		FuelCellSelfConsumptionFragment.FuelCellSelfConsumptionFragmentListener,
		FuelCellSelfSufficiencyFragment.FuelCellSelfSufficiencyFragmentListener {


	@Override
	public void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.fuel_cell, (ViewGroup) findViewById(R.id.canvas));
		((FuelCellView) evlaZoView).viewPager = (ViewPager) findViewById(R.id.fuel_cell_view_pager);
		((FuelCellView) evlaZoView).leftArrow = (RelativeLayout) findViewById(R.id.fuel_cell_holder_left_arrow);
		((FuelCellView) evlaZoView).rightArrow = (RelativeLayout) findViewById(R.id.fuel_cell_holder_right_arrow);
		((FuelCellView) evlaZoView).screenNameTextView = (BoschTextView) findViewById(R.id.fuel_cell_center_text);
		((FuelCellView) evlaZoView).pageIndicator = (CirclePageIndicator) findViewById(R.id.fuel_cell_circleIndicator);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the data is invalid, nothing is created here, which is why onDestroy only clears a
		// model that exists.
		if (!dataIsValid) {
			return;
		}

		// Model and view are created before the model listener is added and before the layout is
		// inflated, because inflateLayout casts evlaZoView.
		evlaZoModel = new FuelCellModel();
		evlaZoView = new FuelCellView(this);

		showLoading();

		addEvlaZoModelListener();

		inflateLayout();

		FuelCellOffset offset = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway()
				.getFuelCellOffset();

		// With no saved offset, an offset built from zeros is used so the model has one before
		// data arrives; its cumulated ratio methods read the offset's fields without a null check.
		if (offset == null) {
			offset = new FuelCellOffset(0, 0, 0, 0, 0, 0);
		}

		((FuelCellModel) evlaZoModel).setOffset(offset);

		setHeader(getString(R.string.fuel_cell_header), R.drawable.fuellcelltitle);

		((FuelCellModel) evlaZoModel).requestFuelCellData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (evlaZoModel != null) {
			((FuelCellModel) evlaZoModel).onClear();
		}
	}

	@Override
	public void onResetClicked() {
		FuelCellModel model = (FuelCellModel) evlaZoModel;
		// The current readings and the reset time become the new baseline; the model's cumulated
		// ratios subtract these values from later readings.
		FuelCellOffset offset = new FuelCellOffset(model.getActualGeneratedElectricPower().getValue(),
				model.getCumulatedGeneratedElectricPower().getValue(), model.getCo2Saving().getValue(), model
				.getCumulatedFuelConsumption().getValue(), model.getCumulatedHeatEnergy().getValue(), System
				.currentTimeMillis());

		// The grid energies are added to the offset only in bidirectional mode, the only mode in
		// which the grid readings are shown.
		if (model.isBidirectional()) {
			offset.setEnergyFromGrid(model.getEnergyFromGrid().getValue());
			offset.setEnergyToGrid(model.getEnergyToGrid().getValue());
		}

		((FuelCellModel) evlaZoModel).setOffset(offset);

		// The offset is handed to the resource manager service as well as to the model, and then
		// every page is refreshed with it.
		ServiceFactory.getInstance().getResourceManagerService().addOrUpdateFuelCell(offset);

		((FuelCellView) evlaZoView).refreshFragments();
	}

	@Override
	public MainBtnType configureMainBtnType() {
		return MainBtnType.FUELCELL;
	}

	@Override
	public void onFuelCellDashboardFragmentCreated() {
		((FuelCellView) evlaZoView).refreshDashboard();
	}

	@Override
	public void onFuelCellDetailFragmentCreated() {
		((FuelCellView) evlaZoView).refreshDetail();
	}

	@Override
	public void onFuelCellSelfConsumptionFragmentCreated() {
		((FuelCellView) evlaZoView).refreshSelfConsumption();
	}

	@Override
	public void onFuelCellSelfSufficiencyFragmentCreated() {
		((FuelCellView) evlaZoView).refreshSelfSufficiency();
	}
}
