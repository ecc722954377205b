/*
 * Plain data object for one chart series: a display name, its data type, one value per x-axis
 * position and the colour resources to draw it with.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import java.util.List;

/**
 * The class {@link DataInformation} holds information about data, which will be present at the
 * overview
 */
public class DataInformation {

    public String dataName;
    public DataType dataType;
    /**
     * The index in this list becomes the x position of the entry when the adapter builds the
     * chart.
     */
    public List<Float> values;
    /**
     * Colour resource ids, resolved to colours by the adapter; for line series the first one also
     * colours the legend entry.
     */
    public List<Integer> colors;

    public DataInformation(final String name, final DataType type, final List<Integer> colors, final List<Float> values){
        this.dataName = name;
        this.dataType = type;
        this.colors = colors;
        this.values = values;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public String getDataName() {
        return dataName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public List<Float> getValues() {
        return values;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void setValues(List<Float> values) {
        this.values = values;
    }
}
