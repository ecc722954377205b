// Stand-in for Realm's RealmObjectSchema (in-memory, for running the app under Robolectric).
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Schema of one stored class. Added fields are only recorded: the stored objects are plain Java
 * objects whose fields come from their class.
 */
public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final String className;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        // A repeated field name silently replaces the earlier entry here, whereas Realm throws
        // IllegalArgumentException for a field that already exists.
        fields.put(fieldName, fieldType.getName());
        List<FieldAttribute> list = Arrays.asList(attributes);
        if (list.contains(FieldAttribute.PRIMARY_KEY)) {
            if (primaryKey != null) {
                throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
            }
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema elementSchema) {
        fields.put(fieldName, "RealmList<" + elementSchema.className + ">");
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, objectSchema.className);
        return this;
    }

    /** Applies the function to every stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        for (RealmObject row : Realm.rowsBySimpleName(className)) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }
}
