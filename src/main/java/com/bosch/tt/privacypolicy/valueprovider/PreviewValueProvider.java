/*
 * Points HttpValueProvider at the preview server, so callers supply only the application
 * identifier.
 */
package com.bosch.tt.privacypolicy.valueprovider;

public class PreviewValueProvider extends HttpValueProvider {

    private static final String PREVIEW_SERVER_URL = "https://legal.docs-portal-preview.example";

    public PreviewValueProvider(String leanIX) {
        super(PREVIEW_SERVER_URL, leanIX);
    }
}
