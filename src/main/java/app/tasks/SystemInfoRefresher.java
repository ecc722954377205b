/*
 * When run, refreshes the fragment's system information from the appliance info list held by the
 * view's model.
 */
package app.tasks;

import com.bosch.de.tt.evlazo.mvc.fragment.InfoFragment;
import com.bosch.de.tt.evlazo.mvc.info.InfoView;

import java.util.ArrayList;

public final class SystemInfoRefresher  implements Runnable {
        public final InfoView view;

        public final InfoFragment fragment;

    public SystemInfoRefresher(final InfoView view, final InfoFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Wraps the list in a new ArrayList, so the fragment receives a copy taken at run time.
        this.fragment.refreshSystemInformation(new ArrayList<>(this.view.model.getApplianceInfoArrayList()));
    }
}
