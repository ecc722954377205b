// Stand-in for Realm's RealmMigration (in-memory, for running the app under Robolectric).
package io.realm;

/**
 * Moves stored data from an older schema version to the configured one. It is run when a Realm
 * is opened with a configuration whose schema version is higher than the one last opened under
 * the same name in this process.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
