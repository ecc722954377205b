/*
 * Points HttpValueProvider at the production server, so callers supply only the application
 * identifier.
 */
package com.bosch.tt.privacypolicy.valueprovider;

public class ProductionValueProvider extends HttpValueProvider {

    private static final String PRODUCTION_SERVER_URL = "https://legal.docs-portal.example";

    public ProductionValueProvider(String leanIX) {
        super(PRODUCTION_SERVER_URL, leanIX);
    }
}
