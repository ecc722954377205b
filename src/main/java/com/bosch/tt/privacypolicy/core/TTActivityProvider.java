/*
 * Specializes the consent provider for one activity: it builds the storage keys under which the
 * consent text, its last-checked time and each user's acceptance are saved.
 */
package com.bosch.tt.privacypolicy.core;

import com.bosch.tt.privacypolicy.core.util.Assembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public class TTActivityProvider extends TTProvider {
    
    private static final String TT_ACTIVITY_CONSENT = "TTActivityConsent";
    private static final String ACCEPTED = "accepted";
    private static final String CONSENT = "consent";
    private static final String LAST_CHECKED_TIMESTAMP = "last_checked_timestamp";
    
    private String activityId;
    
    public TTActivityProvider(String activityId, ValueProvider offlineProvider, ValueProvider onlineProvider,
                              Storage storage, Assembler assembler) {
        
        super(offlineProvider, onlineProvider, storage, assembler);
        this.activityId = activityId;
    }
    
    @Override
    public String acceptKey(String userPseudonym) {
        
        // For example, activityId "a1" and pseudonym "u" give "TTActivityConsent/a1/accepted/u".
        return TT_ACTIVITY_CONSENT + "/" + activityId + "/" + ACCEPTED + "/" + userPseudonym;
    }
    
    @Override
    public String documentKey(String country, String language) {
        
        // For example, country "DE" and language "de" give "TTActivityConsent/a1/consent/DE_de".
        return TT_ACTIVITY_CONSENT + "/" + activityId + "/" + CONSENT + "/" + country + "_" + language;
    }
    
    @Override
    public String getLastCheckedTimestampKey(String country, String language) {
        
        // This is the document key plus a suffix, so the timestamp entry has its own key and does
        // not overwrite the stored text.
        return TT_ACTIVITY_CONSENT + "/" + activityId + "/" + CONSENT + "/" + country + "_" + language
                + "/" + LAST_CHECKED_TIMESTAMP;
    }
}
