/*
 * Imprint provider: it stores texts under keys prefixed "imprints/" with no application id. It
 * extends TTBaseProvider directly, so it has no acceptance tracking.
 */
package com.bosch.tt.privacypolicy.core;

import com.bosch.tt.privacypolicy.core.util.Assembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public class TTImprintProvider extends TTBaseProvider {

    private final static String TT_IMPRINT = "imprints/";
    private static final String LAST_CHECKED_TIMESTAMP = "last_checked_timestamp";

    public TTImprintProvider(ValueProvider offlineProvider, ValueProvider onlineProvider,
                             Storage storage, Assembler assembler) {

        super(offlineProvider, onlineProvider, storage, assembler);
    }

    @Override
    public String documentKey(String country, String language) {

        // For example, "DE" and "de" give "imprints/DE_de"; the prefix already ends with a slash.
        return TT_IMPRINT + country + "_" + language;
    }

    @Override
    public String getLastCheckedTimestampKey(String country, String language) {

        // For example, "imprints/DE_de/last_checked_timestamp".
        return TT_IMPRINT + country + "_" + language + "/" + LAST_CHECKED_TIMESTAMP;
    }

}
