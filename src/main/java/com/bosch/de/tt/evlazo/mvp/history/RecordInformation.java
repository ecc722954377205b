/*
 * Describes one recorded series for the history charts: its source History, colour resource ids,
 * data type and display name, which HistoryPresenter copies into a DataInformation. Every field
 * except history can be changed through setters.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import com.bosch.de.tt.evlazo.domain.model.history.History;

import java.util.List;

public class RecordInformation {

    public final History history;
    public int colorId;
    /**
     * -1 until setSecondaryColorId is called; getColorPattern passes it on unchanged.
     */
    public int secondaryColorId = -1;
    public DataType dataType;
    public String recordRepresentationName;

    public RecordInformation(History history,
                      int colorId,
                      DataType dataType,
                      String recordRepresentationName) {
        this.history = history;
        this.colorId = colorId;
        this.dataType = dataType;
        this.recordRepresentationName = recordRepresentationName;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getSecondaryColorId() {
        return secondaryColorId;
    }

    public void setSecondaryColorId(int secondaryColorId) {
        this.secondaryColorId = secondaryColorId;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public History getHistory() {
        return history;
    }

    public String getRecordRepresentationName() {
        return recordRepresentationName;
    }

    public void setRecordRepresentationName(String recordRepresentationName) {
        this.recordRepresentationName = recordRepresentationName;
    }

    public List<Integer> getColorPattern(){
        // Reads both ids at call time, so the pattern reflects any setter calls made before it.
        return history.getColorPattern(colorId,secondaryColorId);
    }

}
