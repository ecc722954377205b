/*
 * Page fragment that shows one circuit inside the floor pager. It takes the circuit from its
 * arguments and starts in a loading state, with the progress bar shown and the value groups
 * hidden. While resumed it runs a TimeRefreshTask every minute. Model updates reach the views
 * through refreshOnUiThread, which posts a FloorViewUpdater to the main thread. getPageKey names
 * this page's entry in the resource manager queue, and onPause removes that entry.
 */
package com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import app.melvavex.callbacks.TimeRefreshTask;
import app.melvavex.callbacks.FloorViewUpdater;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.domain.model.EmmaStatus;
import com.bosch.de.tt.evlazo.domain.model.HeatingCircuit;
import com.bosch.de.tt.evlazo.mvc.melvavex.floorcontrol.view.model.MelvaVexFloorModel;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.TBSOUtils;

import java.util.Timer;

public class MelvaVexFloorPage extends Fragment {

    public ViewGroup rootView;
    public ProgressBar progressBar;
    public Group prineNixGroup;
    public TextView titleText;
    public static final String KEY_CIRCUIT = "circuit";
    public ImageView emmaStatusIcon;
    public Group temperatureGroup;
    public ResourceManagerService resourceManagerService;
    public ImageView savingModeIcon;
    public ImageView applianceStatusIcon;
    public Circuit circuit;
    public ImageView tempIcon;

    /**
     * Exists only after an onResume with a circuit set, and its presence decides whether onPause
     * removes the page key from the queue.
     */
    public Timer refreshTimer;
    public boolean loaded = false;

    public MelvaVexFloorPage() {
    }

    public static void refreshOnUiThread(final MelvaVexFloorPage fragment, final MelvaVexFloorModel model) {
        // getActivity is null once the fragment is detached, and the update is then dropped.
        // runOnUiThread runs the updater at once when already on the main thread and otherwise
        // posts it.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new FloorViewUpdater(fragment, model));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentLayout, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_alternative_floor_page, parentLayout, false);
        ViewGroup view = rootView;
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        prineNixGroup = (Group) view.findViewById(R.id.holiday_mode);
        temperatureGroup = (Group) view.findViewById(R.id.temperature);
        titleText = (TextView) view.findViewById(R.id.display_title);
        savingModeIcon = (ImageView) view.findViewById(R.id.saving_mode);
        emmaStatusIcon = (ImageView) view.findViewById(R.id.emma_status);
        applianceStatusIcon = (ImageView) view.findViewById(R.id.appliance_status_image);
        tempIcon = (ImageView) view.findViewById(R.id.icon_temp);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // getPageKey needs circuit, which is non-null whenever the timer exists.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            resourceManagerService.removeFromQueue(getPageKey());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated runs before onResume and sets circuit, so a page without a circuit never
        // starts a timer. The first refresh comes after 500 ms, then one every 60000 ms.
        if (this.circuit != null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimeRefreshTask(this), 500, 60000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        // Loading state: of these views only the progress bar stays visible.
        titleText.setVisibility(View.GONE);
        prineNixGroup.setVisibility(View.GONE);
        temperatureGroup.setVisibility(View.GONE);
        tempIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        Bundle bundle = getArguments();
        // Without arguments circuit stays null, which also keeps onResume from starting the timer.
        if (getArguments() != null) {
            this.circuit = (Circuit) bundle.getSerializable(KEY_CIRCUIT);
        }
    }

    public void setEmmaStatus(EmmaStatus status) {
        // Example: ACTIVE_CH on a heating circuit page shows the active icon, while the same
        // status on any other circuit shows the inactive one; ACTIVE_DHW reverses this.
        // NOT_CONNECTED and UNKNOWN hide the icon.
        switch (status) {
            case ACTIVE_CH:
                emmaStatusIcon.setVisibility(View.VISIBLE);
                emmaStatusIcon.setImageResource((circuit instanceof HeatingCircuit) ? R.drawable.ic_emma_active : R.drawable.ic_emma_inactive);
                break;
            case ACTIVE_DHW:
                emmaStatusIcon.setVisibility(View.VISIBLE);
                emmaStatusIcon.setImageResource((circuit instanceof HeatingCircuit) ? R.drawable.ic_emma_inactive : R.drawable.ic_emma_active);
                break;
            case INACTIVE:
                emmaStatusIcon.setVisibility(View.VISIBLE);
                emmaStatusIcon.setImageResource(R.drawable.ic_emma_inactive);
                break;
            case NOT_CONNECTED:
            case UNKNOWN:
                emmaStatusIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Key under which this page's requests are queued at the resource manager.
     */
    public final String getPageKey() {
        // Example: circuit ID hc1 gives alternative_home_page_controllert_hc1, so pages of
        // different circuits use different keys.
        return String.format("alternative_home_page_controllert_%s", circuit.getCircuitID());
    }

    public void setTbBSOStatus(TBSOUtils.TBSOColorStatus color) {
        // Each of the three known colours sets its drawable and shows the icon; any other value
        // hides it.
        switch (color) {
            case COLOR_OPTIMIZED:
                savingModeIcon.setImageResource(R.drawable.smartgridalthome_optimized);
                savingModeIcon.setVisibility(View.VISIBLE);
                break;
            case COLOR_NOT_OPTIMIZED:
                savingModeIcon.setImageResource(R.drawable.smartgridalthome_regular);
                savingModeIcon.setVisibility(View.VISIBLE);
                break;
            case COLOR_INACTIVE:
                savingModeIcon.setImageResource(R.drawable.smartgridalthome_inactive);
                savingModeIcon.setVisibility(View.VISIBLE);
                break;
            default:
                savingModeIcon.setVisibility(View.GONE);
                break;
        }
    }
}
