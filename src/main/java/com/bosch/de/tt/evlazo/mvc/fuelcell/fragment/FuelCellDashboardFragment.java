package com.bosch.de.tt.evlazo.mvc.fuelcell.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.FuelCellOffset;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.OperationStatusType;
import com.bosch.de.tt.evlazo.mvc.fuelcell.types.WorkingModeType;
import com.bosch.de.tt.evlazo.util.TimeUtils;
import com.bosch.tt.boschcontrols.view.GaugeMeasure;
import com.bosch.tt.boschcontrols.view.GaugeView;
import com.bosch.tt.icomdata.block.FloatValue;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Fuel cell dashboard fragment
 */
public class FuelCellDashboardFragment extends Fragment
{
    /**
     * The root view
     */
    public View rootView;

    /**
     * The operation status label
     */
    public TextView operationStatusLabel;

    /**
     * The operation status icon
     */
    public ImageView operationStatusIcon;

    /**
     * The generated power label
     */
    public TextView generatedPowerLabel;

    /**
     * The cumulated power layout
     */
    public RelativeLayout cumulatedPowerLayout;

    /**
     * The cumulated power label
     */
    public TextView cumulatedPowerLabel;

    /**
     * The cumulated power subtitle label (info about offset)
     */
    public TextView cumulatedPowerSubtitleLabel;

    /**
     * The cumulated CO₂ layout
     */
    public RelativeLayout cumulatedCo2Layout;

    /**
     * The cumulated CO₂ label
     */
    public TextView cumulatedCo2Label;

    /**
     * The self sufficiency layout
     */
    public RelativeLayout selfSufficiencyLayout;

    /**
     * The self consumption layout
     */
    public RelativeLayout selfConsumptionLayout;

    /**
     * The self consumption gauge
     */
    public GaugeView selfConsumptionGauge;

    /**
     * The self sufficiency gauge
     */
    public GaugeView selfSufficiencyGauge;

    /**
     * The dialers view
     */
    public LinearLayout dialersLayout;

    /**
     * The fuel cell dashboard fragment listener
     */
    public FuelCellDashboardFragmentListener listener;

    /**
     * The fuel cell offset
     */
    public FuelCellOffset offset;

