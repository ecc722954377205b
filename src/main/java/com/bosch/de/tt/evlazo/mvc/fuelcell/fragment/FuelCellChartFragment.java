/*
 * Shows one percentage from 0 to 100 as a two-slice donut chart with its remainder, plus a text
 * description and a tip button that opens an info dialog. onCreateView inflates and binds the
 * views and styles the chart once; later, setFragmentData, setDescriptionData and setSavingTipData
 * fill them through the shared view fields. So those setters must run after onCreateView. Only
 * setDescriptionData checks for a missing view. Subclasses pass in the value and the tip text.
 */
package com.bosch.de.tt.evlazo.mvc.fuelcell.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import com.bosch.de.tt.evlazo.R;
import com.github.mikephil.charting.charts.PieChart;

import app.dialog.DialogUtils;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import java.util.ArrayList;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Fuel cell chart fragment
 */
public class FuelCellChartFragment extends Fragment
{
    /**
     * The chart error layout
     */
    public RelativeLayout errorLayout;

    /**
     * The chart layout
     */
    public RelativeLayout chartLayout;

    /**
     * The view
     */
    public View view;

    /**
     * The chart description
     */
    public TextView chartDescription;

    /**
     * The saving tip button layout
     */
    public RelativeLayout savingTipRelativeLayout;

    /**
     * The saving tip text
     */
    public String savingTipText;

    /**
     * The chart
     */
    public PieChart mChart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // A view kept from an earlier onCreateView is removed from its old parent first, so it can
        // be returned again without the "child already has a parent" error.
        if (view != null)
        {
            ViewGroup parent = (ViewGroup) view.getParent();

            if (parent != null)
            {
                parent.removeView(view);
            }
        }
        try
        {
            view = inflater.inflate(R.layout.fragment_fuel_cell_chart,
                    container, false);
        }
        // layout already attached, retrieving from previous view
        catch (InflateException e)
        {
            // If inflation fails, the view built on an earlier call is returned instead; on a
            // first call that is still null.
            return this.view;
        }

        // Get the different layout
        errorLayout = (RelativeLayout) view
                .findViewById(R.id.fuel_cell_chart_error_layout);

        chartLayout = (RelativeLayout) view
                .findViewById(R.id.fuel_cell_chart_layout);

        // Get the chart
        mChart = (PieChart) view.findViewById(R.id.fuel_cell_chart);

        // Disable rotation
        mChart.setRotationEnabled(false);
        mChart.getClass();

        // Disable the chart label
        mChart.setDrawSliceText(false);

        // Disable the legend
        mChart.getLegend().setEnabled(false);

        // Set the custom hole
        mChart.setHoleColor(getResources().getColor(R.color.transparent));
        // Sizes are percent of the chart radius: the hole covers 50 and the shaded ring reaches
        // 55, which leaves a thin band drawn at alpha 15 of 255.
        mChart.setHoleRadius(50f);
        mChart.setTransparentCircleRadius(55f);
        mChart.setTransparentCircleColor(
                getResources().getColor(R.color.black80));
        mChart.setTransparentCircleAlpha(15);

        // Set starting angle
        mChart.setRotationAngle(0f);

        // Disable the description
        Description desc = new Description();
        // An empty-text Description hides the chart's own corner label; the text goes to
        // chartDescription instead.
        desc.setText("");
        mChart.setDescription(desc);

        // Get chart description
        chartDescription = (TextView) view
                .findViewById(R.id.fuel_cell_chart_description);

        // Get saving tip button
        savingTipRelativeLayout = (RelativeLayout) view
                .findViewById(R.id.fuel_cell_saving_tip_button);

        return view;
    }

    /**
     * Update the chart description
     *
     * @param text The description text
     */
    public void setDescriptionData(String text)
    {
        // The null check lets this run before onCreateView has bound the view; the text is then
        // dropped, not kept.
        if (chartDescription != null)
        {
            chartDescription.setText(text);
        }
    }

    /**
     * Update the fuel cell chart data
     *
     * @param data The data to display
     */
    public void setFragmentData(int data)
    {
        // Only 0 to 100 inclusive is plotted; any other value, such as -1, hides the chart and
        // shows the error layout. Both layouts are used without a null check.
        if (data < 0 || data > 100)
        {
            chartLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        else
        {
            chartLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            ArrayList<PieEntry> chartValues = new ArrayList<>();

            // The two slices always add up to 100. For data 30 the first slice is 30 and the
            // second 70. The colours below go to them in that order.
            chartValues.add(new PieEntry(data, 0));
            chartValues.add(new PieEntry(100 - data, 1));

            ArrayList<String> chartLabels = new ArrayList<>();

            chartLabels.add("");
            chartLabels.add("");

            PieDataSet dataSet = new PieDataSet(chartValues, "");

            dataSet.setSliceSpace(5f);
            // A zero selection shift keeps a tapped slice from sliding out of the ring.
            dataSet.setSelectionShift(0f);

            ArrayList<Integer> colors = new ArrayList<>();

            colors.add(getResources().getColor(R.color.congressBlue));
            colors.add(getResources().getColor(R.color.coralRed));

            dataSet.setColors(colors);

            PieData pieData = new PieData(dataSet);

            // Slice values print with two decimals, so 30 shows as "30.00".
            DefaultValueFormatter formatter = new DefaultValueFormatter(2);

            for (IDataSet<?> dataSitem : pieData.getDataSets())
            {
                dataSitem.setValueFormatter(formatter);
            }

            Typeface typeface = Typeface
                    .createFromAsset(getActivity().getAssets(),
                            "fonts/BoschSans-Regular.ttf");

            for (IDataSet<?> dataset : pieData.getDataSets())
            {
                dataset.setValueTypeface(typeface);
            }

            PieChart chart = mChart;

            if (chart != null)
            {
                chart.setData(pieData);

                // Clearing highlights drops any selection left over from the old data before the
                // redraw.
                mChart.highlightValues(null);

                mChart.invalidate();
            }
        }
    }

    /**
     * Update the fuel cell saving tip data
     *
     * @param text The saving tip text
     */
    public void setSavingTipData(String text)
    {
        // The tip is kept in a field and read only when clicked, so a later call changes what the
        // dialog shows. savingTipRelativeLayout must already be bound.
        savingTipText = text;

        savingTipRelativeLayout.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        DialogUtils.showInfoDialog(getActivity(), savingTipText);
                    }
                });
    }
}
