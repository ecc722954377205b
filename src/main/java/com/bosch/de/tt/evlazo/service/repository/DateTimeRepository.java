/*
 * Supplies the gateway's current time as a Date, or the offset in seconds between the gateway
 * clock and the device clock. The first call asks the gateway through RequestService, and
 * computeAndCacheOffset turns the answer into an offset stored under one key in this instance's
 * memory cache. Later calls of either method reuse that offset without a request. Only the offset
 * is cached, so each Date is rebuilt from the current device time.
 */
package com.bosch.de.tt.evlazo.service.repository;

import com.bosch.de.tt.evlazo.cache.CacheItem;
import com.bosch.de.tt.evlazo.cache.memory.MemoryCache;
import com.bosch.de.tt.evlazo.callback.Callback;
import com.bosch.de.tt.evlazo.service.RequestService;
import com.bosch.de.tt.evlazo.util.TimeUtils;

import java.util.Date;

public class DateTimeRepository {
    private static final String CACHE_KEY_DATETIME_OFFSET = "cacheKeyDateTimeOffset";

    public RequestService requestService;
    public MemoryCache cache;

    public DateTimeRepository(RequestService requestService) {
        this.requestService = requestService;
        cache = new MemoryCache();
    }

    public void getDateTime(String gatewayId, Callback<Date> callback) {
        CacheItem<Long> cacheItem = cache.getValue(CACHE_KEY_DATETIME_OFFSET);
        if (cacheItem != null) {
            // A cache hit answers synchronously with no error, on the caller's thread.
            callback.onResult(null, TimeUtils.dateWithSecondsOffset(cacheItem.getValue()));
        } else {
            requestService.getDateTime(gatewayId, (error, value) -> {
                long secondsOffset = computeAndCacheOffset(error, value);
                // After an error the offset is zero, so the caller receives the error together
                // with a date built from a zero offset.
                callback.onResult(error, TimeUtils.dateWithSecondsOffset(secondsOffset));
            });
        }
    }

    public void getDateTimeOffset(String gatewayId, Callback<Long> callback) {
        CacheItem<Long> cacheItem = cache.getValue(CACHE_KEY_DATETIME_OFFSET);
        if (cacheItem != null) {
            callback.onResult(null, cacheItem.getValue());
        } else {
            requestService.getDateTime(gatewayId, (error, value) -> {
                long secondsOffset = computeAndCacheOffset(error, value);
                // After an error the caller receives the error together with an offset of 0.
                callback.onResult(error, secondsOffset);
            });
        }
    }

    /**
     * Caches only an offset the gateway answered; after an error zero is returned and the gateway
     * is asked again next time.
     */
    private long computeAndCacheOffset(com.bosch.de.tt.evlazo.callback.Error error, Date value) {
        long secondsOffset = 0;
        if (error == null) {
            // The device time is read when the answer arrives, so the request's delay ends up
            // inside the offset.
            secondsOffset = TimeUtils.getTimeOffsetInSeconds(value, new Date());
            cache.setValue(new CacheItem<>(secondsOffset), CACHE_KEY_DATETIME_OFFSET);
        }
        return secondsOffset;
    }
}
