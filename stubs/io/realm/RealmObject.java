// Stand-in for Realm's RealmObject (in-memory, for running the app under Robolectric).
package io.realm;

/**
 * Base class of the stored model classes. An object built by the app is unmanaged; the copies
 * kept in the store (returned by copyToRealm and by queries) are managed.
 */
public abstract class RealmObject {

    /** True for the copies held by the store, false for objects built by the app. */
    boolean managed;

    /**
     * An unmanaged object is always valid; a managed one is valid while it is still stored.
     */
    public boolean isValid() {
        // Closing the Realm is ignored here; Realm reports false once the owning Realm is closed.
        return !managed || Realm.isStored(this);
    }

    /**
     * Removes this managed object from the store; links to it from other stored objects are
     * cleared. Must run inside a write transaction.
     */
    public void deleteFromRealm() {
        Realm.deleteStored(this);
    }
}
