/*
 * Runnable that has an appliances fragment rebuild its appliance list; SettingsView posts it on
 * the UI thread once it finds that fragment.
 */
package com.bosch.de.tt.evlazo.mvc.settings;

import com.bosch.de.tt.evlazo.mvc.fragment.AppliancesFragment;

public final class ApplianceListRefresher implements Runnable {
    public final AppliancesFragment fragment;

    public ApplianceListRefresher(AppliancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.populateApplianceList();
    }
}
