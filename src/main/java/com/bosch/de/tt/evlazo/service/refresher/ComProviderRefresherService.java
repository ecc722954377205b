/*
 * Refreshes gateway data one item at a time on a Handler timer. startRefreshing builds a queue of
 * loader/updater items: bus type, system type, the heating, hot water and solar circuits, then one
 * temperature-level item per circuit of the current gateway. A Runnable takes the head of the
 * queue every two seconds, but refreshes nothing while the resource manager reports ongoing
 * requests. When the queue is empty the task stops reposting. stopRefreshing clears the queue and
 * removes any pending post; it shares the refreshableItems, handler and refreshTask fields with
 * the Runnable.
 */
package com.bosch.de.tt.evlazo.service.refresher;

import app.refresh.SolarCircuitLoader;
import app.refresh.SolarCircuitUpdater;
import app.refresh.CircuitLoader;
import app.refresh.CircuitUpdater;
import app.refresh.RefreshCallback;
import app.refresh.TemperatureLevelCallback;
import app.refresh.BusTypeLoader;
import app.refresh.BusTypeUpdater;
import app.refresh.SystemTypeLoader;
import app.refresh.SystemTypeUpdater;
import app.refresh.HeatingCircuitLoader;
import app.refresh.HeatingCircuitUpdater;
import app.refresh.DhwCircuitLoader;
import app.refresh.DhwCircuitUpdater;

import android.content.Context;
import android.os.Handler;

