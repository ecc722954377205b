package com.bosch.de.tt.evlazo.mvp.business.usecase;

import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.evlazo.mvp.business.BaseUseCaseListener;
import com.bosch.de.tt.evlazo.mvp.business.UseCase;
import com.bosch.de.tt.evlazo.mvp.history.ChartType;
import com.bosch.de.tt.evlazo.mvp.history.RecordInformation;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.de.tt.evlazo.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The use case {@link UseCaseGetHistoryRecords} used for getting the history records.
 */
public class UseCaseGetHistoryRecords implements UseCase {

    /**
     * The records are fetched one after another in this order, each request started from the
     * callback of the previous one.
     */
    public final List<RecordInformation> recordInformations;

    public final ResourceManagerService resourceManager;

    public final Date date;

    public HistoryRecordListener listener;

    /**
     * Created anew on every execute, so a second run does not keep the results of the first one.
     */
    public TreeMap<RecordInformation, List<Float>> results;

    public ChartType chartType;

    public TBSOUtils.TBSOColorStatus colorStatus;

    /**
     * The colour status starts as COLOR_NONE and is passed unchanged to the listener unless
     * something else sets it.
     */
    public UseCaseGetHistoryRecords(List<RecordInformation> infoList, ChartType chartType,
                                    ResourceManagerService resourceManager, Date date) {
        this.recordInformations = infoList;
        this.chartType = chartType;
        this.date = date;
        this.resourceManager = resourceManager;
        this.colorStatus = TBSOUtils.TBSOColorStatus.COLOR_NONE;
    }

    @Override
    public void execute() {
        // The map is sorted by a comparator that receives this use case, so the result order is
        // defined there and not by the order of the records.
        this.results = new TreeMap<>(new RecordInformationComparator(this));
        // Starts the chain at the first record; the remaining records are loaded through advance.
        loadRecord(0, recordInformations);
    }

    /**
     * Loads the next record of the given list or, after the last one, reports the collected results.
     *
     * @param position The position of the record handled last.
     */
    public final void advance(int position, List<RecordInformation> recordInformationList) {
        // More records to collect, just call the loadRecord method again.
        if (position < recordInformationList.size() - 1) {
            // Only the last position ends the chain, so each record produces exactly one request
            // or one skip.
            loadRecord(position + 1, recordInformationList);
        } else {
            // Send the result
            if (listener != null) {
                // An empty result counts as a failure, even when every request in the chain
                // completed.
                if (!results.isEmpty()) {
                    listener.onHistoryRecordSuccess(chartType, results, colorStatus);
                } else {
                    listener.onUseCaseError(new Throwable());
                }
            }
        }
    }

    /**
     * An empty list reports an error at once; otherwise the position must be a valid index of the
     * list.
     */
    public final void loadRecord(int position,
                                 List<RecordInformation> recordInformationList) {
        if (!recordInformationList.isEmpty()) {
            // Tariff records are only requested for the day chart
            switch (recordInformationList.get(position).getDataType()) {
                case PRICE:
                    // Outside the day chart a price record is skipped, and the chain moves on
                    // without a request.
                    if (ChartType.CHART_DAY.equals(chartType)) {
                        // The tariff is taken from the list given to the constructor, not from the
                        // list passed in, so both lists must match at each position.
                        resourceManager.requestTariffHistoryRecord(
                                (TariffHistory) recordInformations.get(position).getHistory(),
                                new TariffHistoryCallback(position, this,
                                        recordInformationList), "history_group_id");
                    } else {
                        advance(position, recordInformationList);
                    }
                    break;
                default:
                    // The interval follows the chart type, e.g. "yyyy-'W'w" for a week, "yyyy-MM"
                    // for a month, and "yyyy-MM-dd" for a day or a custom chart. A week is named
                    // from its Thursday, whose calendar year is the year the week belongs to.
                    Date intervalDate = date;
                    if (chartType.equals(ChartType.CHART_WEEK)) {
                        Calendar weekThursday = Calendar.getInstance(Locale.GERMANY);
                        weekThursday.setTime(date);
                        weekThursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                        intervalDate = weekThursday.getTime();
                    }
                    resourceManager.requestHistoryRecord(recordInformationList.get(position)
                                    .getHistory(),
                            new StringBuilder("?interval=").append(TimeUtils.getDateTimeByFormatter(chartType.equals(ChartType.CHART_WEEK) ? "yyyy-'W'w" : chartType.equals(ChartType.CHART_MONTH) ? "yyyy-MM" : "yyyy-MM-dd", intervalDate)).toString(),
                            new HistoryRecordCallback(position,
                                    this,
                                    recordInformationList), "history_group_id");
                    break;
            }
        } else {
            // Send an empty error as callback.
            if (listener != null) {
                listener.onUseCaseError(new Throwable());
            }
        }
    }

    public interface HistoryRecordListener extends BaseUseCaseListener {
        void onHistoryRecordSuccess(ChartType type, Map<RecordInformation, List<Float>> values,
                                    TBSOUtils.TBSOColorStatus colorStatus);
    }

    /**
     * Without a listener the chain still runs, but its outcome is dropped.
     */
    public void setUseCaseListener(HistoryRecordListener listener) {
        this.listener = listener;
    }

    public void setChartType(ChartType chartType) {
        this.chartType = chartType;
    }

    public ChartType getChartType() {
        return chartType;
    }

    public HistoryRecordListener getListener() {
        return listener;
    }
}
