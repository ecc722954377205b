// Stand-in for Realm's DynamicRealm (in-memory, for running the app under Robolectric).
package io.realm;

/**
 * The Realm handed to a migration; it only gives access to the schema.
 */
public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
