/*
 * Edits one EMSPrineNixModel: it shows the model's start and end dates, a present/absent heating
 * choice with two options each, one checkbox per main circuit of the current gateway and, when
 * allowed, a DHW mode spinner. setPrineNixModel must run before onCreateView. onCreateView binds
 * the views, attaches dispatch listeners that each receive this fragment and an int code, builds
 * the circuit rows and finally calls updateUI to copy the model into the views. The hcMode and
 * presenceMode fields together pick one EMSPrineNixHCMode: present with option 1 or 2 gives
 * AUTO_SAT or FIX_TEMP, and absent gives OFF or ECO. selectHcMode and selectPresenceOption write
 * that combined mode back to the model, each using the other field's current value.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dispatch.CircuitCheckClickListener;
import dispatch.CircuitItemClickListener;
import dispatch.DateClickListener;
import dispatch.DhwModeSelectionListener;
import dispatch.FragmentClickListener;
import dispatch.PresenceClickListener;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixDHWMode;
import com.bosch.de.tt.evlazo.domain.model.EMSPrineNixHCMode;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.DHWModeAdapter;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixFragmentListener;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixModel;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.MapNamesUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class EMSPrineNixFragment extends Fragment {

	public static final int	NO_SELECTION						= 0;

	public View				rootView;

	public LinearLayout		circuitListLayout;

	public View				circuitItemView;

	public EMSPrineNixModel		model;
	public ResourceManagerService	resourceManagerService;

	public RelativeLayout					applyButton;
	public RelativeLayout					cancelButton;

	public SimpleDateFormat				dateFormat;

	public LinearLayout					detailsLayout;
	public LinearLayout					startDateLayout;
	public LinearLayout					endDateLayout;
	public TextView						startDateText;
	public TextView						endDateText;
	public RelativeLayout					absentButton;
	public RelativeLayout					presentButton;
	public RelativeLayout					presenceOption1Button;
	public RelativeLayout					presenceOption2Button;
	public RelativeLayout					temperatureOptionButton;
	public RadioButton						option1RadioButton;
	public RadioButton						option2RadioButton;
	public TextView						option1Text;
	public TextView						option2Text;
	public TextView						temperatureOptionText;
	public TextView						thermalDisinfectionLabel;
	public Spinner							dhwModeSelector;

	public EMSPrineNixFragmentListener	listener;

	// 1 = present, 2 = absent
	public int								hcMode;
	// 1 = first presence option, 2 = second presence option
	public int								presenceMode;

	/**
	 * model must be set through setPrineNixModel before the view is created, since its dates
	 * are read here without a null check.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// The resource manager is fetched here and reused later by updateDhwModeSpinner, so that
		// method only works after onCreateView has run.
		resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();

		rootView = inflater.inflate(R.layout.fragment_holiday_mode_new_period, container, false);

		circuitListLayout = rootView.findViewById(R.id.holiday_mode_new_period_circuit_list);

		detailsLayout = (LinearLayout) rootView.findViewById(R.id.holiday_mode_details_layout);
		startDateText = (TextView) rootView.findViewById(R.id.holiday_mode_start_date_text);
		endDateText = (TextView) rootView.findViewById(R.id.holiday_mode_end_date_text);
		startDateLayout = (LinearLayout) rootView.findViewById(R.id.holiday_mode_start_date_layout);
		endDateLayout = (LinearLayout) rootView.findViewById(R.id.holiday_mode_end_date_layout);
		absentButton = (RelativeLayout) rootView.findViewById(R.id.holiday_mode_absent_button);
		presentButton = (RelativeLayout) rootView.findViewById(R.id.holiday_mode_present_button);
		presenceOption1Button = (RelativeLayout) rootView.findViewById(R.id.holiday_mode_presence_option1);
		presenceOption2Button = (RelativeLayout) rootView.findViewById(R.id.holiday_mode_presence_option2);
		temperatureOptionButton = rootView.findViewById(R.id.holiday_mode_presence_temperature_option);
		option1RadioButton = rootView.findViewById(R.id.holiday_mode_presence_option1_radiobutton);
		option2RadioButton = rootView.findViewById(R.id.holiday_mode_presence_option2_radiobutton);
		option1Text = (TextView) rootView.findViewById(R.id.holiday_mode_presence_option1_text);
		option2Text = (TextView) rootView.findViewById(R.id.holiday_mode_presence_option2_text);
		temperatureOptionText = (TextView) rootView.findViewById(R.id.holiday_mode_presence_temperature_option_text);
		dhwModeSelector = (Spinner) rootView.findViewById(R.id.dhw_mode_selector);
		thermalDisinfectionLabel = rootView.findViewById(R.id.thermal_disinfection_label);
		applyButton = (RelativeLayout) rootView.findViewById(R.id.holiday_mode_apply_button);
		cancelButton = (RelativeLayout) rootView.findViewById(R.id.holiday_mode_cancel_button);

		// Uses the full month name, localized with the device locale; updateUI reuses this
		// formatter, so it must be created before updateUI is called.
		dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

		startDateText.setText(dateFormat.format(model.getStartDate().getTime()));
		endDateText.setText(dateFormat.format(model.getEndDate().getTime()));

		// Click handling goes to dispatch classes that receive this fragment and an int code; the
		// same class is attached with different codes to several controls below.
		startDateLayout.setOnClickListener(new FragmentClickListener(this, 1));

		endDateLayout.setOnClickListener(new DateClickListener(this, 1));

		presentButton.setOnClickListener(new DateClickListener(this, 2));

		absentButton.setOnClickListener(new PresenceClickListener(this, 2));

		presenceOption1Button.setOnClickListener(new PresenceClickListener(this, 0));

		presenceOption2Button.setOnClickListener(new FragmentClickListener(this, 0));

		temperatureOptionButton.setOnClickListener(new DateClickListener(this, 0));

		final List<Circuit> mainCircuits = resourceManagerService.getCurrentGateway().getMainCircuits();
		// If there is more than one circuit, an extra item for all circuits is shown.
		if (mainCircuits.size() > 1)
		{
			final List<Circuit> circuits = resourceManagerService.getCurrentGateway().getMainCircuits();
			final LayoutInflater circuitInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The row is inflated without a parent, so it gets no layout params from
			// circuitListLayout until it is added. circuitItemView stays null when there are zero
			// or one main circuits, which makes setCircuitCheckboxChecked do nothing.
			circuitItemView = circuitInflater.inflate(R.layout.adapter_holiday_mode_circuit_list_item, null);
			((TextView) circuitItemView.findViewById(R.id.holiday_mode_circuit_item_check_text)).setTypeface(null, Typeface.BOLD);
			final CheckBox checkBox = circuitItemView.findViewById(R.id.holiday_mode_circuit_item_checkbox);

			// This handler gets the full main circuit list and this row's checkbox.
			circuitItemView.setOnClickListener(new CircuitCheckClickListener(this, checkBox, circuits));

			if (circuitListLayout != null)
			{
				circuitListLayout.addView(circuitItemView);
			}
		}

		final LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Builds one row per main circuit, in gateway order. A row's checkbox starts checked when
		// the model's assigned circuits contain that circuit, and its view id is the circuit's
		// index, so the second circuit's row gets id 1.
		for (int i = 0, size = mainCircuits.size(); i < size; i++)
		{
			final View itemView = inflater2.inflate(R.layout.adapter_holiday_mode_circuit_list_item, null);

			final TextView checkText = itemView.findViewById(R.id.holiday_mode_circuit_item_check_text);
			final CheckBox checkBox = itemView.findViewById(R.id.holiday_mode_circuit_item_checkbox);

			checkBox.setChecked(model.getAssignedToCircuits().contains(mainCircuits.get(i)));

			checkText.setText(mainCircuits.get(i).getNameWithAbbreviationSeparatedWithDash(getContext()));
			itemView.setId(i);
			// Each row handler receives the whole list, its own checkbox and code 0.
			itemView.setOnClickListener(new CircuitItemClickListener(this, mainCircuits, checkBox, 0));

			if (circuitListLayout != null)
			{
				circuitListLayout.addView(itemView);
			}
		}

		// Check the item for all circuits when every circuit is assigned.
		if (model.getAssignedToCircuits().size() == mainCircuits.size())
		{
			// Only the counts are compared. For example, three main circuits and three assigned
			// circuits check the all-circuits row; with a single main circuit there is no such row
			// and the call does nothing.
			setCircuitCheckboxChecked(true);
		}

		// When the allowed values are null, the spinner and label keep the visibility the layout
		// gives them. updateDhwModeSpinner, called from updateUI, can still hide them when the
		// gateway has no DHW circuits.
		if (model.getDhwModeAllowedValues() != null)
		{
			dhwModeSelector.setVisibility(View.VISIBLE);
			thermalDisinfectionLabel.setVisibility(View.VISIBLE);
			dhwModeSelector.setAdapter(new DHWModeAdapter(getContext(), model.getDhwModeAllowedValues()));
			dhwModeSelector.setOnItemSelectedListener(new DhwModeSelectionListener(this));
		}

		applyButton.setOnClickListener(new PresenceClickListener(this, 1));

		// Only a saved model gets a cancel handler; otherwise the button is removed from the
		// layout. updateUI applies the same rule to the visibility again.
		if (model.isSaved())
		{
			cancelButton.setOnClickListener(new FragmentClickListener(this, 2));
		}
		else
		{
			cancelButton.setVisibility(View.GONE);
		}

		// updateUI runs last because it needs dateFormat and every view field to be set.
		updateUI();

		return rootView;
	}

	/**
	 * Copies the model into the views. When the model reports HMI800Lite connected, the whole
	 * details block is hidden and neither the heating mode nor the DHW spinner is touched. Apply
	 * is always shown, and cancel only for saved models.
	 */
	private void updateUI()
	{
		startDateText.setText(dateFormat.format(model.getStartDate().getTime()));
		endDateText.setText(dateFormat.format(model.getEndDate().getTime()));

		if (!model.isHMI800LiteConnected())
		{
			final EMSPrineNixHCMode hcMode = model.getHcMode();

			// Each mode maps back to a present/absent choice plus an option. selectHcMode runs
			// first; on the first call presenceMode is still 0, so it only sets the buttons and
			// labels. selectPresenceOption then writes the model. For example, OFF leads to
			// selectHcMode(2) and then selectPresenceOption(1), which with hcMode 2 writes OFF
			// again.
			switch (hcMode)
			{
				case EMS_HOLIDAY_MODE_HC_MODE_OFF:
					selectHcMode(2);
					this.hcMode = 2;
					selectPresenceOption(1);
					break;

				case EMS_HOLIDAY_MODE_HC_MODE_ECO:
					selectHcMode(2);
					this.hcMode = 2;
					selectPresenceOption(2);
					break;

				case EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT:
					selectHcMode(1);
					this.hcMode = 1;
					selectPresenceOption(1);
					break;

				case EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP:
					selectHcMode(1);
					this.hcMode = 1;
					selectPresenceOption(2);
					// The temperature text is set only when the model holds a fixed temperature,
					// because showFixTemperature reads it without a null check.
					if (model.getFixTemperature() != null)
					{
						showFixTemperature(model);
					}
					break;

				// Any other mode leaves the buttons and options as they were.
				default:
					break;
			}

			updateDhwModeSpinner(model);
		}
		else
		{
			detailsLayout.setVisibility(View.GONE);
		}

		applyButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(model.isSaved() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Applies present (1) or absent (any other value). It toggles the two buttons, shows the
	 * temperature row only for present, and relabels both options. The model is written only when
	 * presenceMode is already 1 or 2; while it is 0 the model keeps its mode. Example: mode 2 with
	 * presenceMode 2 sets ECO.
	 */
	public final void selectHcMode(final int mode)
	{
		hcMode = mode;
		if (mode == 1)
		{
			presentButton.setSelected(true);
			absentButton.setSelected(false);
			temperatureOptionButton.setVisibility(View.VISIBLE);
			if (presenceMode == 1)
			{
				model.setHcMode(EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT);
			}
			else if (presenceMode == 2)
			{
				model.setHcMode(EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP);
			}
		}
		else
		{
			presentButton.setSelected(false);
			absentButton.setSelected(true);
			temperatureOptionButton.setVisibility(View.GONE);

			if (presenceMode == 1)
			{
				model.setHcMode(EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_OFF);
			}
			else if (presenceMode == 2)
			{
				model.setHcMode(EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_ECO);
			}
		}
		option1Text.setText(getPrineNixLabel(mode, 1));
		option2Text.setText(getPrineNixLabel(mode, 2));
	}

	/**
	 * Selects presence option 1 or 2 and writes the model from hcMode, where 1 means present and
	 * anything else means absent. It checks the matching radio button and enables the temperature
	 * row only for option 2. Any other value changes nothing. Example: hcMode 1 with option 2
	 * gives FIX_TEMP.
	 */
	public final void selectPresenceOption(final int option)
	{
		switch (option)
		{
			case 1:
				if (hcMode == 1)
				{
					model.setHcMode(EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_AUTO_SAT);
				}
				else
				{
					model.setHcMode(EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_OFF);
				}
				presenceMode = 1;
				option1RadioButton.setChecked(true);
				option2RadioButton.setChecked(false);

				temperatureOptionButton.setEnabled(false);
				temperatureOptionButton.setClickable(false);
				temperatureOptionText.setEnabled(false);
				break;

			case 2:
				if (hcMode == 1)
				{
					model.setHcMode(EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP);
				}
				else
				{
					model.setHcMode(EMSPrineNixHCMode.EMS_HOLIDAY_MODE_HC_MODE_ECO);
				}
				presenceMode = 2;
				option1RadioButton.setChecked(false);
				option2RadioButton.setChecked(true);

				temperatureOptionButton.setEnabled(true);
				temperatureOptionButton.setClickable(true);
				temperatureOptionText.setEnabled(true);
				break;

			default:
				break;
		}
	}

	/**
	 * Sets the all-circuits row checkbox; does nothing when that row was never created, that is,
	 * with zero or one main circuit.
	 */
	public final void setCircuitCheckboxChecked(final boolean value)
	{
		if (circuitItemView != null)
		{
			final CheckBox checkBox = circuitItemView.findViewById(R.id.holiday_mode_circuit_item_checkbox);
			checkBox.setChecked(value);
		}
	}

	/**
	 * Shows the spinner only when the current gateway has at least one DHW circuit and the model
	 * has allowed values. The spinner is enabled only when the model reports a DHW circuit
	 * assigned.
	 */
	public final void updateDhwModeSpinner(final EMSPrineNixModel model)
	{
		final int dhwCircuitsSize = resourceManagerService.getCurrentGateway().getDhwCircuits().size();

		if (dhwCircuitsSize > 0 && model.getDhwModeAllowedValues() != null)
		{
			boolean isDhwEnabled = model.isDHWCircuitAssignedToPrineNix();

			dhwModeSelector.setVisibility(View.VISIBLE);
			thermalDisinfectionLabel.setVisibility(View.VISIBLE);
			dhwModeSelector.setEnabled(isDhwEnabled);

			// A mode that is set, not UNDEFINED and in the allowed list is selected by its index
			// there, so the third allowed value selects position 2. Otherwise the spinner keeps
			// its current position.
			if (model.getDhwMode() != null && model.getDhwMode() != EMSPrineNixDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED && model.getDhwModeAllowedValues().contains(model.getDhwMode()))
			{
				// getDhwModeAllowedValues is non-null here, and the mode is selected only when it
				// is in the list.
				dhwModeSelector.setSelection(model.getDhwModeAllowedValues().indexOf(model.getDhwMode()));
			}
		}
		else
		{
			dhwModeSelector.setVisibility(View.GONE);
			thermalDisinfectionLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a string resource name from "holiday_mode_", the lowercased
	 * PresenceMode.nameOf(mode), "_" and the option, then resolves it through MapNamesUtils.
	 * Lowercasing with Locale.ENGLISH keeps the name the same under every device locale.
	 */
	public final String getPrineNixLabel(final int mode, final int option)
	{
		return MapNamesUtils.getStringResourceByName(getActivity(), "holiday_mode_", PresenceMode.nameOf(mode).toLowerCase(Locale.ENGLISH) + "_" + option);
	}

	public void setEmsPrineNixFragmentListener(final EMSPrineNixFragmentListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Must be called before onCreateView, which reads the model right away.
	 */
	public void setPrineNixModel(final EMSPrineNixModel model)
	{
		this.model = model;
	}

	public final void showFixTemperature(final EMSPrineNixModel prineNixModel)
	{
		// Locale.ENGLISH fixes the decimal separator to a dot, and "%.01f" rounds to one decimal,
		// so 21.46 becomes "21.5" followed by a space and the temperature unit. The caller must
		// make sure getFixTemperature is non-null.
		temperatureOptionText.setText(String.format(Locale.ENGLISH, "%.01f %s", prineNixModel.getFixTemperature().getValue(), getActivity().getString(R.string.unit_temperature)));
	}
}
