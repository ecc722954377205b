/*
 * One callback per record in a chained load, where position says which entry of
 * recordInformationList this answer belongs to. On success it maps that record to the history's
 * simple average for the use case's date and chart type. Whatever the outcome, it calls advance
 * with the same position and list so the use case can move on to the following record.
 */
package com.bosch.de.tt.evlazo.mvp.business.usecase;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.history.History;
import com.bosch.de.tt.evlazo.mvp.history.RecordInformation;

import java.util.List;

/**
 * Stores the chart values of one loaded history record and moves the use case on to the next one.
 */
public final class HistoryRecordCallback implements Callback<History> {

    public final int position;
    public final UseCaseGetHistoryRecords useCase;
    public final List<RecordInformation> recordInformationList;

    public HistoryRecordCallback(int position, UseCaseGetHistoryRecords useCase,
                                 List<RecordInformation> recordInformationList) {
        this.position = position;
        this.useCase = useCase;
        this.recordInformationList = recordInformationList;
    }

    @Override
    public void onResult(Error error, History history) {
        // A failed record is left out of the results; the chain goes on with the next one.
        if (error == null && history != null) {
            // Results are keyed by the RecordInformation object itself, taken from the list at
            // this callback's position.
            useCase.results.put(recordInformationList.get(position),
                    history.simpleAverage(useCase.date, useCase.chartType));
        }
        useCase.advance(position, recordInformationList);
    }
}
