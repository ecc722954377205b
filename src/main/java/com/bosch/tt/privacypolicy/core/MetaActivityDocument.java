/*
 * Metadata for one revision of an activity consent text, exposed through Model so that providers
 * can list it and match it by country.
 */
package com.bosch.tt.privacypolicy.core;

public class MetaActivityDocument implements Model {
    
    private String activityId;
    /**
     * Boxed, so it can hold null, but getUniqueId calls toString on it and then throws
     * NullPointerException.
     */
    private Integer revision;
    private String name;
    private String country;
    private String language;
    private String validFrom;
    private String timestamp;
    
    public MetaActivityDocument(String activityId, Integer revision, String name, String country,
                                String language, String validFrom, String timestamp) {
        this.activityId = activityId;
        this.revision = revision;
        this.name = name;
        this.country = country;
        this.language = language;
        this.validFrom = validFrom;
        this.timestamp = timestamp;
    }
    
    @Override
    public String getCountry() {
        
        return country;
    }
    
    @Override
    public String getId() {
        
        // Returns the activity id, so every revision of one activity reports the same id.
        return activityId;
    }
    
    @Override
    public String getLanguage() {
        
        return language;
    }
    
    public String getName() {
        
        return name;
    }
    
    public Integer getRevision() {
        
        return revision;
    }
    
    public String getTimestamp() {
        
        return timestamp;
    }
    
    @Override
    public String getUniqueId() {
        
        // The revision number as text is the unique id, e.g. revision 3 gives "3".
        return revision.toString();
    }
    
    public String getValidFrom() {
        
        return validFrom;
    }
}
