/*
 * Adds the body text to activity consent metadata, so TTBaseProvider.getDocument can return an
 * activity consent as a TextModel.
 */
package com.bosch.tt.privacypolicy.core;

public class ActivityDocument extends MetaActivityDocument implements TextModel {
    
    private String text;
    
    public ActivityDocument(String activityId, Integer revision, String name, String country,
                            String language, String validFrom,
                            String timestamp, String text) {
        
        super(activityId, revision, name, country, language, validFrom, timestamp);
        
        // The text is stored as given, and null is kept as null.
        this.text = text;
    }
    
    @Override
    public String getText() {
        
        return text;
    }
}
