/*
 * Binds each ChartInformation to a list card holding a title, a combined chart and a more-options
 * icon. bindView restyles the reused chart from scratch and turns energy and temperature series
 * into line data sets and price series into bar data sets. It builds a custom legend alongside and
 * then hands the combined data to the chart, while createView inflates the card layout. The first
 * data type in the map's iteration order is drawn against the left axis and every later type
 * against the right one. Taps on the options icon go to the click listener with the item position.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvp.base.BaseListAdapter;
import com.bosch.de.tt.evlazo.mvp.history.listeners.HistoryChartScaleListener;
import com.bosch.de.tt.evlazo.mvp.history.listeners.XAxisFormatter;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.github.mikephil.charting.charts.CombinedChart;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.components.Legend.LegendForm;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * The class {@link HistoryListAdapter} adapts data form the history of the data model and puts them
 * in a view.
 */
public class HistoryListAdapter extends BaseListAdapter<ChartInformation> {

    /**
     * Applied to the no-data text, both axes, the legend and the value labels of the line sets.
     */
    public Typeface typeface;
    public final BaseListAdapter.OnViewHolderClick viewHolderClickListener;

    public HistoryListAdapter(Typeface typeface, Context context,
                              BaseListAdapter.OnViewHolderClick onViewHolderClickListener) {
        super(context);
        this.typeface = typeface;
        this.viewHolderClickListener = onViewHolderClickListener;
    }

    /**
     * Turns colour resource ids into colour values in the same order so they can be given to data
     * sets; an empty input gives an empty list.
     */
    public final ArrayList<Integer> resolveColors(List<Integer> list){
        ArrayList<Integer> colours = new ArrayList<>();
        for (int colourResource : list) {
            colours.add(getContext().getResources().getColor(colourResource));
        }
        return colours;
    }

    @Override
    public void bindView(final ChartInformation object,
                         final int position,
                         final BaseListAdapter.ViewHolder holder) {
        // A card view can be bound again for another item, which is why the limits and settings
        // below are reset or set anew on every bind.
        CombinedChart chart = (CombinedChart) holder.getView(R.id.history_list_chart);
        TextView title = (BoschTextView) holder.getView(R.id.history_list_title_textview);
        ImageView opt = (ImageView) holder.getView(R.id.history_list_more_options_imageview);
        title.setText(object.getTitle());
        final View itemView = holder.itemView;

        object.getTitle();
        Objects.toString(object.getType());

        //Chart setup
        chart.setNoDataTextTypeface(typeface);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(true);
        chart.setBorderColor(getContext().getResources().getColor(R.color.transparent));
        chart.setDrawBorders(true);
        chart.setTouchEnabled(true);

        chart.setDescription(null);
        chart.setNoDataText("");
        // Resets any zoom or pan left over from an earlier binding.
        chart.fitScreen();

        //X-Axis setup
        XAxis xAxis = chart.getXAxis();
        xAxis.resetAxisMinimum();
        xAxis.resetAxisMaximum();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getContext().getResources().getColor(R.color.botomButtonBackgroundPressed));
        xAxis.setTextColor(getContext().getResources().getColor(R.color.chartAxisText));
        xAxis.setAxisLineColor(getContext().getResources().getColor(R.color.botomButtonBackgroundPressed));
        xAxis.setTextSize(getContext().getResources().getDimension(R.dimen.history_axis_font_size));
        xAxis.setTypeface(typeface);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        // Index of the last label; for example, 24 labels give a maximum of 23. getXAxisValues
        // must not be null here.
        float axisMaximum = object.getXAxisValues().size() - 1f;
        xAxis.setAxisMaximum(axisMaximum);
        XAxisFormatter formatter = new XAxisFormatter(object.getType());
        xAxis.setValueFormatter(formatter);
        xAxis.setAvoidFirstLastClipping(false);
        // Only week charts limit the axis to seven labels; other types keep the library's label
        // count.
        if (object.getType() == ChartType.CHART_WEEK) {
            xAxis.setLabelCount(7);
        }
        // The gesture listener gets the same formatter instance that is set on the axis.
        chart.setOnChartGestureListener(new HistoryChartScaleListener(chart, object.getType(), formatter));

