/*
 * Metadata for one privacy-policy document: id, country, language, validity start and creation
 * time, all kept as unparsed strings.
 */
package com.bosch.tt.privacypolicy.core;

public class MetaDocument implements Model {
    
    private String id;
    private String country;
    private String language;
    private String validFrom;
    private String createdOn;
    
    public MetaDocument(String id, String country, String language,
                        String validFrom, String createdOn) {
        this.id = id;
        this.country = country;
        this.language = language;
        this.validFrom = validFrom;
        this.createdOn = createdOn;
    }
    
    @Override
    public String getCountry() {
        
        return country;
    }
    
    public String getCreatedOn() {
        
        return createdOn;
    }
    
    @Override
    public String getId() {
        
        return id;
    }
    
    @Override
    public String getLanguage() {
        
        return language;
    }
    
    @Override
    public String getUniqueId() {
        
        // The plain id also serves as the unique id, while activity metadata uses its revision
        // number instead.
        return id;
    }
    
    public String getValidFrom() {
        
        return validFrom;
    }
}
