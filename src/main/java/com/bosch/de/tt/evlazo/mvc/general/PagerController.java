/*
 * Adapts a list of page fragments to a ViewPager. Each position maps to the fragment at that index
 * in the list, and each page title comes from that fragment's getTitle using the stored context.
 * setControllers must be called before the pager uses the adapter, because getCount, getItem and
 * getPageTitle read the list directly.
 */
package com.bosch.de.tt.evlazo.mvc.general;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerController<T extends PagerController.PageController> extends FragmentPagerAdapter {

    public List<T> controllers;

    public Context context;

    public PagerController(Context pContext, androidx.fragment.app.FragmentManager pFm) {
        super(pFm);
        context = pContext;
    }

    @Override
    public Fragment getItem(int i) {
        return controllers.get(i);
    }

    public List<T> getControllers() {
        return controllers;
    }

    @Override
    public int getCount() {
        return controllers.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return controllers.get(position).getTitle(context);
    }

    public void setControllers(List<T> cont) {
        controllers = cont;
    }

    public abstract static class PageController extends Fragment {

        public abstract String getTitle(Context requiredContext);
    }
}
