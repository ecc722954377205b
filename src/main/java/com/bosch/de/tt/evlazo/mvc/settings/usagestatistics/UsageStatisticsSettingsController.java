/*
 * Settings screen that lets the user turn usage statistics on or off and shows the related consent
 * document. The constructor fetches the local storage service and the statistics provider from
 * ServiceFactory. onCreateView wires the switch to the stored setting, styles the activity
 * component, and starts loading the document on the IO dispatcher, tied to the fragment's
 * coroutine scope. onLoadFinished then disables the switch when no document arrived.
 */
package com.bosch.de.tt.evlazo.mvc.settings.usagestatistics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.service.LocalStorageService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.ActivityDocument;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;
import com.bosch.tt.privacypolicy.ui.TTActivityComponent;

import com.bosch.de.tt.evlazo.mvc.usagestatistics.FragmentCoroutineScope;
import com.bosch.de.tt.evlazo.mvc.usagestatistics.LoadUsageStatisticsDocument;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class UsageStatisticsSettingsController extends Fragment implements TTActivityComponent.OnLoadFinishedListener {

    public TTActivityProvider usageStatisticsProvider;

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch usageStatisticsSwitch;

    public TTActivityComponent activityComponent;

    public final LocalStorageService localStorageService;

    public UsageStatisticsSettingsController() {
        super();
        localStorageService = ServiceFactory.getInstance().getLocalStorageService();
        usageStatisticsProvider = ServiceFactory.getInstance().getConsentService().getUsageStatisticsProvider();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView =
                inflater.inflate(R.layout.fragment_usage_statistics_settings_controller, container, false);
        usageStatisticsSwitch = rootView.findViewById(R.id.usage_statistics_switch);
        activityComponent = rootView.findViewById(R.id.activity_component);

        // The stored state is applied before the listener is attached, so setting the initial
        // value does not fire the change listener.
        usageStatisticsSwitch.setChecked(localStorageService.isUsageStatisticsEnabled());
        usageStatisticsSwitch.setOnCheckedChangeListener(
                new UsageStatisticsSwitchListener(this, 1));

        // Styling for the document the component renders: white text, no padding or margin, small
        // heading sizes and a fixed link color.
        activityComponent.setCustomCSS("body {font-size: 14; color: white; padding:0px; margin: 0px }"
                + " h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} a {color:#2e9Fe9;}");

        BuildersKt.launch(FragmentCoroutineScope.of(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new LoadUsageStatisticsDocument(this, null));

        return rootView;
    }

    @Override
    public void onLoadFinished(final ActivityDocument document) {
        // Without a document the switch is disabled; a non-null document leaves the switch's
        // enabled state unchanged.
        if(document == null) {
            usageStatisticsSwitch.setEnabled(false);
        }
    }
}
