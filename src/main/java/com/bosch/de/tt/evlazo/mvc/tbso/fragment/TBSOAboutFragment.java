/*
 * Shows a static about screen. On each onCreateView it first detaches any earlier root view from
 * its parent and then inflates a new one. If inflation fails, it returns the previous view
 * instead.
 */
package com.bosch.de.tt.evlazo.mvc.tbso.fragment;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class TBSOAboutFragment extends Fragment {
    public View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Detach the previous view from its parent
        if (rootView != null) {
            // A view may have only one parent, and adding one that still has a parent throws
            // IllegalStateException, so the old root is detached first.
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            // If inflation throws and there was no earlier view, rootView stays null and null is
            // returned.
            rootView = inflater.inflate(R.layout.ly_tbso_about, container, false);
        } catch (final InflateException e) {
            /* keep the previous view as it is */
        }


        return rootView;
    }
}
