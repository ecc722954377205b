/*
 * Sorts records by their index in useCase.recordInformations, so results follow the list order
 * whatever order their loads finished in. A record missing from the list gets index -1 and sorts
 * first.
 */
package com.bosch.de.tt.evlazo.mvp.business.usecase;

import com.bosch.de.tt.evlazo.mvp.history.RecordInformation;

import java.util.Comparator;

/**
 * Orders record results by the position of their record in the use case's record list.
 */
public final class RecordInformationComparator implements Comparator<RecordInformation> {

    public final UseCaseGetHistoryRecords useCase;

    public RecordInformationComparator(UseCaseGetHistoryRecords useCase) {
        this.useCase = useCase;
    }

    @Override
    public int compare(RecordInformation first, RecordInformation second) {
        return Integer.compare(useCase.recordInformations.indexOf(first),
                useCase.recordInformations.indexOf(second));
    }
}
