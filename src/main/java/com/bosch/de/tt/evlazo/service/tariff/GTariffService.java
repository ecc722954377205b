/*
 * Implements the tariff service over a message-based gateway link. Either connectToGateway
 * overload builds a ComProvider, a MessageExecutor and a TariffPriceClient. The request methods
 * then post either to that client or to the injected RequestService. Catalog lookups (countries,
 * providers, currencies, tariff names) and price queries go through the client's path-style
 * requests, while profile and state reads and writes go through RequestService. A connect overload
 * must run first, since the request methods dereference apiClient. The stored profile is mirrored
 * into static AngleUtils flags, which isTBSOConfigured and requestTBSOStatusAtTimeOffset read
 * back.
 */
package com.bosch.de.tt.evlazo.service.tariff;

import android.content.Context;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.evlazo.EvlaZoData;
import com.bosch.de.tt.evlazo.callback.ApiError;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.callback.Error;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.domain.model.history.HistoryRecord;
import com.bosch.de.tt.evlazo.domain.model.history.TariffHistory;
import com.bosch.de.tt.evlazo.service.EvlaZoTariffService;
import com.bosch.de.tt.evlazo.service.RequestService;
import com.bosch.de.tt.evlazo.util.AsyncAwait;
import com.bosch.de.tt.evlazo.util.TBSOUtils;
import com.bosch.de.tt.evlazo.util.TimeUtils;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.GetMessage;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.demoprovider.DemoProvider;