    /**
     * Sets the reference to listener object of type {@link
     * FuelCellDashboardFragmentListener}
     *
     * @param activity parent activity
     */
    @Override
    public void onAttach(Activity activity)
    {
        // Fails fast if the host activity does not implement the listener. The cast failure is
        // rethrown with a message that names the activity.
        super.onAttach(activity);

        try
        {
            listener = (FuelCellDashboardFragmentListener) activity;
        }
        catch (ClassCastException castException)
        {
            throw new ClassCastException(activity.toString()
                    + " must implement FuelCellDashboardFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Reuses one root view. It is detached from its old parent before being returned again.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }
        // On an inflate failure, the previous root view is returned. It is null on the first call.
        try
        {
            rootView = inflater.inflate(R.layout.fragment_fuel_cell_dashboard,
                    container, false);
        }
        // layout already attached, retrieving from previous
        // rootView
        catch (InflateException e)
        {
            return rootView;
        }

        // Get the different layouts
        RelativeLayout operationStatusLayout = (RelativeLayout) rootView
                .findViewById(R.id.operation_status_layout);

        RelativeLayout generatedPowerLayout = (RelativeLayout) rootView
                .findViewById(R.id.generated_power_layout);

        cumulatedPowerLayout = (RelativeLayout) rootView
                .findViewById(R.id.cumulated_power_layout);

        cumulatedCo2Layout = (RelativeLayout) rootView
                .findViewById(R.id.cumulated_co2_layout);

        selfSufficiencyLayout = (RelativeLayout) rootView
                .findViewById(R.id.self_sufficiency_layout);

        selfConsumptionLayout = (RelativeLayout) rootView
                .findViewById(R.id.self_consumption_layout);

        dialersLayout = (LinearLayout) rootView
                .findViewById(R.id.fuel_cell_dashboard_dialers_layout);

        // Get the different labels
        operationStatusLabel = (TextView) rootView
                .findViewById(R.id.operation_status_label);

        generatedPowerLabel = (TextView) rootView
                .findViewById(R.id.generated_power_label);

        cumulatedPowerLabel = (TextView) rootView
                .findViewById(R.id.cumulated_power_label);

        cumulatedPowerSubtitleLabel = (TextView) rootView
                .findViewById(R.id.cumulated_power_subtitle_label);

        cumulatedCo2Label = (TextView) rootView
                .findViewById(R.id.cumulated_co2_label);

        // Get the operation status icon
        operationStatusIcon = (ImageView) rootView
                .findViewById(R.id.operation_status_icon);

        // Get gauges
        selfConsumptionGauge = (GaugeView) rootView
                .findViewById(R.id.self_consumption_gauge);

        selfConsumptionGauge
                .setInvalidValueText(getResources().getString(
                        R.string.fuel_cell_invalid_value));

        selfSufficiencyGauge = (GaugeView) rootView
                .findViewById(R.id.self_sufficiency_gauge);

        selfSufficiencyGauge.setInvalidValueText(
                getResources().getString(R.string.fuel_cell_invalid_value));

        // The listener is told only once every view field is bound, so its callback can safely
        // call the setters below.
        listener.onFuelCellDashboardFragmentCreated();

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
        // Shows the value minus the offset with no decimals, for example 12.6 with an offset of 2
        // shows "11". A null value or a negative result shows the invalid text.
        if (floatValue != null && floatValue.getValue() - offset >= 0)
        {
            DecimalFormat format = new DecimalFormat("#");

            String value = format.format(floatValue.getValue() - offset);
            String unitOfMeasure = floatValue.getUnitOfMeasure();

            valueView.setText(value + " " + unitOfMeasure);
        }

        else
        {
            valueView
                    .setText(getResources().getString(
                            R.string.fuel_cell_invalid_value));
        }
    }

    /**
     * Sets the current self consumption of the heating system
     *
     * @param consumption The current self consumption
     */
    public void setCurrentSelfConsumption(float consumption)
    {
        // A value of -1 drops the percent unit, so the gauge is given a bare -1.
        String unit = "%";

        if (consumption == -1)
        {
            unit = "";
        }

        // The cast to int truncates toward zero, so 45.9 becomes 45.
        GaugeMeasure value =
                new GaugeMeasure((int) consumption, unit);

        // call gauge view library
        GaugeView gaugeView = selfConsumptionGauge;
        // forceInteger is read and then written back unchanged before the new measure is set.
        boolean forceInteger = gaugeView.forceInteger;
        Objects.toString(gaugeView.measure);
        gaugeView.forceInteger = forceInteger;
        gaugeView.setMeasure(value);
        gaugeView.invalidate();
    }

    /**
     * Sets the current self sufficiency of the heating system
     *
     * @param sufficiency The current self sufficiency
     */
    public void setCurrentSelfSufficiency(float sufficiency)
    {
        // A value of -1 drops the percent unit, in the same way as for self consumption.
        String unit = "%";

        if (sufficiency == -1)
        {
            unit = "";
        }

        GaugeMeasure value =
                new GaugeMeasure((int) sufficiency, unit);

        // call gauge view library
        GaugeView gaugeView = selfSufficiencyGauge;
        boolean forceInteger = gaugeView.forceInteger;
        Objects.toString(gaugeView.measure);
        gaugeView.forceInteger = forceInteger;
        gaugeView.setMeasure(value);
        gaugeView.invalidate();
    }

    /**
     * Sets the current generated power of the appliance
     *
     * @param floatValue The {@link FloatValue} of generated power value
     */
    public void setGeneratedPower(FloatValue floatValue)
    {
        // Generated power is shown without any offset.
        showValue(generatedPowerLabel, floatValue, 0f);
    }

    /**
     * Sets the offset (displayed values correspond to real minus offset)
     *
     * @param offset The {@link FuelCellOffset}
     */
    public void setOffset(FuelCellOffset offset)
    {
        // The offset must be set before setCo2Savings or setCumulatedPower is called, because
        // those methods dereference it.
        this.offset = offset;

        // A date of 0 means there is no reset date. The subtitle is then hidden but still takes up
        // its space.
        if (offset.getCurrentDate() != 0)
        {
            cumulatedPowerSubtitleLabel.setVisibility(View.VISIBLE);

            String dateString = TimeUtils.getFuelCellDateFormat(new Date(offset
                    .getCurrentDate()));

            cumulatedPowerSubtitleLabel.setText(String.format(getResources().getString(
                    R.string.fuel_cell_since_dashboard_with_date), dateString));
        }

        else
        {
            cumulatedPowerSubtitleLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set the fuel cell appliance {@link OperationStatusType} type
     *
     * @param operationStatus The current operation status
     * @param fiveDigitCode The appliance operation status code
     */
    public void setOperationStatusType(
            OperationStatusType operationStatus, String fiveDigitCode)
    {
        int statusColor = getResources()
                .getColor(OperationStatusType.getColor(operationStatus));

        operationStatusLabel.setText(OperationStatusType.getOperationStatusText(getActivity()
                        .getBaseContext(),
                fiveDigitCode));

        operationStatusIcon.setColorFilter(statusColor);
        operationStatusIcon
                .setImageResource(OperationStatusType.getOperationStatusIcon(operationStatus));
    }

    /**
     * Sets the current {@link WorkingModeType}
     *
     * @param workingMode The {@link WorkingModeType}
     */
    public void setWorkingModeType(WorkingModeType workingMode)
    {
        // Only the unidirectional mode changes the layout. Any other mode, including null, leaves
        // the layout as it is.
        if (WorkingModeType.UNIDIRECTIONAL.equals(workingMode))
        {
            selfSufficiencyLayout.setVisibility(View.GONE);
            selfConsumptionLayout.setVisibility(View.GONE);
            dialersLayout.setVisibility(View.GONE);

            cumulatedPowerLayout
                    .setBackgroundResource(R.drawable.grid_bottomleft);

            cumulatedCo2Layout.setBackgroundResource(R.drawable.grid_bottomright);
        }
    }

    /**
     * Sets the total CO₂ savings of the last reset
     *
     * @param floatValue The {@link FloatValue} of CO₂ savings value
     */
    public void setCo2Savings(FloatValue floatValue)
    {
        // Displays the value relative to the stored offset, so an earlier setOffset call is
        // required.
        showValue(cumulatedCo2Label, floatValue, offset.getCo2Savings());
    }

    /**
     * Sets the total power generated of the last reset
     *
     * @param floatValue The {@link FloatValue} of total power generated value
     */
    public void setCumulatedPower(FloatValue floatValue)
    {
        showValue(cumulatedPowerLabel, floatValue, offset.getCumulatedPower());
    }

    /**
     * Interface to be implemented by parent activity where the fuel cell
     * dashboard fragment is being added.
     */
    public interface FuelCellDashboardFragmentListener
    {
        public void onFuelCellDashboardFragmentCreated();
    }
}
