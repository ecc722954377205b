/*
 * Adds per-user acceptance on top of TTBaseProvider: accept stores the current time in
 * milliseconds under acceptKey, and the getters read that entry back.
 */
package com.bosch.tt.privacypolicy.core;

import com.bosch.tt.privacypolicy.core.util.Assembler;
import com.bosch.tt.privacypolicy.storage.Storage;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

import java.util.Date;

public abstract class TTProvider extends TTBaseProvider {
    
    public TTProvider(ValueProvider offlineProvider, ValueProvider onlineProvider,
                      Storage storage, Assembler assembler) {
        
        super(offlineProvider, onlineProvider, storage, assembler);
    }
    
    public abstract String acceptKey(String userPseudonym);
    
    public void accept(String userPseudonym) {
        
        // Accepting again overwrites the earlier time.
        storage.save(acceptKey(userPseudonym), String.valueOf(System.currentTimeMillis()));
    }
    
    public Date getTimestampOfConsent(String userPseudonym) {
        
        String timestamp = storage.get(acceptKey(userPseudonym));
        if (timestamp != null) {
            return new Date(Long.parseLong(timestamp));
        } else {
            // Returns epoch 0 when the user never accepted.
            return new Date(0);
        }
    }
    
    public Boolean isAccepted(String userPseudonym) {
        
        String timestamp = storage.get(acceptKey(userPseudonym));
        // A stored "0" counts as not accepted, which matches the epoch-0 default above; a
        // non-numeric value throws NumberFormatException.
        return timestamp != null && Long.parseLong(timestamp) != 0;
    }
}
