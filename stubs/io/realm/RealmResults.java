// Stand-in for Realm's RealmResults (in-memory, for running the app under Robolectric).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of stored objects, as returned by queries and held by back-link fields. It is a
 * snapshot taken when it was built.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final List<E> items;

    /**
     * The items are copied once, so the list never changes afterwards, unlike Realm's results,
     * which follow later changes to the data.
     */
    RealmResults(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Returns the first object; throws IndexOutOfBoundsException when there is none.
     */
    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }
}
