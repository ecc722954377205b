/*
 * Pager adapter that creates one MelvaVexFloorPage per circuit. It keeps a list of the page
 * fragments currently instantiated so that status updates can be pushed to each live page.
 * instantiateItem adds to that list and destroyItem removes from it. setData swaps in a new
 * circuit list and notifies the pager.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.MelvaVexFloorPage;
import com.bosch.de.tt.evlazo.util.TBSOUtils;

import java.util.ArrayList;
import java.util.List;

public class MelvaVexViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 until setData is called.
     */
    public List<? extends Circuit> circuits = new ArrayList<>();

    public ArrayList pages = new ArrayList();

    public MelvaVexViewPagerAdapter(FragmentManager fm) {
        super(fm, 1);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the destroyed page fragment itself from the list.
        this.pages.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Each page gets its circuit through its arguments under KEY_CIRCUIT, and the page reads
        // it back in onViewCreated.
        args.putSerializable(MelvaVexFloorPage.KEY_CIRCUIT, circuits.get(position));
        Fragment fragment = new MelvaVexFloorPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return circuits.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        MelvaVexFloorPage fragment = (MelvaVexFloorPage) super.instantiateItem(container, position);
        this.pages.add(fragment);
        return fragment;
    }

    public void setData(List<? extends Circuit> circuits) {
        this.circuits.clear();
        this.circuits = circuits;
        notifyDataSetChanged();
    }

    public void setEmmaStatus(EmmaStatus status) {
        // Only pages held in the list at call time are updated. A page instantiated later shows no
        // earlier status until the next call.
        for (Object aFragment : this.pages) {
            MelvaVexFloorPage fragment = (MelvaVexFloorPage) aFragment;
            fragment.setEmmaStatus(status);
        }
    }

    public void setTBSOStatus(TBSOUtils.TBSOColorStatus color){
        for (Object aFragment : this.pages) {
            MelvaVexFloorPage fragment = (MelvaVexFloorPage) aFragment;
            fragment.setTbBSOStatus(color);
        }
    }

}
