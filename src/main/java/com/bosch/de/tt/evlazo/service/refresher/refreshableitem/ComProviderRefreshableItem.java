/*
 * Runs two requests for the same value on a background thread, waits until both have called back,
 * and compares the two results with the comparator. Only when both succeed and the comparator
 * reports a difference does it stop the refresher service and, back on the main thread, send a
 * local "database_did_changed_notification" broadcast carrying one extra taken from the extras
 * map. Although it extends Service, it is built with new, so setContext has to be called before a
 * difference is broadcast, because the broadcast uses this object as its context.
 */
package com.bosch.de.tt.evlazo.service.refresher.refreshableitem;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class ComProviderRefreshableItem<T> extends Service implements RefreshableItem {
    private static final String TAG = "ComProviderRefreshableItem";
    public static final int DEFAULT_INDEX = 0;

    public RefresherRequest<T> firstRequest;

    public RefresherRequest<T> secondRequest;

    public Comparator<T> comparator;

    /**
     * Only the first entry is read when broadcasting; an empty map makes that iterator throw, so
     * it needs at least one entry.
     */
    public Map<String, Integer> extras;

    public ComProviderRefreshableItem(RefresherRequest<T> firstRequest, RefresherRequest<T> secondRequest,
                                      Map<String, Integer> extras) {
        this(firstRequest, secondRequest, new DefaultComparator<T>(), extras);
    }

    public ComProviderRefreshableItem(RefresherRequest<T> firstRequest, RefresherRequest<T> secondRequest,
                                      Comparator<T> comparator, Map<String, Integer> extras) {
        this.firstRequest = firstRequest;
        this.secondRequest = secondRequest;
        this.comparator = comparator;
        this.extras = extras;
    }

    /**
     * The item is created with new rather than started as an Android service, so it gets the
     * application context it broadcasts with here.
     */
    public void setContext(android.content.Context context) {
        attachBaseContext(context);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void refresh() {
        AsyncTask<Void, Void, Boolean> refreshAsyncTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // The count of 2 matches the two holders, each of which counts down once in
                // onResult, so await returns only after both requests have answered.
                CountDownLatch latch = new CountDownLatch(2);
                ResultHolder firstHolder = new ResultHolder(latch);
                ResultHolder secondHolder = new ResultHolder(latch);

                // Both requests start before waiting, so they can run at the same time; the latch
                // also makes the fields the holders wrote visible to this thread once await
                // returns.
                firstRequest.run(firstHolder);
                secondRequest.run(secondHolder);

                try {
                    latch.await();

                    // An error from either request skips the comparison entirely, so no change is
                    // reported and the task returns FALSE.
                    if (firstHolder.error != null || secondHolder.error != null) {
                        Log.e(TAG, "Error while refreshing the values!");
                    }
                    else if (comparator.compare(firstHolder.value, secondHolder.value) != 0) {
                        ServiceFactory.getInstance().getRefresherService().stopRefreshing();
                        return Boolean.TRUE;
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "Error while refreshing the values!");
                }

                return Boolean.FALSE;
            }

            @Override
            protected void onPostExecute(Boolean differs) {
                // Runs on the main thread with the unboxed result of doInBackground; the broadcast
                // is sent only for TRUE.
                if (differs) {
                    sendDatabaseDidChangedNotification();
                }
            }
        };

        refreshAsyncTask.execute();
    }

    private void sendDatabaseDidChangedNotification() {
        Intent intent = new Intent("database_did_changed_notification");
        // Puts in the first key and the first value the map's iterators return.
        intent.putExtra(extras.keySet().iterator().next(), extras.values().iterator().next());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means nothing can bind to it as a service.
        return null;
    }

    /**
     * Callback that stores one request's error and value, then releases its share of the shared
     * latch; each holder is expected to be called exactly once.
     */
    public final class ResultHolder implements Callback<T> {
        public T value;
        public com.bosch.de.tt.evlazo.callback.Error error;
        public CountDownLatch latch;

        public ResultHolder(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void onResult(com.bosch.de.tt.evlazo.callback.Error error, T value) {
            this.error = error;
            this.value = value;
            latch.countDown();
        }
    }
}
