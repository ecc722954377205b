/*
 * Imprint metadata plus its body text, exposed through TextModel.
 */
package com.bosch.tt.privacypolicy.core;

public class ImprintDocument extends MetaImprintDocument implements TextModel {

    private String text;

    /**
     * The text comes last in this constructor, while Document takes it before validFrom.
     */
    public ImprintDocument(String id, Integer revision, String name, String legalEntity, String country, String language,
                    String validFrom, String createdOn, String text) {

        super(id, revision, name, legalEntity, country, language, validFrom, createdOn);

        this.text = text;
    }

    @Override
    public String getText() {

        return text;
    }

}
