/*
 * Shows the fuel cell's running totals and ratios as text fields. Most totals are shown relative
 * to a reset point held in a FuelCellOffset. onAttach takes the host activity as the listener.
 * onCreateView binds every field, hooks up the reset button, then tells the listener, which then
 * feeds values through the set methods. showValue subtracts the matching offset field and shows
 * the invalid-value string when the value is missing or below the offset. setOffset must come
 * before the offset-based setters, since they read offset without a null check.
 */
package com.bosch.de.tt.evlazo.mvc.fuelcell.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.WorkingModeType;
import com.bosch.de.tt.evlazo.util.TimeUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.icomdata.block.FloatValue;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Fuel cell detail fragment
 */
public class FuelCellDetailsFragment extends Fragment
{
    /**
     * The root view
     */
    public View rootView;

    /**
     * Operation hours value
     */
    public BoschTextView operationHoursValue;

    /**
     * Generated electricity value
     */
    public BoschTextView generatedElectricityValue;

    /**
     * Startups value
     */
    public BoschTextView startupsValue;

    /**
     * Generated heat value
     */
    public BoschTextView generatedHeatValue;

    /**
     * Fuel consumption value
     */
    public BoschTextView fuelConsumptionValue;

    /**
     * Since header title String value
     */
    public BoschTextView sinceHeaderTitle;

    /**
     * Energy from grid value
     */
    public BoschTextView energyFromGridValue;

    /**
     * Energy to grid value
     */
    public BoschTextView energyToGridValue;

    /**
     * SelfSufficiency value
     */
    public BoschTextView selfSufficiencyValue;

    /**
     * SelfConsumption value
     */
    public BoschTextView selfConsumptionValue;

    /**
     * Reset button
     */
    public RelativeLayout resetButton;

    /**
     * Grid energy status layout
     */
    public LinearLayout gridEnergyStatusLayout;

    /**
     * The decimal format
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#");

    /**
     * The fuel cell offset
     */
    public FuelCellOffset offset;

    /**
     * Fuel cell detail fragment listener
     */
    public FuelCellDetailFragmentListener listener;

    /**
     * Sets the reference to listener object of type {@link
     * FuelCellDetailFragmentListener}
     *
     * @param activity parent Activity
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        try
        {
            // The host activity must implement the listener. Otherwise the cast fails and is
            // rethrown with a message naming the activity.
            listener = (FuelCellDetailFragmentListener) activity;
        }
        catch (ClassCastException castException)
        {
            throw new ClassCastException(activity.toString()
                    + " must implement FuelCellDetailFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // A view kept from an earlier call is detached from its old parent before a new one is
        // inflated.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }
        try
        {
            rootView = inflater.inflate(R.layout.fragment_fuel_cell_detail,
                    container, false);
        }
        // layout already attached, retrieving from previous
        // rootView
        catch (InflateException e)
        {
            // If inflation fails, the earlier root view is returned; on a first call this is null.
            return rootView;

        }

        operationHoursValue = (BoschTextView) rootView
                .findViewById(R.id.fuel_cell_detail_operation_hours_value);

        startupsValue = (BoschTextView) rootView
                .findViewById(R.id.fuel_cell_detail_startups_value);

        generatedElectricityValue = (BoschTextView) rootView
                .findViewById(
                        R.id.fuel_cell_detail_generated_electricity_value);

        generatedHeatValue = (BoschTextView) rootView
                .findViewById(R.id.fuel_cell_detail_generated_heat_value);

        fuelConsumptionValue = (BoschTextView) rootView
                .findViewById(R.id.fuel_cell_detail_fuel_consumption_value);

        sinceHeaderTitle = (BoschTextView) rootView
                .findViewById(R.id.fuel_cell_detail_since_header_title);

        energyFromGridValue = (BoschTextView) rootView.findViewById(
                R.id.fuel_cell_detail_energy_from_grid_value);

        energyToGridValue = (BoschTextView) rootView
                .findViewById(R.id.fuel_cell_detail_energy_to_grid_value);

        selfConsumptionValue = (BoschTextView) rootView
                .findViewById(R.id.fuel_cell_detail_selfconsumption_value);

        selfSufficiencyValue = (BoschTextView) rootView
                .findViewById(R.id.fuel_cell_detail_selfsufficiency_value);

        resetButton = (RelativeLayout) rootView
                .findViewById(R.id.fuel_cell_detail_reset_button);

        gridEnergyStatusLayout = (LinearLayout) rootView
                .findViewById(R.id.fuel_cell_detail_grid_energy_status_layout);

        // The click listener receives this fragment itself, so it can reach its fields and
        // listener.
        resetButton.setOnClickListener(new ResetDialogClickListener(this));

        // Called only after every field above is bound, so the host can safely call the set
        // methods from this callback.
        listener.onFuelCellDetailFragmentCreated();

        return rootView;
    }

    /**
     * Display a given {@link FloatValue} to a given {@link TextView}
     *
     * @param valueView The String {@link TextView}
     * @param floatValue The {@link FloatValue} value
     * @param offset The value offset (corresponding to a no integer value)
     */
    public final void showValue(TextView valueView, FloatValue floatValue,
            float offset)
    {
        // A null value, or one smaller than its offset, gives the invalid text rather than a
        // negative total. For example, 1250.6 with offset 200 shows "1051" plus the unit.
        // DecimalFormat("#") rounds to a whole number, half to even.
        if (floatValue != null && floatValue.getValue() - offset >= 0)
        {
            valueView.setText(decimalFormat.format(
                    floatValue.getValue() - offset) + " " + floatValue
                    .getUnitOfMeasure());
        }

        else
        {
            valueView.setText(getResources()
                    .getString(R.string.fuel_cell_invalid_value));
        }
    }