        //Y-Axis setup left
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setGridColor(getContext().getResources().getColor(R.color.botomButtonBackgroundPressed));
        yAxisLeft.setTextColor(getContext().getResources().getColor(R.color.chartAxisText));
        yAxisLeft.setAxisLineColor(getContext().getResources().getColor(R.color.botomButtonBackgroundPressed));
        // Clears the zero minimum that an earlier energy-only binding may have set on this reused
        // chart.
        yAxisLeft.resetAxisMinimum();
        yAxisLeft.setTextSize(getContext().getResources().getDimension(R.dimen.history_axis_font_size));
        yAxisLeft.setTypeface(typeface);

        //Y-Axis setup right
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setGridColor(getContext().getResources().getColor(R.color.botomButtonBackgroundPressed));
        yAxisRight.setTextColor(getContext().getResources().getColor(R.color.chartAxisText));
        yAxisRight.setAxisLineColor(getContext().getResources().getColor(R.color.botomButtonBackgroundPressed));
        yAxisRight.setTextSize(getContext().getResources().getDimension(R.dimen.history_axis_font_size));
        yAxisRight.resetAxisMinimum();
        yAxisRight.setTypeface(typeface);
        yAxisRight.setDrawGridLines(false);

        //Legend setup
        Legend legend = chart.getLegend();
        legend.setForm(LegendForm.LINE);
        legend.setTextColor(getContext().getResources().getColor(R.color.defaultFontColour));
        legend.setTypeface(typeface);
        // The enable flag comes from the data, but the entries themselves are replaced with custom
        // ones further down.
        legend.setEnabled(object.getShowLegend());
        legend.setDrawInside(false);
        legend.setWordWrapEnabled(true);

        // A new marker view is created on every bind.
        HistoryMarkerView mv = new HistoryMarkerView(itemView.getContext(), R.layout.custom_marker_view);
        chart.setMarker(mv);
        chart.setDrawMarkers(true);

        // Starts on the left and switches to the right after the first data type, at the end of
        // the outer loop.
        YAxis.AxisDependency axis_dependency = YAxis.AxisDependency.LEFT;
        CombinedData lineData = new CombinedData();

            LineData energyLine = new LineData();
            BarData tarrifLine = new BarData();
            List<LegendEntry> legendEntries = new ArrayList<>();

