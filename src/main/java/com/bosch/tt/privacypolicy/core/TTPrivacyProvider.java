/*
 * Privacy-policy provider scoped by the leanIX value. It builds the storage keys for the policy
 * text, its last-checked time and each user's acceptance. It also narrows the base return types to
 * Document and MetaDocument.
 */
package com.bosch.tt.privacypolicy.core;

import com.bosch.tt.privacypolicy.core.util.Assembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

import java.util.List;

public class TTPrivacyProvider extends TTProvider {
    
    private static final String TT_PRIVACY_POLICY = "TTPrivacyPolicy";
    private static final String DOCUMENT = "document";
    private static final String ACCEPTED = "accepted";
    private static final String LAST_CHECKED_TIMESTAMP = "last_checked_timestamp";
    
    private String leanIX;
    
    public TTPrivacyProvider(String leanIX, ValueProvider offlineProvider, ValueProvider onlineProvider,
                             Storage storage, Assembler assembler) {
        
        super(offlineProvider, onlineProvider, storage, assembler);
        
        this.leanIX = leanIX;
    }
    
    @Override
    public String acceptKey(String userPseudonym) {
        
        // For example, leanIX "x" and pseudonym "u" give "TTPrivacyPolicy/x/accepted/u".
        return TT_PRIVACY_POLICY + "/" + leanIX + "/" + ACCEPTED + "/" + userPseudonym;
    }
    
    @Override
    public String documentKey(String country, String language) {
        
        // For example, "TTPrivacyPolicy/x/document/DE_de".
        return TT_PRIVACY_POLICY + "/" + leanIX + "/" + DOCUMENT + "/" + country + "_" + language;
    }
    
    @Override
    public Document getDocument(String country, String language) {
        
        // The cast succeeds only when the assembler yields a Document; a null result passes
        // through as null.
        return (Document) super.getDocument(country, language);
    }
    
    @Override
    public String getLastCheckedTimestampKey(String country, String language) {
        
        // This is the document key plus a suffix, e.g.
        // "TTPrivacyPolicy/x/document/DE_de/last_checked_timestamp".
        return TT_PRIVACY_POLICY + "/" + leanIX + "/" + DOCUMENT + "/" + country + "_" + language
                + "/" + LAST_CHECKED_TIMESTAMP;
    }
    
    @Override
    public List<MetaDocument> getAvailableDocuments() {
        
        // This is an unchecked cast of the whole list, and the elements are not inspected; null
        // from the base passes through.
        return (List<MetaDocument>) super.getAvailableDocuments();
    }
}
