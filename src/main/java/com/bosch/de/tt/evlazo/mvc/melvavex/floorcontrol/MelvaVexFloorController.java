/*
 * Fragment wrapping a ViewPager of circuit pages, with previous and next arrows and a circle page
 * indicator. onCreateView builds the views and the adapter, so setViewPagerData and the status
 * setters work only after it has run. setViewPagerData passes the circuits to the adapter and
 * enables paging only when there is more than one page. The Emma and TBSO status setters hand
 * their values to the adapter, which forwards them to the pages it holds.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol;

import app.floor.NextClickListener;
import app.floor.PrevClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class MelvaVexFloorController extends Fragment {

    public ViewPager viewPager;
    public boolean pagingEnabled = false;
    public int pageCount = 0;
    public MelvaVexViewPagerAdapter pagerAdapter;
    public CirclePageIndicator pageIndicator;
    public ImageView leftArrow;
    public ImageView rightArrow;

    public MelvaVexFloorController() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentLayout, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alternative_home_viewpager, parentLayout, false);

        viewPager = (ViewPager) view.findViewById(R.id.alternative_home_viewpager);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.alternative_home_viewpager_indicator);
        leftArrow = (ImageView) view.findViewById(R.id.arrow_left);
        rightArrow = (ImageView) view.findViewById(R.id.arrow_right);
        pagerAdapter = new MelvaVexViewPagerAdapter(getChildFragmentManager());

        rightArrow.setOnClickListener(new NextClickListener(this));
        leftArrow.setOnClickListener(new PrevClickListener(this));
        return view;
    }

    /**
     * Keeps pagingEnabled in step with the arrows' enabled state. INVISIBLE rather than GONE keeps
     * the indicator's space in the layout when paging is off.
     */
    public final void updateArrows(boolean isEnabled) {
        pagingEnabled = isEnabled;
        this.leftArrow.setEnabled(isEnabled);
        this.rightArrow.setEnabled(pagingEnabled);
        if(pagingEnabled) {
            this.pageIndicator.setVisibility(View.VISIBLE);
        }
        else {
            this.pageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public void setViewPagerData(List<? extends Circuit> circuits) {
        // Keeps up to four pages on each side of the current one alive, so those pages stay in the
        // adapter's page list and still receive status updates.
        this.viewPager.setOffscreenPageLimit(4);
        this.pageCount = circuits.size();
        this.pagerAdapter.setData(circuits);
        this.viewPager.setAdapter(pagerAdapter);
        this.pageIndicator.setViewPager(viewPager);
        // Example: three circuits give pageCount 3 with the arrows enabled and the indicator
        // shown; one or zero circuits disable both arrows and hide the indicator.
        if (circuits.size() > 1) {
            updateArrows(true);
        } else {
            this.updateArrows(false);
        }
    }

    public void setEmmaStatus(EmmaStatus emmaStatus) {
        this.pagerAdapter.setEmmaStatus(emmaStatus);
    }

    public void setTBSOStatus(TBSOUtils.TBSOColorStatus color){
        this.pagerAdapter.setTBSOStatus(color);
    }
}
