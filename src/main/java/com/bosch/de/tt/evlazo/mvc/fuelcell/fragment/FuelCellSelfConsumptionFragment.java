package com.bosch.de.tt.evlazo.mvc.fuelcell.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.bosch.de.tt.evlazo.R;

/**
 * Fuel cell self consumption chart fragment
 */
public class FuelCellSelfConsumptionFragment extends FuelCellChartFragment
{
    /**
     * The self consumption fragment listener
     */
    public FuelCellSelfConsumptionFragmentListener listener;

    /**
     * Depends on onAttach having set the listener and on onCreateView having bound the tip button,
     * since setSavingTipData uses it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        listener.onFuelCellSelfConsumptionFragmentCreated();

        // Display the saving tip
        String tip = getResources().getString(
                R.string.fuel_cell_chart_selfconsumption_saving_tip);

        setSavingTipData(tip);
    }

    /**
     * Sets the reference to listener object of type {@link
     * FuelCellSelfConsumptionFragmentListener}
     *
     * @param activity parent activity
     */
    @Override
    public void onAttach(Activity activity)
    {
        // Fails fast if the host does not implement this fragment's listener.
        super.onAttach(activity);

        try
        {
            listener = (FuelCellSelfConsumptionFragmentListener) activity;
        }
        catch (ClassCastException castException)
        {
            throw new ClassCastException(activity.toString()
                    + " must implement FuelCellSelfConsumptionFragmentListener");
        }
    }

    /**
     * Update the Fuel cell self consumption value
     *
     * @param selfConsumption The self consumption
     */
    public void setSelfConsumptionValue(float selfConsumption)
    {
        float autoSufficiency = selfConsumption;

        // Configure the description text
        String description = getResources().getString(
                R.string.fuel_cell_chart_description_self_consumption);

        // The two description figures are rounded separately and add up to 100. For example, 40
        // gives "40%" and "60%".
        String formattedSelfSufficiency =
                String.format("%.0f", autoSufficiency);

        String formattedSelfConsumption =
                String.format("%.0f", 100 - autoSufficiency);

        setDescriptionData(String.format(description,
                formattedSelfSufficiency + "%",
                formattedSelfConsumption + "%"));

        // Configure the chart
        setFragmentData((int) selfConsumption);
    }

    /**
     * Interface declared for communication from Self consumption fragment to
     * parent activity
     */
    public interface FuelCellSelfConsumptionFragmentListener
    {
        public void onFuelCellSelfConsumptionFragmentCreated();
    }
}
