// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart: a plain view that keeps
// the data, legend, description, marker and highlights it is given, and draws only its legend
// (or the no-data text).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Legend mLegend = new Legend();
    protected LegendRenderer mLegendRenderer;
    protected Description mDescription = new Description();
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartGestureListener mGestureListener;
    /**
     * Empty by default, so an empty chart shows nothing. The library starts with "No chart data
     * available."
     */
    private String noDataText = "";
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLegendRenderer = new LegendRenderer(mViewPortHandler, mLegend);
    }

    /** Replaces the data and clears any highlight. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public Legend getLegend() {
        return mLegend;
    }

    public LegendRenderer getLegendRenderer() {
        return mLegendRenderer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataPaint.setTypeface(typeface);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    /** Highlights one entry (null clears); the marker, if drawn, is refreshed with that entry. */
    public void highlightValue(Highlight highlight) {
        highlightValues(highlight == null ? null : new Highlight[] {highlight});
        // The marker is refreshed at once here. The library refreshes it while drawing highlights
        // in onDraw, which this stub never does.
        if (highlight != null && mMarker != null && mDrawMarkers && mData != null) {
            Entry entry = mData.getEntryForHighlight(highlight);
            if (entry != null) {
                mMarker.refreshContent(entry, highlight);
            }
        }
    }

    public void highlightValues(Highlight[] highlights) {
        mIndicesToHighlight = highlights == null || highlights.length == 0 ? null : highlights;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (noDataText != null && !noDataText.isEmpty()) {
                // The paint keeps its default left alignment, so the text starts at the centre.
                // The library centres it there.
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            }
            return;
        }
        // Only the legend is drawn. The library also draws the description, the highlights and the
        // marker.
        mLegendRenderer.renderLegend(canvas);
    }
}
