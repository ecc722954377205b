/*
 * Replaces the info list view's adapter with a new ListAdapter built from the given items and the
 * info view's context. It is packaged as a Runnable so it can run on the UI thread.
 */
package app.tasks;

import android.widget.ListView;

import com.bosch.de.tt.evlazo.mvc.info.InfoView;
import com.bosch.de.tt.evlazo.util.listutil.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class InfoListAdapterUpdater implements Runnable {
    public final InfoView mInfoView;

    public final List mInfoListItems;

    public final ListView mInfoListView;

    public InfoListAdapterUpdater(final InfoView infoView, final ArrayList infoListItems,
                                  final ListView infoListView) {
        mInfoView = infoView;
        mInfoListItems = infoListItems;
        mInfoListView = infoListView;
    }

    @Override
    public void run() {
        // A new adapter replaces the old one on each run instead of updating it.
        final ListAdapter listAdapter = new ListAdapter(mInfoView.context, mInfoListItems);
        mInfoListView.setAdapter(listAdapter);
    }

}
