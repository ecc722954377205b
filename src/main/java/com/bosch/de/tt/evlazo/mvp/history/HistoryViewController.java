/*
 * Screen controller for the history view. It inflates a filter bar, a loading layout and a
 * vertical RecyclerView of charts, and carries out what HistoryPresenter asks for through
 * HistoryView. Filter clicks go to the presenter and switch the screen to its loading state;
 * clicks on a chart row's more-options icon go to the presenter, which answers with
 * showMoreOptionDialog. contentLayout and historyLoadingLayout are swapped between visible and
 * invisible to show either the charts or the loading state. showData and showError post their work
 * with runOnUiThread, so they can be called from any thread.
 */
package com.bosch.de.tt.evlazo.mvp.history;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.evlazo.callbacks.ConfirmClickListener;
import app.dialog.ListOption;
import app.dialog.AlertDialogFragment;
import app.history.DialogActionListener;
import app.tasks.TargetErrorCallback;
import app.dialog.DialogUtils;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.cache.Cache;
import com.bosch.de.tt.evlazo.cache.CacheItem;
import com.bosch.de.tt.evlazo.mvc.EvlaZoController;
import com.bosch.de.tt.evlazo.mvc.fragment.MainBtnType;
import com.bosch.de.tt.evlazo.mvp.base.BaseListAdapter;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.ArrayList;
import java.util.List;

