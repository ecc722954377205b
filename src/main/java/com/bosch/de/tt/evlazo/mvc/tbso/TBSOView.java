/*
 * Updates the TBSO fragments from outside the UI thread. Each method finds a fragment in the
 * support FragmentManager by the tag built from TBSOController.TBSOScreen, then posts a runnable
 * carrying that fragment to the UI thread. When no fragment with the tag is attached, the call
 * does nothing. The context must be a FragmentActivity, since every method casts it to one.
 */
package com.bosch.de.tt.evlazo.mvc.tbso;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dispatch.DispatchingRunnable;
import dispatch.UiDispatchRunnable;

import com.bosch.de.tt.evlazo.mvc.EvlaZoModel;
import com.bosch.de.tt.evlazo.mvc.EvlaZoView;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOManagementFragment;
import com.bosch.de.tt.evlazo.mvc.tbso.fragment.TBSOSubscriptionFragment;

import prinenix.SplashNavigationRunnable;

/**
 * View for the TBSO screens.
 */
public class TBSOView extends EvlaZoView {

    /**
     * Cast to FragmentActivity and Activity in every method, so any other Context type throws
     * ClassCastException on the first call.
     */
    public Context context;

    /**
     * Constructor.
     *
     * @param context the context
     */
    public TBSOView(final Context context) {
        this.context = context;
    }

    /**
     * Does nothing. Fragment updates go through the refresh and show/hide methods below instead.
     */
    @Override
    public void refresh(final EvlaZoModel model, final boolean b) {
    }

    public void hideManagementFragmentHolder() {
        final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        // The tag is the enum constant's toString value, and it must equal the tag used when the
        // fragment was added, or the lookup returns null.
        final TBSOManagementFragment fragment = (TBSOManagementFragment) fragmentManager.findFragmentByTag(TBSOController.TBSOScreen.MANAGEMENT.toString());
        // A null result means the fragment is not attached, and the call is silently skipped.
        if (null != fragment) {
            ((Activity) context).runOnUiThread(new SplashNavigationRunnable(fragment, 2));
        }
    }

    /**
     * Update management fragment
     *
     * @param configuration
     */
    public void refreshManagementFragment(final TBSOConfiguration configuration) {
        final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        final TBSOManagementFragment fragment = (TBSOManagementFragment) fragmentManager.findFragmentByTag(TBSOController.TBSOScreen.MANAGEMENT.toString());
        // The configuration object is handed to the runnable as is, so the fragment reads its
        // state when the runnable runs, not when it is posted.
        if (null != fragment) {
            ((Activity) context).runOnUiThread(new UiDispatchRunnable(5, fragment, configuration));
        }
    }

    /**
     * Update subscription fragment
     *
     * @param tbsoModel
     */
    public void refreshSubscriptionFragment(final TBSOModel tbsoModel) {
        final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        // Uses the SUBSCRIPTION tag rather than MANAGEMENT and passes the whole model along with
        // this view.
        final TBSOSubscriptionFragment fragment = (TBSOSubscriptionFragment) fragmentManager.findFragmentByTag(TBSOController.TBSOScreen.SUBSCRIPTION.toString());
        if (null != fragment) {
            ((Activity) context).runOnUiThread(new DispatchingRunnable(this, fragment, tbsoModel, 4));
        }
    }

    public void showManagementFragmentHolder() {
        final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        final TBSOManagementFragment fragment = (TBSOManagementFragment) fragmentManager.findFragmentByTag(TBSOController.TBSOScreen.MANAGEMENT.toString());
        if (null != fragment) {
            ((Activity) context).runOnUiThread(new FragmentTaskRunnable(fragment, 3));
        }
    }

}
