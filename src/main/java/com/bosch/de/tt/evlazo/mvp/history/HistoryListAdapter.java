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

import v3.d_2;

import w3.e_2;
import w3.f;
import w3.i_2;
import w3.j_2;

import x3.b;
import x3.c_2;
import x3.k_2;
import x3.m_2;
import x3.n_2;
import x3.o;

/**
 * The class {@link HistoryListAdapter} adapts data form the history of the data model and puts them
 * in a view.
 */
public class HistoryListAdapter extends BaseListAdapter<ChartInformation> {

    public Typeface typeface;
    public final BaseListAdapter.OnViewHolderClick viewHolderClickListener;

    public HistoryListAdapter(Typeface typeface, Context context,
                              BaseListAdapter.OnViewHolderClick onViewHolderClickListener) {
        super(context);
        this.typeface = typeface;
        this.viewHolderClickListener = onViewHolderClickListener;
    }

    /**
     * The ids must be colour resources; the first resolved colour is also used for legend entries.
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
        d_2 chart = (d_2) holder.getView(R.id.history_list_chart);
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
        chart.fitScreen();

        //X-Axis setup
        i_2 xAxis = chart.getXAxis();
        xAxis.t = false;
        xAxis.u = false;
        xAxis.B=2;
        xAxis.h = getContext().getResources().getColor(R.color.botomButtonBackgroundPressed);
        xAxis.f = getContext().getResources().getColor(R.color.chartAxisText);
        xAxis.i = getContext().getResources().getColor(R.color.botomButtonBackgroundPressed);
        xAxis.a(getContext().getResources().getDimension(R.dimen.history_axis_font_size));
        xAxis.d = typeface;
        xAxis.A = true;
        xAxis.n = 1f;
        xAxis.o = true;
        // The axis maximum is the last label index, e.g. 24 hourly labels give 23.
        float axisMaximum = object.getXAxisValues().size() - 1f;
        xAxis.u = true;
        xAxis.v = axisMaximum;
        // The range is kept equal to maximum minus minimum because both are set by hand.
        xAxis.x = Math.abs(axisMaximum - xAxis.w);
        XAxisFormatter formatter = new XAxisFormatter(object.getType());
        xAxis.g = formatter;
        xAxis.A = false;
        if (object.getType() == ChartType.CHART_WEEK) {
            // Limits the week axis to seven label positions, one per day.
            xAxis.m = 7;
        }
        chart.setOnChartGestureListener(new HistoryChartScaleListener(chart, object.getType(), formatter));

        //Y-Axis setup left
        j_2 yAxisLeft = chart.getAxisLeft();
        yAxisLeft.h = getContext().getResources().getColor(R.color.botomButtonBackgroundPressed);
        yAxisLeft.f = getContext().getResources().getColor(R.color.chartAxisText);
        yAxisLeft.i = getContext().getResources().getColor(R.color.botomButtonBackgroundPressed);
        yAxisLeft.t = false;
        yAxisLeft.a(getContext().getResources().getDimension(R.dimen.history_axis_font_size));
        yAxisLeft.d = typeface;

        //Y-Axis setup right
        j_2 yAxisRight = chart.getAxisRight();
        yAxisRight.h = getContext().getResources().getColor(R.color.botomButtonBackgroundPressed);
        yAxisRight.f = getContext().getResources().getColor(R.color.chartAxisText);
        yAxisRight.i = getContext().getResources().getColor(R.color.botomButtonBackgroundPressed);
        yAxisRight.a(getContext().getResources().getDimension(R.dimen.history_axis_font_size));
        yAxisRight.t = false;
        yAxisRight.d = typeface;
        yAxisRight.p = false;

        //Legend setup
        e_2 legend = chart.getLegend();
        legend.j = 6;
        legend.f = getContext().getResources().getColor(R.color.defaultFontColour);
        legend.d = typeface;
        legend.a = object.getShowLegend();
        legend.i = false;
        legend.m = true;

        HistoryMarkerView mv = new HistoryMarkerView(itemView.getContext(), R.layout.custom_marker_view);
        chart.setMarker(mv);
        chart.setDrawMarkers(true);

        // The first data type uses the left axis and the later types the right axis.
        j_2.a_2 axis_dependency = j_2.a_2.LEFT;
        k_2 lineData = new k_2();

            n_2 energyLine = new n_2();
            x3.a_2 tarrifLine = new x3.a_2();
            List<f> legendEntries = new ArrayList<>();

            // A missing map throws here, so every bound chart must have at least one data type.
            Set<DataType> allDataType = object.getDataModelMap().keySet();
            // An energy-only chart starts its left axis at zero
            if (allDataType.size() == 1 && allDataType.contains(DataType.ENERGY)){
                yAxisLeft.t = true;
                yAxisLeft.w = 0f;
                yAxisLeft.x = Math.abs(yAxisLeft.v - 0f);
            }
            for (DataType type : allDataType) {
                for (DataInformation information : object.getDataModelMap().get(type)) {
                    switch (information.getDataType()) {

                        case ENERGY:
                        case TEMPERATURE:
                            String name = information.getDataName();
                            List<Float> info = information.getValues();
                            List<Integer> colors = information.getColors();
                            List<m_2> entries = new ArrayList<>();

                            // Values are placed at their list index, so index 0 is the first
                            // x-axis slot.
                            for (int count = 0; count < info.size(); count++) {
                                entries.add(new m_2(count, info.get(count)));
                            }

                            o graphData = new o(name, entries);
                            graphData.a = resolveColors(colors);
                            graphData.w = f4.i_2.c(ChartUtil.WIDTH_LINE);
                            graphData.A = f4.i_2.c(ChartUtil.WIDTH_CIRCLE);
                            graphData.y = resolveColors(colors);
                            graphData.E = false;
                            graphData.k = false;
                            graphData.D = false;
                            graphData.g = typeface;
                            graphData.e = true;
                            graphData.t = false;
                            graphData.u = false;
                            graphData.d = axis_dependency;
                            energyLine.b(graphData);
                            energyLine.i.add(graphData);

                            // Throws when the colour list is empty.
                            f legendParts = new f(information.getDataName(), 6, Float.NaN, Float.NaN, null, resolveColors(information.getColors()).get(0));
                            legendEntries.add(legendParts);
                            break;

                        case PRICE:
                            List<Float> tariff = information.getValues();
                            List<Integer> colorsTariff = information.getColors();
                            List<c_2> entriesTariff = new ArrayList<>();
                            for (int count = 0; count < tariff.size(); count++) {
                                entriesTariff.add(new c_2(count, tariff.get(count)));
                            }

                            b dataSetTarrif = new b(entriesTariff);
                            dataSetTarrif.a = resolveColors(colorsTariff);
                            dataSetTarrif.k = false;
                            dataSetTarrif.e = true;

                            dataSetTarrif.d = axis_dependency;
                            tarrifLine.b(dataSetTarrif);
                            tarrifLine.i.add(dataSetTarrif);

                            // Each price record adds two legend entries with fixed colours,
                            // independent of the colours of its data.
                            f legendPartsActual = new f(getContext().getString(R.string.history_gservice_tariff_actual), 4, Float.NaN, Float.NaN, null, getContext().getResources().getColor(R.color.strongBlue));
                            f legendPartsAverage = new f(getContext().getString(R.string.history_gservice_tariff_average), 4, Float.NaN, Float.NaN, null, getContext().getResources().getColor(R.color.darkGreen));
                            legendEntries.add(legendPartsActual);
                            legendEntries.add(legendPartsAverage);

                        break;
                    }

                }
                // Data types after the first one use the right axis
                if (axis_dependency.equals(j_2.a_2.LEFT)) {
                    axis_dependency = j_2.a_2.RIGHT;
                }
            }

            // Both line and bar data are attached before the chart is given the data.
            lineData.k = tarrifLine;
            lineData.k();
            lineData.j = energyLine;
            lineData.k();

            // The right axis is hidden only when both data-set lists have nothing for the check to
            // find.
            if (x3.j_2.g(energyLine.i)==null && x3.j_2.g(tarrifLine.i)==null){
                chart.getAxisRight().a = false;
            } else {
                chart.getAxisRight().a = true;
            }

        e_2 l = chart.getLegend();
        l.g = legendEntries.toArray(new f[legendEntries.size()]);
        l.h = true;

        // Clears the old highlight, because the view is reused for another chart.
        chart.highlightValue(null);
        chart.setData(lineData);
        chart.notifyDataSetChanged();
        chart.invalidate();

        // Uses the position captured at bind time.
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
