/*
 * Callbacks that HistoryPresenter uses to drive the history screen: chart data, the empty and
 * loading states, the colour-status info dialog and the per-chart options dialog.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import com.bosch.de.tt.evlazo.mvp.base.BaseView;
import com.bosch.de.tt.evlazo.util.TBSOUtils;

import java.util.List;

public interface HistoryView extends BaseView {

    void showData(List<ChartInformation> chartInformations);

    void showNoDataLayout();

    void showTBSOInfoDialogIfNeeded(TBSOUtils.TBSOColorStatus colorStatus);

    void showLoading();

    void showMoreOptionDialog(List<HistoryChartOption> options);

}
