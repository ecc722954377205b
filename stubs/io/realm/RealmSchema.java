// Stand-in for Realm's RealmSchema (in-memory, for running the app under Robolectric).
package io.realm;

/**
 * The classes known to the store: those created through this schema and those that have had
 * objects stored. Classes are named by their simple class name.
 */
public class RealmSchema {

    RealmSchema() {
    }

    /** Returns the schema of the class, or null when the store does not know it. */
    public RealmObjectSchema get(String className) {
        synchronized (Realm.LOCK) {
            // A model class that has no stored objects and was never created here gives null,
            // unlike Realm, whose schema lists every model class.
            RealmObjectSchema schema = Realm.SCHEMAS.get(className);
            if (schema == null && Realm.hasStoredClass(className)) {
                schema = new RealmObjectSchema(className);
                Realm.SCHEMAS.put(className, schema);
            }
            return schema;
        }
    }

    /** Adds a new class; throws if the store already knows one with that name. */
    public RealmObjectSchema create(String className) {
        synchronized (Realm.LOCK) {
            if (get(className) != null) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            RealmObjectSchema schema = new RealmObjectSchema(className);
            Realm.SCHEMAS.put(className, schema);
            return schema;
        }
    }
}
