/*
 * Wraps a list in a ListAdapter built with the settings view's context and installs it on a list
 * view when run, so the adapter swap can be posted to the UI thread.
 */
package settings.actions;

import android.widget.ListView;

import com.bosch.de.tt.evlazo.mvc.settings.SettingsView;
import com.bosch.de.tt.evlazo.util.listutil.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SetAdapterRunnable implements Runnable {
    public final SettingsView view;
    public final List list;
    public final ListView listView;

    public SetAdapterRunnable(SettingsView settingsView, ArrayList list1, ListView listView1) {
        view = settingsView;
        list = list1;
        listView = listView1;
    }

    @Override
    public final void run() {
        ListAdapter adapter = new ListAdapter(view.context, list);
        listView.setAdapter(adapter);
    }
}
