// Stand-in for Realm's RealmQuery (in-memory, for running the app under Robolectric).
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the stored objects of one class. Conditions are combined with AND.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> type;
    private final List<String> paths = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    /**
     * Matches objects whose field equals the value. The field name may be a dotted path through
     * links, lists and back-links, e.g. "gateway.gatewayId"; a path through a list matches when
     * any element matches.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty field name required.");
        }
        // The field name is not checked here; an unknown field throws only while rows are matched,
        // and not at all when the class has no stored objects, whereas Realm rejects it while the
        // query is built.
        paths.add(fieldName);
        values.add(value);
        return this;
    }

    /** Returns the first matching object in insertion order, or null if there is none. */
    public E findFirst() {
        List<E> found = find(true);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Returns every matching object in insertion order. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(find(false));
    }

    private List<E> find(boolean firstOnly) {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (RealmObject row : Realm.rowsOf(type)) {
                if (matchesAll(row)) {
                    found.add(type.cast(row));
                    if (firstOnly) {
                        break;
                    }
                }
            }
        }
        return found;
    }

    private boolean matchesAll(RealmObject row) {
        for (int i = 0; i < paths.size(); i++) {
            if (!matches(row, paths.get(i).split("\\."), 0, values.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(Object object, String[] path, int index, Object expected) {
        if (object == null) {
            return false;
        }
        Object value = Realm.readField(object, path[index]);
        if (index == path.length - 1) {
            return expected == null ? value == null : expected.equals(value);
        }
        if (value instanceof Iterable) {
            for (Object element : (Iterable<?>) value) {
                if (matches(element, path, index + 1, expected)) {
                    return true;
                }
            }
            return false;
        }
        return matches(value, path, index + 1, expected);
    }
}
