/*
 * Fetches document lists and texts through a fallback chain. The online value provider comes
 * first; for texts, the last copy saved in storage comes next and the offline provider last. An
 * Assembler turns the JSON responses into models. Subclasses supply the storage keys through
 * documentKey and getLastCheckedTimestampKey.
 */
package com.bosch.tt.privacypolicy.core;

import com.bosch.tt.privacypolicy.core.util.Assembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.Response;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public abstract class TTBaseProvider {
    
    private ValueProvider offlineProvider;
    private ValueProvider onlineProvider;
    /**
     * Public, so TTProvider saves and reads acceptance entries in this same storage.
     */
    public Storage storage;
    private Assembler assembler;
    
    public TTBaseProvider(ValueProvider offlineProvider, ValueProvider onlineProvider,
                          Storage storage, Assembler assembler) {
        
        this.offlineProvider = offlineProvider;
        this.onlineProvider = onlineProvider;
        this.storage = storage;
        this.assembler = assembler;
    }
    
    public List<Country> getAvailableCountries(List<Country> countries) {
        
        List<? extends Model> documents = getAvailableDocuments();
        LinkedList<Country> availableCountries = new LinkedList<>();
        if (documents == null) {
            return availableCountries;
        }
        
        for (Model model : documents) {
            for (Country country : countries) {
                // A match needs the upper-cased code to equal the document's country exactly, e.g.
                // "de" matches "DE". The break adds at most one country per document, but two
                // documents for the same country add that country twice.
                if (country.getCode().toUpperCase().equals(model.getCountry())) {
                    availableCountries.add(country);
                    break;
                }
            }
        }
        return availableCountries;
    }
    
    /**
     * Online first, then offline; null when both fail, which getAvailableCountries treats as an
     * empty document list.
     */
    public List<? extends Model> getAvailableDocuments() {
        
        Response response = onlineProvider.getAvailableDocuments();
        if (response.isSuccess()) {
            return assembler.modelsFromJSON(response.getJson());
        }
        response = offlineProvider.getAvailableDocuments();
        if (response.isSuccess()) {
            return assembler.modelsFromJSON(response.getJson());
        }
        return null;
    }
    
    public abstract String documentKey(String country, String language);
    
    public TextModel getDocument(String country, String language) {
        
        Response response = onlineProvider.getDocument(country, language);
        if (response.isSuccess()) {
            // Only successful online results are saved, so the stored copy is always the latest
            // text fetched online.
            storage.save(documentKey(country, language), response.getJson());
            // Records when the text was last fetched online, in milliseconds since the epoch;
            // getLastCheckedTimestamp reads this value back.
            storage.save(getLastCheckedTimestampKey(country, language), String.valueOf(System.currentTimeMillis()));
            return assembler.textModelFromJSON(response.getJson());
        } else {
            // The saved online copy is tried before the offline provider.
            String saved = storage.get(documentKey(country, language));
            if (saved != null) {
                return assembler.textModelFromJSON(saved);
            } else {
                Response bundled = offlineProvider.getDocument(country, language);
                if (bundled.isSuccess()) {
                    return assembler.textModelFromJSON(bundled.getJson());
                }
            }
        }
        // Returns null when no source has a text for this country and language.
        return null;
    }
    
    public abstract String getLastCheckedTimestampKey(String country, String language);
    
    public Date getLastCheckedTimestamp(String country, String language) {
        
        String timestamp = storage.get(getLastCheckedTimestampKey(country, language));
        if (timestamp != null) {
            // The stored value is in milliseconds, as written by the online branch of getDocument.
            return new Date(Long.parseLong(timestamp));
        } else {
            // Returns epoch 0 when the text was never fetched online, so any real check time
            // compares later.
            return new Date(0);
        }
    }
}
