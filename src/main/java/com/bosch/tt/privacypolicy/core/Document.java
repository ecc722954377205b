/*
 * Privacy-policy metadata plus its body text; TTPrivacyProvider.getDocument casts the assembled
 * result to this type.
 */
package com.bosch.tt.privacypolicy.core;

public class Document extends MetaDocument implements TextModel {
    
    private String text;
    
    public Document(String id, String country, String language,
                    String text, String validFrom, String createdOn) {
        
        super(id, country, language, validFrom, createdOn);
        
        this.text = text;
    }
    
    @Override
    public String getText() {
        
        return text;
    }
}