import app.melvavex.callbacks.ConfigCallback;
import app.melvavex.callbacks.SwitchCallback;
import app.system.callbacks.AwaitListCallback;
import app.billing.HistoryCallback;
import app.billing.SkuQueryCallback;
import app.tariff.remote.TariffIdsListener;
import app.tariff.remote.TariffPriceClient;
import app.result.ErrorResult;
import app.tariff.callback.TBSOColorCallback;
import app.tariff.callback.TariffDispatchCallback;
import app.tariff.callback.TariffListCallback;
import app.tariff.callback.TariffStateCallback;
import app.model.TariffIds;
import app.evlazo.tariff.TariffRequestCallback;
import app.evlazo.tariff.ValueConvertingCallback;
import util.AngleUtils;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class GTariffService implements EvlaZoTariffService {
    /**
     * Tariff ID that storeTariffProfile treats as unconfigured: a profile with ID "0" sets
     * AngleUtils.tbsoConfigured to false.
     */
    public static final String TBSO_FACTORY_TARIFF_ID = "0";
    public final Context context;
    public final RequestService requestService;
    public ComProvider provider;
    public MessageExecutor messageExecutor;
    /**
     * Non-null only between a successful connect and disconnect; isConnected reports exactly this.
     */
    public TariffPriceClient apiClient = null;
    /**
     * Last profile passed to storeTariffProfile, null until then; read by isTBSOConfigured and
     * getStoredTariffProfile.
     */
    public TariffProfile storedProfile;
    public boolean tbsoSupported;

    public GTariffService(Context context, RequestService requestService) {
        this.context = context;
        this.requestService = requestService;
    }

    @Override
    public void connectToGateway(Gateway gateway, Callback<Void> callback) {
        // Builds a live connection from the gateway ID, gateway password and personal password,
        // with a fixed client name and the tariff service type.
        provider =
                new ComLibProvider(
                        gateway.getGatewayId(),
                        gateway.getGatewayPassword(),
                        "TeleHeater",
                        gateway.getPersonalPassword(),
                        service_type_t.SERVICE_TYPE_GSERVICE_TARIFF);
        // A fresh executor and client replace any earlier ones, and success is reported as soon as
        // they exist; no gateway reply is awaited here.
        messageExecutor = new MessageExecutor();
        apiClient = new TariffPriceClient(provider, messageExecutor);
        if (callback != null) {
            callback.onResult(null, null);
        }
    }

    @Override
    public boolean isTBSOConfigured() {
        boolean isConfigured = false;
        // Both the EvlaZoData support flag and AngleUtils.tbsoEnabled must be true. Otherwise the
        // result is false, whatever profile is stored.
        if (EvlaZoData.hasTbsoSupport() && AngleUtils.tbsoEnabled) {
            // Unlike AngleUtils.tbsoConfigured, this does not compare the ID with
            // TBSO_FACTORY_TARIFF_ID, so an enabled stored profile with ID "0" still counts as
            // configured.
            isConfigured =
                    storedProfile != null
                            && storedProfile.getTariffID() != null
                            && storedProfile.isEnabled();
        }

        return isConfigured;
    }

    @Override
    public void connectToGateway(Gateway gateway, String assetsPath, Callback<Void> callback) {
        try {
            // Replays canned data from an asset file instead of a gateway. If opening the asset
            // throws, the earlier provider, executor and client stay in place and the callback
            // gets an ApiError carrying the exception message.
            provider = new DemoProvider(context.getAssets().open(assetsPath));
            messageExecutor = new MessageExecutor();
            apiClient = new TariffPriceClient(provider, messageExecutor);
            if (callback != null) {
                callback.onResult(null, null);
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onResult(new ApiError(e.getMessage(), null), null);
            }
        }
    }

    @Override
    public void disconnect() {
        // Only apiClient is cleared, which turns isConnected false; provider and messageExecutor
        // keep their references.
        messageExecutor.reset();
        provider.disconnect();
        apiClient = null;
    }

    @Override
    public boolean isConnected() {
        return apiClient != null;
    }

    @Override
    public void requestCountries(final Callback<List<String>> cb) {
        apiClient.fetchArray("/gservice_tariff/tariff", "countries", new TariffDispatchCallback(0, this, cb));
    }

    @Override
    public void requestCurrencies(String country, String provider, Callback<List<String>> cb) {
        // Here provider is the String parameter, which hides the ComProvider field; it becomes the
        // path segment after country.
        apiClient.fetchArray(
                String.format("/gservice_tariff/tariff/%s/%s", country, provider),
                "currencies",
                new TariffListCallback(this, cb, 1));
    }

    @Override
    public void requestOptimizedHours(String tariffID, String country, Date startDate, Callback<List<Float>> cb) {

        // Only the calendar day of startDate is sent; the country argument is unused and null goes
        // to getRelativePrice.
        String interval =
                String.format(
                        "interval=%s",
                        TimeUtils.getDateTimeByFormatter("yyyy-MM-dd", startDate));

        apiClient.getRelativePrice(tariffID, interval, null, new HistoryCallback(cb));
    }

    @Override
    public void requestPrices(
            String tariffID, String country, Date startDate, Callback<List<HistoryRecord>> cb) {

        String date =
                TimeUtils.getDateTimeByFormatter("yyyy-MM-dd", startDate);
        // For a day formatted as yyyy-MM-dd, the query spans <day>T00:00:00 to <day>T23:59:59 with
        // sample-rate P1H, an ISO 8601 duration of one hour, so the whole day comes back in hourly
        // samples.
        String interval =
                String.format(
                        "interval=%sT00:00:00/%sT23:59:59&sample-rate=P1H&recording-type=actual",
                        date, date);
        apiClient.getRelativePrice(tariffID, interval, country, new SkuQueryCallback(cb));
    }

    @Override
    public void requestProviders(String country, Callback<List<String>> cb) {
        apiClient.fetchArray(
                String.format("/gservice_tariff/tariff/%s", country),
                "providers",
                new TariffDispatchCallback(1, this, cb));
    }

    @Override
    public void requestTBSOStatusAtTimeOffset(
            long timeOffset, String tariffID, Callback<TBSOUtils.TBSOColorStatus> cb) {
        // With the flag off no request is made: COLOR_NONE is delivered synchronously with a null
        // error.
        if (!AngleUtils.tbsoEnabled) {
            cb.onResult(null, TBSOUtils.TBSOColorStatus.COLOR_NONE);
            return;
        }

        // Otherwise the state is fetched for tariffID, and TBSOColorCallback receives it along
        // with timeOffset and cb.
        requestTBSOState(tariffID, new TBSOColorCallback(this, tariffID, timeOffset, cb));
    }

    @Override
    public void requestTariffHistory(
            TariffHistory tariffHistory, String country, Date date, Callback<TariffHistory> cb) {
        // The count of 2 matches the two requests below, and the given history object is preset as
        // the shared value before either request starts.
        AsyncAwait<TariffHistory> asyncAwait =
                new AsyncAwait<>(2, new ValueConvertingCallback(2, cb));

        asyncAwait.setValue(tariffHistory);
        requestOptimizedHours(
                tariffHistory.getIdentifier(), country, date, new SwitchCallback(asyncAwait, 6));
        requestPrices(tariffHistory.getIdentifier(), country, date, new AwaitListCallback(asyncAwait, 1));

        // Starts a background thread and returns without blocking.
        asyncAwait.await();
    }

    @Override
    public void requestTariffNames(
            String country, String provider, String currency, Callback<List<String>> cb) {
        apiClient.fetchArray(
                String.format("/gservice_tariff/tariff/%s/%s/%s", country, provider, currency),
                "tariffNames",
                new TariffListCallback(this, cb, 0));
    }

    @Override
    public void requestTariffProfile(String uuid, Callback<TariffProfile> cb) {
        requestService.getTariffProfileID(
                uuid, new TariffRequestCallback(this, cb, uuid, 2));
    }

    @Override
    public void requestTBSOState(String uuid, Callback<String> cb) {
        requestService.getTBSOState(uuid, cb);
    }

    @Override
    public void requestTariffProfile(
            String country,
            String provider,
            String currency,
            String tariff,
            String uuid,
            Callback<TariffProfile> cb) {
        // Read once into a local so the path message, its listener and the queue all use the same
        // client instance.
        TariffPriceClient client = apiClient;
        TariffStateCallback stateCallback = new TariffStateCallback(this, uuid, cb);
        String path =
                String.format("/gservice_tariff/tariff/%s/%s/%s/%s", country, provider, currency, tariff);
        // The message is built and queued by hand rather than through fetchArray: a
        // TariffIdsListener forwards results to TariffStateCallback, and uuid is attached to the
        // message.
        GetMessage message = new GetMessage(path, client.comProvider, uuid);
        message.addMessageListener(new TariffIdsListener(client, stateCallback, message));
        client.executor.add(message);
    }

    @Override
    public void setTariffProfile(TariffProfile tariffProfile, Callback<Void> cb) {
        // Only the tariff ID is sent; no other part of the profile goes out in this call.
        requestService.setTariffProfileID(
                tariffProfile.getTariffID(), cb);
    }

    @Override
    public void removeFromQueue(String uuid) {
        messageExecutor.removeFromQueue(uuid);
    }

    @Override
    public void setTbsoSupported(boolean tbsoSupported) {
        // Also mirrored into the static AngleUtils.tbsoAvailable flag, so the setting is visible
        // beyond this instance.
        this.tbsoSupported = tbsoSupported;
        AngleUtils.tbsoAvailable = tbsoSupported;
    }

    @Override
    public void changeTBSOState(boolean state, Callback<Void> cb) {
        requestService.changeTBSOEnabledState(state, cb);
    }

    @Override
    public TariffProfile getStoredTariffProfile() {
        return storedProfile;
    }

    @Override
    public void storeTariffProfile(TariffProfile profile) {
        // The profile must be non-null because its getters are called. Examples: an enabled
        // profile with ID "0" gives tbsoEnabled true and tbsoConfigured false; ID "17" gives
        // configured true; a null ID gives configured false.
        storedProfile = profile;
        AngleUtils.tbsoEnabled = profile.isEnabled();
        AngleUtils.tbsoConfigured = profile.getTariffID() != null && !TBSO_FACTORY_TARIFF_ID.equals(profile.getTariffID());
    }

    @Override
    public boolean isTbsoSupported() {
        return tbsoSupported;
    }

    @Override
    public void getTariffProfileByID(String tariffID, String uuid, Callback<TariffProfile> cb) {
        // Fetches the state for uuid first; ConfigCallback holds tariffID together with uuid and
        // cb.
        requestTBSOState(uuid, new ConfigCallback(this, tariffID, uuid, cb, 1));
    }

    public static void deliverResult(
            ErrorResult errorResult, Object result, Callback cb) {

        // A non-null ErrorResult wins: its message becomes an Error and result is dropped.
        if (errorResult == null) {
            cb.onResult(null, result);
        } else {
            cb.onResult(new Error(errorResult.message), null);
        }
    }

    public static void deliverTariffProfile(TariffIds tariffState,
                                            Callback cb,
                                            Error gatewayResult,
                                            String stateString) {

        // All three inputs must be present with no gateway error; otherwise a profile in UNDEFINED
        // state is delivered. Both branches pass a null error, so callers never get an error from
        // here.
        if ((gatewayResult == null) && (stateString != null) && (tariffState != null)) {
            cb.onResult(
                    null,
                    TariffProfile.tariffInfoToProfile(
                            TBSOState.toTBSOStateFromString(stateString), tariffState, AngleUtils.subscribed));
        } else {
            cb.onResult(
                    null,
                    new TariffProfile(TBSOState.UNDEFINED));
        }
    }
}
