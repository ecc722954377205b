// Stand-in for Play Billing's SkuDetails (com.android.billingclient:billing): a product described
// by a JSON object with at least "productId" and "type".
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library class also has getters for price, title and description; this stub has none of them.
 */
public final class SkuDetails {

    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }
}
