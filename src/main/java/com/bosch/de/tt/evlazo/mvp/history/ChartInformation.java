/*
 * Mutable holder for one chart card: a title, a chart type, a legend flag, the x-axis labels and
 * the data series grouped by data type. It is filled either through the full constructor or field
 * by field, and the list adapter reads it when binding a card.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class {@link ChartInformation} holds information about chart, which will be present at the
 * overview
 */
public class ChartInformation {

    public String title;
    public ChartType type;
    /**
     * Series grouped by data type; may stay null until a map is set or the first addDataModule
     * call creates one.
     */
    public Map<DataType, List<DataInformation>> dataModelMap;
    /**
     * The adapter sets the x-axis maximum to this list's size minus one, so its length decides how
     * far the axis reaches.
     */
    public List<String> xAxisValues;
    public boolean showLegend;

    public ChartInformation() {
    }

    public ChartInformation(final String title,
                            final ChartType type,
                            boolean showLegend,
                            final List<String> xAxisValues,
                            final Map<DataType, List<DataInformation>> dataModelMap) {
        this.title = title;
        this.type = type;
        this.showLegend = showLegend;
        this.xAxisValues = xAxisValues;
        this.dataModelMap = dataModelMap;
    }

    public Map<DataType, List<DataInformation>> getDataModelMap() {
        return dataModelMap;
    }

    public boolean getShowLegend() {
        return showLegend;
    }

    public String getTitle() {
        return title;
    }

    public ChartType getType() {
        return type;
    }

    public List<String> getXAxisValues() {
        return xAxisValues;
    }

    /**
     * Creates the map lazily; an existing list for the same type is replaced, not appended to.
     */
    public void addDataModule(DataType type, List<DataInformation> listData) {
        if (dataModelMap == null){
            dataModelMap = new HashMap<>();
        }
        dataModelMap.put(type,listData);
    }

    public void setDataModelMap(Map<DataType, List<DataInformation>> dataModelMap) {
        this.dataModelMap = dataModelMap;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ChartType type) {
        this.type = type;
    }

    public void setXAxisValues(List<String> xAxisValues) {
        this.xAxisValues = xAxisValues;
    }
}
