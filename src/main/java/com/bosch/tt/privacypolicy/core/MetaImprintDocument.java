/*
 * Metadata for one imprint: id, revision, display name, legal entity, country, language, validity
 * start and creation time, exposed through Model.
 */
package com.bosch.tt.privacypolicy.core;

public class MetaImprintDocument implements Model {

    private String id;
    /**
     * Primitive int, so the constructor's Integer argument is unboxed on assignment.
     */
    private int revision;
    private String name;
    private String legalEntity;
    private String country;
    private String language;
    private String validFrom;
    private String createdOn;

    public MetaImprintDocument(String id, Integer revision, String name, String legalEntity, String country, String language, String validFrom, String createdOn) {
        this.id = id;
        // Unboxing here throws NullPointerException when revision is null.
        this.revision = revision;
        this.name = name;
        this.legalEntity = legalEntity;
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

    public String getLegalEntity() {

        return legalEntity;
    }

    public String getName() {

        return name;
    }

    public int getRevision() {

        return revision;
    }

    @Override
    public String getUniqueId() {

        // The unique id is the id alone, so two revisions sharing an id also share a unique id.
        return id;
    }

    public String getValidFrom() {

        return validFrom;
    }

}
