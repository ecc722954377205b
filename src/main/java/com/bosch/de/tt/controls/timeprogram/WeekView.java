/*
 * Builds a vertical week display: a header ruler on top, then one inflated row per DayModel in
 * model.tracks, each with a day label and a DayView. rebuildViews removes every child and
 * recreates them from the current model, so model changes only show after setProgramWeekModel or
 * another rebuildViews call. Each row is tagged with its index and given a DayClickListener, which
 * reports taps through the listener field.
 */
package com.bosch.de.tt.controls.timeprogram;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.mvc.fragment.DayView;
import com.bosch.de.tt.evlazo.mvc.fragment.HeaderRulerView;
import com.bosch.tt.IVT.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

import keyframes.DayModel;
import keyframes.ProgramWeekModel;

public class WeekView extends LinearLayout {

    private static final int RULER_LEFTMARGIN = 5;

    private static final int RULER_RIGHTMARGIN = 5;


    public interface DaySelectionListener {

        void onDaySelected(WeekView view, int dayIndex);
    }

    public DaySelectionListener listener;

    public ProgramWeekModel model;

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        rebuildViews();
    }

    public final void rebuildViews() {
        // In the layout editor a fresh ProgramWeekModel is created so the preview has something to
        // draw.
        if (isInEditMode()) {
            model = new ProgramWeekModel();
        }

        setOrientation(VERTICAL);
        // Clearing the children first keeps repeated rebuilds from stacking extra rulers and rows.
        removeAllViews();

        // add the ruler
        LinearLayout rulerContainer = new LinearLayout(getContext());
        rulerContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        rulerContainer.setWeightSum(1f);

        HeaderRulerView ruler = new HeaderRulerView(getContext());

        if (model != null) {
            ruler.setFontColor(model.fontColor);
        }
        // With width 0, weight 0.8 and the container's weight sum of 1, the ruler takes 80% of the
        // width, centered by the container's gravity.
        LinearLayout.LayoutParams rulerLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.8f);
        // Converts 5 dp to pixels; at density 2.0 this gives 10 px, and the int cast truncates any
        // fraction.
        rulerLayoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RULER_LEFTMARGIN, getResources().getDisplayMetrics());
        rulerLayoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RULER_RIGHTMARGIN, getResources().getDisplayMetrics());
        rulerContainer.addView(ruler, rulerLayoutParams);
        addView(rulerContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // add the daily rows
        for (int i = 0, j = model == null ? 0 : (model.tracks == null ? new ArrayList<>() : model.tracks).size(); i < j; i++) {
            View rowView = View.inflate(getContext(), R.layout.week_listview_item, null);

            TextView dayname = (BoschTextView) rowView.findViewById(R.id.week_listview_tv_day);
            DayView day = rowView.findViewById(R.id.dayview);

            // A null tracks list is treated as empty here, just as in the loop bound, so get(i)
            // stays in range.
            List<DayModel> targetList = model.tracks == null ? new ArrayList<>() : model.tracks;

            DayModel dayModel = targetList.get(i);
            dayname.setText(dayModel.label);
            // Missing extras fall back to 0, and 0 means the layout's own typeface or color is
            // kept.
            int fontResource = dayModel.extras.getInt("font_resource", 0);
            int fontColor = dayModel.extras.getInt("color", 0);

            if (fontResource != 0) {
                dayname.setTypeface(ResourcesCompat.getFont(getContext(), fontResource));
            }
            if (fontColor != 0) {
                dayname.setTextColor(fontColor);
            }

            day.setWeekViewModel(dayModel);

            // A height of 0 with weight 1 splits the remaining vertical space equally among the
            // day rows.
            LinearLayout.LayoutParams dayViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
            int topMargin = (int) getResources().getDimension(R.dimen.indicatorPadding);

            // The indicatorPadding dimension is used as the bottom margin, so it spaces the rows
            // apart.
            dayViewLayoutParams.bottomMargin = topMargin;
            rowView.setClickable(true);
            rowView.setLayoutParams(dayViewLayoutParams);
            // The tag holds the row's index into model.tracks; DayClickListener reads it back as an
            // Integer.
            rowView.setTag(i);

            rowView.setOnClickListener(new DayClickListener(this));
            addView(rowView);
        }
    }

    /**
     * Rebuilds at once; a null model leaves only the ruler with no day rows.
     */
    public void setProgramWeekModel(ProgramWeekModel model) {
        this.model = model;
        rebuildViews();
    }

    public void setWeekViewListener(DaySelectionListener listener) {
        this.listener = listener;
    }

}