public class HistoryViewController extends EvlaZoController
        implements HistoryView, View.OnClickListener, BaseListAdapter.OnViewHolderClick {

    public static boolean debugMode = false;
    public HistoryPresenter presenter;
    public TBSOUtils.TBSOColorStatus colorStatus;

    public LinearLayout contentLayout;
    public RelativeLayout historyLoadingLayout;

    public RecyclerView recyclerView;
    public HistoryListAdapter historyAdapter;

    public RelativeLayout dayButton;
    public RelativeLayout weekButton;
    public RelativeLayout monthButton;
    public RelativeLayout customButton;

    public LinearLayout customDateLayout;
    public LinearLayout customDateFromLayout;
    public LinearLayout customDateToLayout;

    /**
     * Clears the selected state of all four filter buttons; each set*ButtonLayout then selects
     * one, so exactly one stays marked.
     */
    public final void resetFilterButtons() {
        dayButton.setSelected(false);
        weekButton.setSelected(false);
        monthButton.setSelected(false);
        customButton.setSelected(false);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the content's space in the layout while the loading view
     * shows.
     */
    public final void showLoadingLayout() {
        contentLayout.setVisibility(View.INVISIBLE);
        historyLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates activity_history into the canvas container and wires every view field and click
     * listener. It has to run before any method that touches these fields.
     */
    @Override
    public void inflateLayout() {
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup canvas = findViewById(R.id.canvas);

        inflater.inflate(R.layout.activity_history, canvas);

        historyLoadingLayout = findViewById(R.id.history_loading_layout);
        contentLayout = findViewById(R.id.history_content_layout);

        recyclerView = findViewById(R.id.history_recyclerview);
        recyclerView.setHasFixedSize(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(manager);

        // Initialize buttons
        dayButton = findViewById(R.id.history_day_button);
        weekButton = findViewById(R.id.history_week_button);
        monthButton = findViewById(R.id.history_month_button);
        customButton = findViewById(R.id.history_custom_button);

        dayButton.setOnClickListener(this);
        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        customButton.setOnClickListener(this);

        // Select default filter
        dayButton.setSelected(true);

        // Initialize custom date layouts
        customDateLayout = findViewById(R.id.history_custom_date_layout);
        customDateFromLayout = findViewById(R.id.history_custom_date_layout_from);
        customDateToLayout = findViewById(R.id.history_custom_date_layout_to);
        customDateFromLayout.setOnClickListener(this);
        customDateToLayout.setOnClickListener(this);
    }

    /**
     * Row callback from the chart list. position is the row index, which the presenter treats as
     * an index into its chart list. Only the more-options icon acts; clicks on the chart itself do
     * nothing.
     */
    @Override
    public void onClick(View view, int position) {
        switch (view.getId()) {
            case R.id.history_list_more_options_imageview:
                presenter.onMoreOptionsSelected(position);
                break;
            case R.id.history_list_chart:
                break;
            default:
                view.getId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // colorStatus stays COLOR_NONE until the presenter reports a status. When dataIsValid is
        // false, nothing is inflated and every view field stays null.
        colorStatus = TBSOUtils.TBSOColorStatus.COLOR_NONE;

        if (dataIsValid) {

            inflateLayout();
            setHeader(getString(R.string.header_text_history), R.drawable.history);

        }

    }

    @Override
    public void onResume() {

        super.onResume();
        // Every resume puts the screen into its loading state before the date-time request starts.
        showLoading();
        ServiceFactory.getInstance()
                .getResourceManagerService()
                .getDateTime(new TargetErrorCallback(this, 3));

    }

    /**
     * Same pattern as the three methods below: switch to the loading state, show the custom date
     * row only for the custom filter, then mark this one button as selected.
     */
    public void setCustomButtonLayout() {
        showLoadingLayout();
        customDateLayout.setVisibility(View.VISIBLE);
        resetFilterButtons();
        customButton.setSelected(true);
    }

    public void setDayButtonLayout() {
        showLoadingLayout();
        customDateLayout.setVisibility(View.GONE);
        resetFilterButtons();
        dayButton.setSelected(true);
    }

    public void setMonthButtonLayout() {
        showLoadingLayout();
        customDateLayout.setVisibility(View.GONE);
        resetFilterButtons();
        monthButton.setSelected(true);

    }

    public void setWeekButtonLayout() {
        showLoadingLayout();
        customDateLayout.setVisibility(View.GONE);
        resetFilterButtons();
        weekButton.setSelected(true);
    }

    /**
     * Turns each label-visibility option into one entry whose text offers the opposite of the
     * current legend state, so a shown legend gives the hide-labels text. Options of other kinds
     * get no entry, so entry positions match the presenter's chartOptions indices only while every
     * option is of this kind, which is how the presenter builds them.
     */
    @Override
    public void showMoreOptionDialog(List<HistoryChartOption> options) {

        String title = getString(R.string.history_more_options_title);
        ArrayList<ListOption> optionsDialogValues = new ArrayList<>();
        for (HistoryChartOption option : options) {
            if (option.getChartOption() == HistoryChartOption.ChartOption.CHART_LABEL_VISIBILITY) {
                optionsDialogValues.add(new ListOption(
                        option.getLegendState() ?
                                getString(R.string.history_more_options_hide_labels) :
                                getString(R.string.history_more_options_show_labels), false));
            }
        }

        DialogActionListener callback = new DialogActionListener(this);

        DialogUtils.showListDialog(this, title, optionsDialogValues, callback);

    }

    /**
     * Used for the custom filter and for every error: it replaces the loading view with an empty
     * content area and shows a message dialog.
     */
    @Override
    public void showNoDataLayout() {
        contentLayout.setVisibility(View.VISIBLE);
        historyLoadingLayout.setVisibility(View.INVISIBLE);
        // Before the first showData there is no adapter and nothing to clear.
        if (historyAdapter != null) {
            historyAdapter.clearList();
            historyAdapter.notifyDataSetChanged();
        }
        String message = getString(R.string.history_nochartdata);

        DialogUtils.showMessageDialog(this, message);
    }

    @Override
    public void showLoading() {
        showLoadingLayout();
    }

    /**
     * Whatever the throwable, the screen ends in its empty state; runOnUiThread lets the use case
     * call this from any thread.
     */
    @Override
    public void showError(Throwable throwable) {
        // The use case reports an interval without any recording as an error.
        runOnUiThread(this::showNoDataLayout);
    }

    /**
     * Stores the latest status, then shows a non-cancelable information dialog only for
     * COLOR_OPTIMIZED or COLOR_NOT_OPTIMIZED, and only when the session cache does not mark it as
     * already presented. Any other status shows nothing.
     */
    @Override
    public void showTBSOInfoDialogIfNeeded(TBSOUtils.TBSOColorStatus colorStatus) {
        this.colorStatus = colorStatus;

        final Cache sessionCache = ServiceFactory.getInstance().getSessionCacheService();
        CacheItem cacheItemTBSO = sessionCache.getValue("cacheKeyTBSOInfoPresented");

        // A missing cache item counts as not presented; a present item must hold a non-null
        // Boolean, because its value is cast and unboxed.
        final boolean infoPresented =
                cacheItemTBSO != null && (Boolean) cacheItemTBSO.getValue();

        if (!infoPresented
                && (colorStatus == TBSOUtils.TBSOColorStatus.COLOR_OPTIMIZED ||
                colorStatus == TBSOUtils.TBSOColorStatus.COLOR_NOT_OPTIMIZED)) {

            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            AlertDialogFragment fragment =
                    AlertDialogFragment.newInstance(
                            this, getString(R.string.dialog_title_information));
            fragment.setCancelable(false);

            // The outer check admits only these two statuses, so one of the two branches always
            // sets the message.
            if (this.colorStatus == TBSOUtils.TBSOColorStatus.COLOR_OPTIMIZED) {
                fragment.setMessage(getString(R.string.tbso_info_high_price_period));
            } else if (this.colorStatus == TBSOUtils.TBSOColorStatus.COLOR_NOT_OPTIMIZED) {
                fragment.setMessage(getString(R.string.tbso_info_low_price_period));
            }

            // The dialog gets a single close button, which is the only way to dismiss it because
            // it is not cancelable.
            ArrayList<AlertDialogFragment.DialogButton> buttons = new ArrayList<>(2);
            buttons.add(0, new AlertDialogFragment.DialogButton(
                    getString(R.string.close), AlertDialogFragment.TYPE_POSITIVE, new ConfirmClickListener(sessionCache, fragment, 1)));
            fragment.setButtons(buttons);
            fragment.show(transaction, "tbsoInfoDialog");
        }
    }

    @Override
    public void onClick(View v) {
        // Day, week and month start the presenter's query and then show the loading state, which
        // stays until showData or showNoDataLayout replaces it. The custom date rows only notify
        // the presenter.
        switch (v.getId()) {
            case R.id.history_day_button:
                presenter.onFilterDaySelected();
                setDayButtonLayout();
                break;
            case R.id.history_week_button:
                presenter.onFilterWeekSelected();
                setWeekButtonLayout();
                break;
            case R.id.history_month_button:
                presenter.onFilterMonthSelected();
                setMonthButtonLayout();
                break;
            case R.id.history_custom_button:
                // The empty state is shown at once, so the layout goes first.
                setCustomButtonLayout();
                presenter.onFilterCustomSelected();
                break;
            case R.id.history_custom_date_layout_from:
                presenter.onCustomDateFromSelected();
                break;
            case R.id.history_custom_date_layout_to:
                presenter.onCustomDateToSelected();
                break;
        }
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.HISTORY;
    }

    @Override
    public void showData(final List<ChartInformation> chartData){
        // A new adapter is built on every call, including the redraw after a legend toggle that
        // sends the same list again. The charts then replace the loading view.
        runOnUiThread(() -> {
            historyAdapter = new HistoryListAdapter(
                    BoschTextView.createBoschTypeface(HistoryViewController.this),
                    HistoryViewController.this,
                    HistoryViewController.this);
            historyAdapter.setList(chartData);
            recyclerView.setAdapter(historyAdapter);
            contentLayout.setVisibility(View.VISIBLE);
            historyLoadingLayout.setVisibility(View.INVISIBLE);
            historyAdapter.notifyDataSetChanged();
        });
    }

}