import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.service.RefresherService;
import com.bosch.de.tt.evlazo.service.ResourceManagerService;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.ComProviderRefreshableItem;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefreshableItem;
import com.bosch.de.tt.evlazo.service.refresher.refreshableitem.RefreshableItemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComProviderRefresherService implements RefresherService {

    public final Context context;

    /**
     * Raw list used as a first-in, first-out queue; only the Runnable and stopRefreshing take
     * items out of it.
     */
    public ArrayList refreshableItems;

    public Runnable refreshTask;
    public Handler handler;

    public ComProviderRefresherService(Context context) {
        this.context = context;
    }

    @Override
    public void startRefreshing() {
        // A new list replaces any earlier queue, so each call starts a full pass from the first
        // item.
        refreshableItems = new ArrayList<>();

        ResourceManagerService resourceManagerService;

        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        HashMap<String, Integer> busTypeIdentificationData = new HashMap<>();
        busTypeIdentificationData.put("database_did_changed_item_type_key", RefreshableItemType.REFRESHABLE_ITEM_TYPE_BUS_TYPE.getValue());
        // The bus type and system type items are built without a callback, unlike the circuit
        // items below. Each item's map tags it with its RefreshableItemType value under the same
        // key.
        refreshableItems.add(new ComProviderRefreshableItem(new BusTypeLoader(resourceManagerService), new BusTypeUpdater(resourceManagerService), busTypeIdentificationData));

        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        HashMap<String, Integer> systemTypeIdentificationData = new HashMap<>();
        systemTypeIdentificationData.put("database_did_changed_item_type_key", RefreshableItemType.REFRESHABLE_ITEM_TYPE_SYSTEM_TYPE.getValue());
        refreshableItems.add(new ComProviderRefreshableItem(new SystemTypeLoader(resourceManagerService), new SystemTypeUpdater(resourceManagerService), systemTypeIdentificationData));

        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        HashMap<String, Integer> heatingIdentificationData = new HashMap<>();
        heatingIdentificationData.put("database_did_changed_item_type_key", RefreshableItemType.REFRESHABLE_ITEM_TYPE_HEATINGCIRCUIT.getValue());
        refreshableItems.add(new ComProviderRefreshableItem(new HeatingCircuitLoader(resourceManagerService), new HeatingCircuitUpdater(resourceManagerService), new RefreshCallback(this), heatingIdentificationData));

        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        HashMap<String, Integer> dhwIdentificationData = new HashMap<>();
        dhwIdentificationData.put("database_did_changed_item_type_key", RefreshableItemType.REFRESHABLE_ITEM_TYPE_DHWCIRCUIT.getValue());
        refreshableItems.add(new ComProviderRefreshableItem(new DhwCircuitLoader(resourceManagerService), new DhwCircuitUpdater(resourceManagerService), new RefreshCallback(this), dhwIdentificationData));

        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        HashMap<String, Integer> solarIdentificationData = new HashMap<>();
        solarIdentificationData.put("database_did_changed_item_type_key", RefreshableItemType.REFRESHABLE_ITEM_TYPE_SOLARCIRCUIT.getValue());
        refreshableItems.add(new ComProviderRefreshableItem(new SolarCircuitLoader(resourceManagerService), new SolarCircuitUpdater(resourceManagerService), new RefreshCallback(this), solarIdentificationData));

        resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
        List refreshableTemperatureLevelItems = new ArrayList<>();
        HashMap<String, Integer> tempLevelIdentificationData = new HashMap<>();
        // One map instance is shared by every temperature-level item, so all of them carry the
        // same type value.
        tempLevelIdentificationData.put("database_did_changed_item_type_key", RefreshableItemType.REFRESHABLE_ITEM_TYPE_TEMPERATURELEVEL.getValue());
        //temperature levels of every managed circuit need to be refreshed
        for (Circuit circuit : resourceManagerService.getCurrentGateway().getCircuits()) {
            refreshableTemperatureLevelItems.add(new ComProviderRefreshableItem(new CircuitLoader(resourceManagerService, circuit), new CircuitUpdater(resourceManagerService, circuit), new TemperatureLevelCallback(this), tempLevelIdentificationData));
        }
        // Temperature-level items are appended last, so they run after the five fixed items. With
        // three circuits the queue holds eight items, and the last one is refreshed eight ticks
        // (16 seconds) after start at the earliest.
        refreshableItems.addAll(refreshableTemperatureLevelItems);
        // Each item gets the context before any refresh can run, since the first tick comes only
        // after the delay.
        for (Object item : refreshableItems) {
            ((ComProviderRefreshableItem) item).setContext(context);
        }

        // Create a new Handler
        handler = new Handler();
        int interval = 2000;    //execute refresher task every 2 seconds
        // The no-argument Handler binds to the calling thread's Looper. startRefreshing therefore
        // has to run on a thread that has one, and every tick, including item.refresh, runs on
        // that thread.
        handler.postDelayed(refreshTask = new Runnable() {
            @Override
            public void run() {
                // only refresh when no request is ongoing
                if (ServiceFactory.getInstance().getResourceManagerService().getNumberOfOngoingRequests() == 0) {
                    //pickup the first of the refreshableItemsList
                    if (refreshableItems.size() > 0) {
                        RefreshableItem item = (RefreshableItem) refreshableItems.get(0);
                        // The item is removed before it is refreshed, so it is not refreshed again
                        // in this pass, even if its refresh fails.
                        refreshableItems.remove(0);
                        item.refresh();
                    } else {
                        // removeCallbacks only removes already pending posts, so return here
                        // to skip the repost below and stop polling on an empty list.
                        if (handler != null) {
                            // all items refreshed: remove pending callbacks
                            handler.removeCallbacks(refreshTask);
                        }
                        return;
                    }
                }
                // Reposts also while requests are ongoing, so an item waits until
                // a tick finds zero requests.
                handler.postDelayed(this, interval);
            }
        }, interval); // repeat this task every 2 seconds
    }

    @Override
    public void stopRefreshing() {
        // The null checks cover a call made before startRefreshing has run.
        if (refreshableItems != null) {
            refreshableItems.clear();
        }

        if (handler != null) {
            // Dropping the pending post means no further tick runs until startRefreshing is called
            // again.
            handler.removeCallbacks(refreshTask);
        }
    }
}
