/*
 * Common base holding an id and a title for each system info list entry.
 */
package com.bosch.de.tt.evlazo.mvc.info.systeminfo;

/**
 * Base of the system info list entries (section headers and value rows); the id identifies an
 * entry across refreshes and equality decides whether it has to be rebound.
 */
public abstract class SystemInfoListItem {

    protected final String id;

    protected final String title;

    protected SystemInfoListItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Both methods are abstract, so every subclass must supply them, and equal entries must have
     * equal hash codes.
     */
    @Override
    public abstract boolean equals(Object otherObject);

    @Override
    public abstract int hashCode();
}