    /**
     * Display a given about formatted percentage to a given BoschTextView
     *
     * @param percentageView The displayed BoschTextView
     * @param percentage The percentage value
     */
    public final void showPercent(BoschTextView percentageView, int percentage)
    {
        // Zero counts as invalid here, along with negatives such as -1. A percentage truncated
        // from 0.9 to 0 also shows the invalid text.
        if (percentage > 0)
        {
            percentageView.setText(percentage + " %");
        }
        else
        {
            percentageView
                    .setText(getResources()
                            .getString(R.string.fuel_cell_invalid_value));
        }
    }

    public void setNumberStartups(FloatValue startups)
    {
        if (startups != null)
        {
            // Start-ups are shown as the raw rounded count, with no offset subtracted and no
            // negative check.
            startupsValue.setText(String.valueOf(decimalFormat.format(startups
                    .getValue())));
        }
        else
        {
            startupsValue
                    .setText(getResources()
                            .getString(R.string.fuel_cell_invalid_value));
        }
    }

    public void setOffset(FuelCellOffset offset)
    {
        this.offset = offset;

        // A current date of 0 means no reset point, so the plain heading is used. Otherwise the
        // value is read as epoch milliseconds and formatted into the heading.
        if (offset.getCurrentDate() == 0)
        {
            sinceHeaderTitle.setText(getResources()
                    .getString(R.string.fuel_cell_detail_since_title));
        }

        else
        {
            String dateString = TimeUtils.getFuelCellDateFormat(new Date(offset
                    .getCurrentDate()));

            sinceHeaderTitle.setText(String.format(getResources().getString(
                    R.string.fuel_cell_detail_since_title_with_date),
                    dateString));
        }
    }

    public void setOperationHours(FloatValue operationHours)
    {
        if (operationHours != null && operationHours.getValue() >= 0)
        {
            // The raw value is divided by 60 before display. For example, 200 becomes 3.33 and
            // shows as "3" followed by the short hour unit.
            float totalOperationHours = operationHours.getValue() / 60;

            String hour = getString(R.string.shortunitforthehistoryhours);

            operationHoursValue.setText(
                    decimalFormat.format(totalOperationHours) + " " + hour);
        }

        else
        {
            operationHoursValue
                    .setText(getResources()
                            .getString(R.string.fuel_cell_invalid_value));
        }
    }

    public void setWorkingModeType(WorkingModeType workingMode)
    {
        // Only BIDIRECTIONAL shows the grid energy rows; any other mode, including null, hides
        // them.
        if (WorkingModeType.BIDIRECTIONAL.equals(workingMode))
        {
            gridEnergyStatusLayout.setVisibility(View.VISIBLE);
        }

        else
        {
            gridEnergyStatusLayout.setVisibility(View.GONE);
        }
    }

    public void setEnergyFromGrid(FloatValue energyFromGrid)
    {
        // This setter and the four after it each pair a total with its own offset field. Each one
        // throws if setOffset has not been called yet.
        showValue(energyFromGridValue, energyFromGrid,
                offset.getEnergyFromGrid());
    }

    public void setEnergyToGrid(FloatValue energyToGrid)
    {
        showValue(energyToGridValue, energyToGrid, offset.getEnergyToGrid());
    }

    public void setFuelConsumption(FloatValue fuelConsumption)
    {
        showValue(fuelConsumptionValue, fuelConsumption,
                offset.getCumulatedFuelConsumption());
    }

    public void setGeneratedElectricity(FloatValue generatedElectricity)
    {
        showValue(generatedElectricityValue, generatedElectricity,
                offset.getCumulatedPower());
    }

    public void setGeneratedHeat(FloatValue generatedHeat)
    {
        showValue(generatedHeatValue, generatedHeat,
                offset.getCumulatedThermalEnergy());
    }

    public void setSelfConsumption(float selfConsumption)
    {
        // The cast truncates rather than rounds, so 45.9 shows as 45 %.
        int consumption = (int) selfConsumption;
        showPercent(selfConsumptionValue, consumption);
    }

    public void setSelfSufficiency(float selfSufficiency)
    {
        int sufficiency = (int) selfSufficiency;
        showPercent(selfSufficiencyValue, sufficiency);
    }

    /**
     * Interface declared for communication from detail fragment to parent
     * activity
     */
    public interface FuelCellDetailFragmentListener
    {
        /**
         * Called at the end of onCreateView, once all views are bound.
         */
        public void onFuelCellDetailFragmentCreated();

        public void onResetClicked();
    }
}
