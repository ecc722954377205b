/*
 * The tariff counterpart of HistoryRecordCallback. It stores the simple average for its record,
 * then updates useCase.colorStatus from the optimized hours when the list has an entry for the
 * hour of useCase.date. It always calls advance to continue the chain.
 */
package com.bosch.de.tt.evlazo.mvp.business.usecase;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.evlazo.mvp.history.RecordInformation;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.de.tt.evlazo.util.TimeUtils;

import java.util.List;

/**
 * Stores the chart values of a loaded tariff record, takes the smart-grid colour status of the
 * current hour from its optimized hours, and moves the use case on to the next record.
 */
public final class TariffHistoryCallback implements Callback<TariffHistory> {

    public final int position;
    public final UseCaseGetHistoryRecords useCase;
    public final List<RecordInformation> recordInformationList;

    public TariffHistoryCallback(int position, UseCaseGetHistoryRecords useCase,
                                 List<RecordInformation> recordInformationList) {
        this.position = position;
        this.useCase = useCase;
        this.recordInformationList = recordInformationList;
    }

    @Override
    public void onResult(Error error, TariffHistory history) {
        // A failed record is left out of the results; the chain goes on with the next one.
        if (error == null && history != null) {
            useCase.results.put(recordInformationList.get(position),
                    history.simpleAverage(useCase.date, useCase.chartType));

            List<Float> optimizedHours = history.getOptimizedHours();
            // The minute value is converted to an hour of day, and that hour indexes
            // optimizedHours.
            int minutes = TimeUtils.convertToMinutes(useCase.date);
            // One entry per hour; without an entry for the current hour the status stays as it is.
            if (optimizedHours != null
                    && TimeUtils.timeToHourOfDay(minutes) < optimizedHours.size()) {
                // Overwritten on each matching tariff record, so when several tariff records load,
                // the last one with a matching hour sets the status.
                useCase.colorStatus = TBSOUtils.getCurrentTBSOColorStatus(optimizedHours, minutes);
            }
        }
        useCase.advance(position, recordInformationList);
    }
}
