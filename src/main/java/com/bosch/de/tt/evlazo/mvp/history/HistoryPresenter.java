/*
 * Turns history records from UseCaseGetHistoryRecords into per-type chart descriptions and passes
 * them to a HistoryView. Filter methods set the chart type on the use case and execute it, and the
 * use case answers through onHistoryRecordSuccess or onUseCaseError. A success replaces
 * chartInformations with up to three charts, in the fixed order temperature, energy, price.
 * onMoreOptionsSelected stores the picked chart index and rebuilds chartOptions, and
 * onDialogActionChoice reads both, so it must come after it.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import com.bosch.de.tt.evlazo.mvp.base.BasePresenter;
import com.bosch.de.tt.evlazo.mvp.business.usecase.UseCaseGetHistoryRecords;
import com.bosch.de.tt.evlazo.util.TBSOUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoryPresenter extends BasePresenter<HistoryView>
    implements UseCaseGetHistoryRecords.HistoryRecordListener {

    public final Map<DataType, String> chartTitles;
    public final UseCaseGetHistoryRecords useCase;

    public ArrayList<HistoryChartOption> chartOptions;
    public ArrayList<ChartInformation> chartInformations;
    public int selectedChartIndex;

    public HistoryPresenter(
            Map<DataType, String> chartTitles,
            UseCaseGetHistoryRecords useCase) {
        this.chartTitles = chartTitles;
        this.useCase = useCase;
        // Registering here is what routes the use case's results back to this presenter.
        this.useCase.setUseCaseListener(this);
    }

    /**
     * Keeps only the entries of dataType, in their order in data, and returns null when none
     * match. For example, two TEMPERATURE entries and one ENERGY entry give a temperature chart
     * with two entries, an energy chart with one, and null for price.
     */
    public final ChartInformation buildChartInformation(DataType dataType,
                                                   ChartType chartType,
                                                   ArrayList<DataInformation> data) {

        ArrayList<DataInformation> recordsForSelectedData = new ArrayList<>();

        for (DataInformation dataInformation : data) {
            if (dataType.equals(dataInformation.getDataType())) {
                recordsForSelectedData.add(dataInformation);
            }
        }

        ChartInformation chartInformation = null;

        if (!recordsForSelectedData.isEmpty()) {
            chartInformation = new ChartInformation();
            chartInformation.setType(chartType);
            chartInformation.setShowLegend(true);
            chartInformation.setXAxisValues(ChartUtil.getAxisPerType(chartType));
            chartInformation.setTitle(chartTitles.get(dataType));
            chartInformation.addDataModule(dataType, recordsForSelectedData);

        }

        return chartInformation;
    }

    /**
     * choice is a position in chartOptions. Only the label-visibility option flips the legend flag
     * of the chart at selectedChartIndex, but the whole list is sent to the view in every case,
     * and that redraw is what applies the toggle.
     */
    public void onDialogActionChoice(int choice) {
        if (chartOptions != null &&
                chartOptions.get(choice).getChartOption() == HistoryChartOption.ChartOption.CHART_LABEL_VISIBILITY) {
            chartInformations.get(selectedChartIndex)
                    .setShowLegend(!chartInformations.get(selectedChartIndex).getShowLegend());
        }

        getBaseView().showData(chartInformations);

    }

    public void onFilterDaySelected() {
        useCase.setChartType(ChartType.CHART_DAY);
        useCase.execute();
    }

    public void onFilterMonthSelected() {
        useCase.setChartType(ChartType.CHART_MONTH);
        useCase.execute();
    }

    public void onFilterWeekSelected() {
        useCase.setChartType(ChartType.CHART_WEEK);
        useCase.execute();
    }

    /**
     * No query runs for a custom range; the view goes straight to its empty state.
     */
    public void onFilterCustomSelected() {
        getBaseView().showNoDataLayout();
    }

    public void onCustomDateFromSelected() {
    }

    public void onCustomDateToSelected() {
    }

    @Override
    public void onHistoryRecordSuccess(ChartType chartType,
                                       Map<RecordInformation, List<Float>> chartValues,
                                       TBSOUtils.TBSOColorStatus colorStatus) {
        chartInformations = new ArrayList<>();
        ArrayList<DataInformation> data = new ArrayList<>();
        Set<RecordInformation> records = chartValues.keySet();

        // Each record key becomes one DataInformation, and their order follows the map's key
        // iteration.
        for (RecordInformation information : records) {
            data.add(
                    new DataInformation(information.getRecordRepresentationName(),
                            information.getDataType(),
                            information.getColorPattern(),
                            chartValues.get(information)));
        }

        ChartInformation temperatureChartInfo =
                buildChartInformation(DataType.TEMPERATURE, chartType, data);
        ChartInformation energyChartInfo =
                buildChartInformation(DataType.ENERGY, chartType, data);
        ChartInformation priceChartInfo =
                buildChartInformation(DataType.PRICE, chartType, data);

        // Types without entries come back null and are left out, so positions shift: with no
        // energy data, the price chart sits at index 1.
        if (temperatureChartInfo != null) {
            chartInformations.add(temperatureChartInfo);
        }

        if (energyChartInfo != null) {
            chartInformations.add(energyChartInfo);
        }

        if (priceChartInfo != null) {
            chartInformations.add(priceChartInfo);
        }

        getBaseView().showData(chartInformations);
        getBaseView().showTBSOInfoDialogIfNeeded(colorStatus);
    }

    @Override
    public void onUseCaseError(Throwable throwable) {
        getBaseView().showError(throwable);
    }

    /**
     * position indexes chartInformations, which is the same list the view last received. Only one
     * option is ever built, so dialog choice 0 refers to it; before any data arrives, the option
     * list is empty.
     */
    public void onMoreOptionsSelected(int position) {
        selectedChartIndex = position;
        HistoryView view = getBaseView();

        chartOptions = new ArrayList<>();

        if(chartInformations != null)
        chartOptions.add(new HistoryChartOption(
                HistoryChartOption.ChartOption.CHART_LABEL_VISIBILITY,
                chartInformations.get(position).getShowLegend()));

        view.showMoreOptionDialog(chartOptions);

    }

    public void loadHistoryData() {
        useCase.execute();
    }

}
