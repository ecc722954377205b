// Stand-in for Realm's Realm class (in-memory, for running the app under Robolectric).
package io.realm;

import android.content.Context;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An open handle on the in-memory store. The store is shared by every instance in the process:
 * objects are kept per class, and storing an object keeps a managed copy of it (and of the
 * objects it links to), upserted by its @PrimaryKey field.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Guards every static member below. */
    static final Object LOCK = new Object();

    /**
     * Objects are kept per class only, so every configuration name shares one set of data and none
     * of it reaches disk, unlike Realm, where each named file holds its own data.
     */
    private static final Map<Class<?>, List<RealmObject>> STORE = new LinkedHashMap<>();
    static final Map<String, RealmObjectSchema> SCHEMAS = new HashMap<>();
    private static final Map<String, Long> OPENED_VERSIONS = new HashMap<>();
    private static final Map<Class<?>, List<Field>> PERSISTED_FIELDS = new HashMap<>();
    private static final Map<Class<?>, List<Field>> BACKLINK_FIELDS = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static int openTransactions;

    private boolean closed;
    private boolean inTransaction;

    private Realm() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (LOCK) {
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    /**
     * Opens the store with the default configuration. The first open under a name records its
     * schema version; a later open with a higher version runs the configured migration first.
     */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (defaultConfiguration == null) {
                throw new IllegalStateException("Call Realm.init(Context) before opening a Realm.");
            }
            String name = defaultConfiguration.getName();
            long version = defaultConfiguration.getSchemaVersion();
            Long opened = OPENED_VERSIONS.get(name);
            if (opened != null && opened > version) {
                throw new IllegalArgumentException("Provided schema version " + version
                        + " is less than last set version " + opened + ".");
            }
            if (opened != null && opened < version) {
                RealmMigration migration = defaultConfiguration.getMigration();
                if (migration == null) {
                    throw new IllegalStateException("Migration is required to go from schema version "
                            + opened + " to " + version + ".");
                }
                // The migration runs under the process-wide lock but outside any write
                // transaction, unlike Realm, which runs it inside one.
                migration.migrate(new DynamicRealm(), opened, version);
            }
            OPENED_VERSIONS.put(name, version);
            // This always returns a new instance, unlike Realm, which hands back one
            // reference-counted instance per thread and configuration; closing one handle here
            // never affects another.
            return new Realm();
        }
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Runs the transaction as one write: if it throws, the store is put back as it was before and
     * the exception is rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        // Any thread may use any instance here, whereas Realm throws when an instance is used from
        // a thread other than the one that opened it.
        synchronized (LOCK) {
            Snapshot snapshot = new Snapshot();
            inTransaction = true;
            openTransactions++;
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                snapshot.restore();
                throw e;
            } finally {
                inTransaction = false;
                openTransactions--;
            }
        }
    }

    /** Stores a copy of the object; throws if an object with its primary key is already stored. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return store(object, false);
    }

    /** Stores a copy of the object, updating the stored one with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store(object, true);
    }

    public void insertOrUpdate(RealmObject object) {
        store(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        checkWrite();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        for (RealmObject object : objects) {
            store(object, true);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(this, type);
    }

    /** Removes every stored object of every class. */
    public void deleteAll() {
        checkWrite();
        synchronized (LOCK) {
            for (List<RealmObject> rows : STORE.values()) {
                rows.clear();
            }
        }
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E store(E object, boolean update) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (LOCK) {
            if (!update && !(object.managed && isStored(object))) {
                // Only the top-level object's key is checked, so linked objects whose key is
                // already stored are updated in place, whereas Realm's copyToRealm rejects those
                // as well.
                Field key = primaryKeyField(object.getClass());
                if (key != null) {
                    Object value = get(key, object);
                    if (findByKey(rows(object.getClass()), key, value) != null) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value
                                + " (" + object.getClass().getSimpleName() + ")");
                    }
                }
            }
            E stored = (E) persist(object, new IdentityHashMap<>());
            refreshBacklinks();
            return stored;
        }
    }

    /**
     * Returns the stored copy of source: the stored object itself, the stored object with the same
     * primary key, or a new one. Its fields are then set from source, with linked objects and list
     * elements persisted the same way.
     */
    private static RealmObject persist(RealmObject source, Map<RealmObject, RealmObject> done) {
        RealmObject target = done.get(source);
        if (target != null) {
            return target;
        }
        Class<?> type = source.getClass();
        List<RealmObject> rows = rows(type);
        // An already stored object maps to itself, but its fields are still set again below, so
        // its list fields become new RealmList copies; Realm returns an already managed object
        // unchanged.
        if (source.managed && containsSame(rows, source)) {
            target = source;
        } else {
            Field key = primaryKeyField(type);
            target = key == null ? null : findByKey(rows, key, get(key, source));
            if (target == null) {
                target = newInstance(type);
                target.managed = true;
                rows.add(target);
            }
        }
        done.put(source, target);
        for (Field field : persistedFields(type)) {
            set(field, target, persistValue(get(field, source), done));
        }
        return target;
    }

    private static Object persistValue(Object value, Map<RealmObject, RealmObject> done) {
        if (value instanceof RealmObject) {
            return persist((RealmObject) value, done);
        }
        if (value instanceof List) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : (List<?>) value) {
                copy.add(persistValue(element, done));
            }
            return copy;
        }
        return value;
    }

    /** Sets every back-link field of every stored object to its owners in the store. */
    private static void refreshBacklinks() {
        for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
            for (Field field : backlinkFields(entry.getKey())) {
                Class<?> ownerType = elementType(field);
                Field ownerField = findField(ownerType, field.getAnnotation(LinkingObjects.class).value());
                for (RealmObject row : entry.getValue()) {
                    List<RealmObject> owners = new ArrayList<>();
                    for (RealmObject owner : rows(ownerType)) {
                        if (linksTo(get(ownerField, owner), row)) {
                            owners.add(owner);
                        }
                    }
                    set(field, row, new RealmResults<>(owners));
                }
            }
        }
    }

    private static boolean linksTo(Object value, RealmObject target) {
        if (value == target) {
            return true;
        }
        return value instanceof List && containsSame((List<?>) value, target);
    }

    static void deleteStored(RealmObject object) {
        synchronized (LOCK) {
            if (!object.managed) {
                throw new IllegalStateException("Object is not managed by Realm, so it cannot be removed.");
            }
            // This is true while any instance has a transaction open, whereas Realm requires the
            // object's own Realm to be in one.
            if (openTransactions == 0) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
            List<RealmObject> rows = rows(object.getClass());
            if (!removeSame(rows, object)) {
                throw new IllegalStateException("Object is no longer valid to operate on.");
            }
            // Links to the removed object are cleared, as the store no longer has it.
            for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
                for (Field field : persistedFields(entry.getKey())) {
                    for (RealmObject row : entry.getValue()) {
                        Object value = get(field, row);
                        if (value == object) {
                            set(field, row, null);
                        } else if (value instanceof List) {
                            while (removeSame((List<?>) value, object)) {
                                // removes every occurrence
                            }
                        }
                    }
                }
            }
            refreshBacklinks();
        }
    }

    static boolean isStored(RealmObject object) {
        synchronized (LOCK) {
            List<RealmObject> rows = STORE.get(object.getClass());
            return rows != null && containsSame(rows, object);
        }
    }

    static List<RealmObject> rowsOf(Class<?> type) {
        synchronized (LOCK) {
            List<RealmObject> rows = STORE.get(type);
            return rows == null ? Collections.<RealmObject>emptyList() : new ArrayList<>(rows);
        }
    }

    static List<RealmObject> rowsBySimpleName(String className) {
        synchronized (LOCK) {
            List<RealmObject> found = new ArrayList<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
                if (entry.getKey().getSimpleName().equals(className)) {
                    found.addAll(entry.getValue());
                }
            }
            return found;
        }
    }

    static boolean hasStoredClass(String className) {
        synchronized (LOCK) {
            for (Class<?> type : STORE.keySet()) {
                if (type.getSimpleName().equals(className)) {
                    return true;
                }
            }
            return false;
        }
    }

    static Object readField(Object object, String fieldName) {
        return get(findField(object.getClass(), fieldName), object);
    }

    static void writeField(Object object, String fieldName, Object value) {
        set(findField(object.getClass(), fieldName), object, value);
    }

    private static List<RealmObject> rows(Class<?> type) {
        List<RealmObject> rows = STORE.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            STORE.put(type, rows);
        }
        return rows;
    }

    private static RealmObject findByKey(List<RealmObject> rows, Field key, Object value) {
        for (RealmObject row : rows) {
            Object rowValue = get(key, row);
            if (value == null ? rowValue == null : value.equals(rowValue)) {
                return row;
            }
        }
        return null;
    }

    private static boolean containsSame(List<?> list, Object object) {
        for (Object element : list) {
            if (element == object) {
                return true;
            }
        }
        return false;
    }

    private static boolean removeSame(List<?> list, Object object) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    private static RealmObject newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName() + ": it needs a no-argument constructor", e);
        }
    }

    private static Field primaryKeyField(Class<?> type) {
        for (Field field : persistedFields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** Instance fields of the model class and its superclasses below RealmObject, back-links excluded. */
    private static List<Field> persistedFields(Class<?> type) {
        List<Field> fields = PERSISTED_FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Field field : modelFields(type)) {
                if (!field.isAnnotationPresent(LinkingObjects.class)) {
                    fields.add(field);
                }
            }
            PERSISTED_FIELDS.put(type, fields);
        }
        return fields;
    }

    private static List<Field> backlinkFields(Class<?> type) {
        List<Field> fields = BACKLINK_FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Field field : modelFields(type)) {
                if (field.isAnnotationPresent(LinkingObjects.class)) {
                    fields.add(field);
                }
            }
            BACKLINK_FIELDS.put(type, fields);
        }
        return fields;
    }

    private static List<Field> modelFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + type.getSimpleName() + ".");
    }

    /** The element class of a RealmResults&lt;X&gt; back-link field. */
    private static Class<?> elementType(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        throw new IllegalStateException("Back-link field " + field.getName() + " must be declared as RealmResults<X>.");
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored rows and their field values at the start of a transaction. */
    private static final class Snapshot {
        private final Map<Class<?>, List<RealmObject>> rows = new LinkedHashMap<>();
        private final Map<RealmObject, Object[]> values = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
                rows.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                List<Field> fields = persistedFields(entry.getKey());
                for (RealmObject row : entry.getValue()) {
                    Object[] saved = new Object[fields.size()];
                    for (int i = 0; i < saved.length; i++) {
                        Object value = get(fields.get(i), row);
                        saved[i] = value instanceof List ? new ArrayList<>((List<?>) value) : value;
                    }
                    values.put(row, saved);
                }
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            STORE.clear();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : rows.entrySet()) {
                STORE.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            for (Map.Entry<RealmObject, Object[]> entry : values.entrySet()) {
                List<Field> fields = persistedFields(entry.getKey().getClass());
                Object[] saved = entry.getValue();
                for (int i = 0; i < saved.length; i++) {
                    Object value = saved[i];
                    if (value instanceof List) {
                        RealmList<Object> list = new RealmList<>();
                        list.addAll((List<Object>) value);
                        value = list;
                    }
                    set(fields.get(i), entry.getKey(), value);
                }
            }
            refreshBacklinks();
        }
    }
}
