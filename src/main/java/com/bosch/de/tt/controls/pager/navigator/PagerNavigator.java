package com.bosch.de.tt.controls.pager.navigator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bosch.tt.IVT.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import pager.nav.PreviousClickListener;
import pager.nav.NextClickListener;
import pager.nav.PageChangeListener;

/**
 * Navigator control to use as toolbar of view pager.
 */
public class PagerNavigator extends LinearLayout {

    public ViewPager viewPager;
    public BoschTextView titleView;
    public ImageButton previousButton;
    public ImageButton nextButton;

    /**
     * @param context  Application context to work on.
     * @param attrs   attributes for control.
     */
    public PagerNavigator(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        // Children are laid out left to right as previous, title, next, in the order they are
        // added below.
        this.setOrientation(HORIZONTAL);

        // previous/back arrow
        previousButton = new ImageButton(this.getContext());
        previousButton.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        previousButton.setImageResource(R.drawable.sl_fragment_picker_arrowleft);
        previousButton.setBackgroundColor(Color.TRANSPARENT);
        previousButton.setOnClickListener(new PreviousClickListener(this));

        // next/forward arrow
        nextButton = new ImageButton(this.getContext());
        nextButton.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        nextButton.setImageResource(R.drawable.sl_fragment_picker_arrowright);
        nextButton.setBackgroundColor(Color.TRANSPARENT);
        nextButton.setOnClickListener(new NextClickListener(this));

        // title
        titleView = new BoschTextView(this.getContext());
        LayoutParams titleParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 lets the title take all space left between the two arrow
        // buttons.
        titleParams.weight = 1.0f;
        titleView.setLayoutParams(titleParams);
        titleView.setTypeface(BoschTextView.createBoschTypeface(getContext()));
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);

        // For the layout editor within Android Studio
        if (isInEditMode()) {
            titleView.setText("Pager title");
        }

        // Add views
        this.addView(previousButton);
        this.addView(titleView);
        this.addView(nextButton);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        // Set item change listener
        if (viewPager != null) {
            // The listener is registered before the adapter check, so it is attached even if no
            // adapter is set yet.
            this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        }

        // if there is no pager, text view or adapter return
        if (viewPager == null || titleView == null || viewPager.getAdapter() == null) {
            return;
        }

        // set title
        titleView.setText(viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()));
        // disable 'previous' if first element is shown
        previousButton.setAlpha((viewPager.getCurrentItem() == 0) ? 0.4f : 1.0f);
        // disable 'next' if last element is shown
        nextButton.setAlpha((viewPager.getCurrentItem() == (viewPager.getAdapter().getCount() - 1)) ? 0.4f : 1.0f);
    }
}
