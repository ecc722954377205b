package com.bosch.de.tt.evlazo.mvp.history;

/**
 * This class is responsible for handling chart changeable states like legend and chart state
 */

public class HistoryChartOption {

    /**
     * A plain value holder for one changeable chart option and the legend state.
     */
    public boolean legendState;
    public HistoryChartOption.ChartOption chartOption;

    public HistoryChartOption(ChartOption chartOption, boolean legendState){
        this.legendState = legendState;
        this.chartOption = chartOption;
    }

    /**
     * Method gets state of legend of chart
     * @return boolean value of legend state
     */
    public boolean getLegendState(){
        return legendState;
    }

    /**
     * Method gets the option of the chart
     */
    public HistoryChartOption.ChartOption getChartOption() {
        return chartOption;
    }

    public enum ChartOption{
        CHART_LABEL_VISIBILITY
    }
}
