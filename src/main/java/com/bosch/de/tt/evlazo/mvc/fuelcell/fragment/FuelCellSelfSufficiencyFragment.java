package com.bosch.de.tt.evlazo.mvc.fuelcell.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.bosch.de.tt.evlazo.R;

/**
 * Fuel cell self sufficiency chart fragment
 */
public class FuelCellSelfSufficiencyFragment extends
        FuelCellChartFragment
{

    /**
     * The self sufficiency fragment listener
     */
    public FuelCellSelfSufficiencyFragmentListener listener;

    /**
     * Called when the activity is created
     *
     * @param savedInstanceState The instance state
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Depends on onAttach and onCreateView having run, because the listener and the tip button
        // are both used here.
        super.onActivityCreated(savedInstanceState);

        listener.onFuelCellSelfSufficiencyFragmentCreated();

        // Display the saving tip
        String tip = getResources().getString(
                R.string.fuel_cell_chart_selfsufficiency_saving_tip);

        setSavingTipData(tip);
    }

    /**
     * Sets the reference to listener object of type {@link
     * FuelCellSelfSufficiencyFragmentListener}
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
            listener = (FuelCellSelfSufficiencyFragmentListener) activity;
        }
        catch (ClassCastException castException)
        {
            throw new ClassCastException(activity.toString()
                    + " must implement FuelCellSelfSufficiencyFragmentListener");
        }
    }

    /**
     * Update the Fuel cell self sufficiency value
     *
     * @param selfSufficiency The self sufficiency
     */
    public void setSelfSufficiency(float selfSufficiency)
    {
        float autoSufficiency = selfSufficiency;

        // Configure the description text
        String description = getResources().getString(
                R.string.fuel_cell_chart_description_self_sufficiency);

        // The two description figures are complementary and add up to 100. For example, 72.4 gives
        // "72%" and "28%".
        String formattedSelfSufficiency =
                String.format("%.0f", autoSufficiency);

        String formattedSelfConsumption =
                String.format("%.0f", 100 - autoSufficiency);

        setDescriptionData(String.format(description,
                formattedSelfSufficiency + "%",
                formattedSelfConsumption + "%"));

        // Configure the chart
        setFragmentData(Math.round(selfSufficiency));
    }

    /**
     * Interface declared for communication from Self sufficiency fragment to
     * parent activity
     */
    public interface FuelCellSelfSufficiencyFragmentListener
    {
        public void onFuelCellSelfSufficiencyFragmentCreated();
    }
}
