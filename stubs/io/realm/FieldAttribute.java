// Stand-in for Realm's FieldAttribute (in-memory, for running the app under Robolectric).
package io.realm;

/**
 * Extra properties of a field added through the migration schema API.
 */
public enum FieldAttribute {
    /**
     * Realm also defines INDEXED and REQUIRED.
     */
    PRIMARY_KEY
}