            // getDataModelMap must not be null here. The order of the key set decides which type
            // gets the left axis, and for the HashMap that addDataModule creates, that order does
            // not follow insertion.
            Set<DataType> allDataType = object.getDataModelMap().keySet();
            // An energy-only chart starts its left axis at zero
            if (allDataType.size() == 1 && allDataType.contains(DataType.ENERGY)){
                yAxisLeft.setAxisMinimum(0f);
            }
            for (DataType type : allDataType) {
                // The switch uses the entry's own data type and not the map key, so an entry filed
                // under another key is still drawn by its own type.
                for (DataInformation information : object.getDataModelMap().get(type)) {
                    switch (information.getDataType()) {

                        case ENERGY:
                        case TEMPERATURE:
                            String name = information.getDataName();
                            List<Float> info = information.getValues();
                            List<Integer> colors = information.getColors();
                            List<Entry> entries = new ArrayList<>();

                            for (int count = 0; count < info.size(); count++) {
                                // Values are placed at an x equal to their list index, which
                                // matches the x-axis label indices.
                                entries.add(new Entry(count, info.get(count)));
                            }

                            LineDataSet graphData = new LineDataSet(entries, name);
                            graphData.setColors(resolveColors(colors));
                            graphData.setLineWidth(ChartUtil.WIDTH_LINE);
                            graphData.setCircleRadius(ChartUtil.WIDTH_CIRCLE);
                            graphData.setCircleColors(resolveColors(colors));
                            graphData.setDrawCircleHole(false);
                            graphData.setDrawValues(false);
                            // Circles start hidden, and a tap on the legend label toggles them
                            // through HistoryCombinedChartTouchListener.
                            graphData.setDrawCircles(false);
                            graphData.setValueTypeface(typeface);
                            graphData.setHighlightEnabled(true);
                            graphData.setDrawHighlightIndicators(false);
                            graphData.setAxisDependency(axis_dependency);
                            energyLine.addDataSet(graphData);

                            // The legend entry uses the first colour, so the colour list must hold
                            // at least one id.
                            LegendEntry legendParts = new LegendEntry(information.getDataName(), LegendForm.LINE, Float.NaN, Float.NaN, null, resolveColors(information.getColors()).get(0));
                            legendEntries.add(legendParts);
                            break;

                        case PRICE:
                            List<Float> tariff = information.getValues();
                            List<Integer> colorsTariff = information.getColors();
                            List<BarEntry> entriesTariff = new ArrayList<>();
                            for (int count = 0; count < tariff.size(); count++) {
                                entriesTariff.add(new BarEntry(count, tariff.get(count)));
                            }

                            // Bars get an empty label because the legend shows the fixed tariff
                            // entries instead.
                            BarDataSet dataSetTarrif = new BarDataSet(entriesTariff, "");
                            dataSetTarrif.setColors(resolveColors(colorsTariff));
                            dataSetTarrif.setDrawValues(false);
                            dataSetTarrif.setHighlightEnabled(true);

                            dataSetTarrif.setAxisDependency(axis_dependency);
                            tarrifLine.addDataSet(dataSetTarrif);

                            // Two fixed entries, actual and average, are added for each price
                            // series, whatever colours that series uses.
                            LegendEntry legendPartsActual = new LegendEntry(getContext().getString(R.string.history_gservice_tariff_actual), LegendForm.SQUARE, Float.NaN, Float.NaN, null, getContext().getResources().getColor(R.color.strongBlue));
                            LegendEntry legendPartsAverage = new LegendEntry(getContext().getString(R.string.history_gservice_tariff_average), LegendForm.SQUARE, Float.NaN, Float.NaN, null, getContext().getResources().getColor(R.color.darkGreen));
                            legendEntries.add(legendPartsActual);
                            legendEntries.add(legendPartsAverage);

                        break;
                    }

                }
                // Data types after the first one use the right axis
                if (axis_dependency.equals(YAxis.AxisDependency.LEFT)) {
                    axis_dependency = YAxis.AxisDependency.RIGHT;
                }
            }

            // Both sets go into one CombinedData, so bars and lines are drawn together on the
            // shared x-axis.
            lineData.setData(tarrifLine);
            lineData.setData(energyLine);

            // getFirstRight returns null when no set depends on the right axis, so the right axis
            // is shown only when a second data type was present.
            if (energyLine.getFirstRight(energyLine.getDataSets())==null && tarrifLine.getFirstRight(tarrifLine.getDataSets())==null){
                chart.getAxisRight().setEnabled(false);
            } else {
                chart.getAxisRight().setEnabled(true);
            }

        Legend l = chart.getLegend();
        // Custom entries replace the ones the library would derive from the data sets.
        l.setCustom(legendEntries.toArray(new LegendEntry[legendEntries.size()]));

        // Clears a highlight that may remain from the item previously bound to this chart.
        chart.highlightValue(null);
        chart.setData(lineData);
        // Recalculates axis ranges from the new data before invalidate redraws the chart.
        chart.notifyDataSetChanged();
        chart.invalidate();

        // The lambda captures the position passed to this bind.
        opt.setOnClickListener(view -> viewHolderClickListener.onClick(view, position));
    }

    @Override
    public View createView(final Context context,
                           final ViewGroup viewGroup,
                           final int objectType) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ly_history_list_card,
                viewGroup,
                false);
    }
}
