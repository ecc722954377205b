/*
 * Asynchronous contract for talking to a gateway: each request returns at once and reports its
 * outcome later through a Callback. Each request overload exists with and without a pathId.
 * Connect, disconnect and queue removal complete the lifecycle.
 */
package com.bosch.de.tt.evlazo.service.comprovider.adapter;

import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.domain.model.Gateway;

import java.util.List;

public interface CommunicationAdapter {
    public void getAllowedValuesRequest(String path, Callback<List<String>> onResultListener);

    public void getAllowedValuesRequest(String path, String pathId, Callback<List<String>> onResultListener);

    public <T, U extends T> void getRequest(String path, Class<U> type, Callback<T> onResultListener);

    public <T, U extends T> void getRequest(String path, Class<U> type, String pathId, Callback<T> onResultListener);

    public <T> void putRequest(String putPath, T put, Callback<Void> onResultListener);

    public <T> void putRequest(String putPath, T put, String pathId, Callback<Void> onResultListener);

    public void connectToGateway(Gateway gateway, boolean isHTTPConnection, Callback<Void> onResultListener);

    public void connectToGateway(Gateway gateway, String assetName, Callback<Void> onResultListener);

    public void disconnect(Callback<Void> onResultListener);

    public Gateway getCurrentGateway();

    /**
     * Counts requests started but not yet completed.
     */
    public int getNumberOfOngoingRequests();

    public void removeFromQueue(String path);
}
