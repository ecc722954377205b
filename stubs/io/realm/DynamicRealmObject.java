// Stand-in for Realm's DynamicRealmObject (in-memory, for running the app under Robolectric).
package io.realm;

/**
 * Accesses the fields of a stored object by name, as used by migration transforms.
 */
public class DynamicRealmObject {

    private final Object target;

    DynamicRealmObject(Object target) {
        this.target = target;
    }

    public String getString(String fieldName) {
        return (String) Realm.readField(target, fieldName);
    }

    public void setString(String fieldName, String value) {
        Realm.writeField(target, fieldName, value);
    }
}
