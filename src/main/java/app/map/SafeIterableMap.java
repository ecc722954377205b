/*
 * Keeps entries in a doubly linked list from head to tail and lets entries be removed while
 * iterators walk that list. remove finds a node, lets every registered iterator move off it, and
 * only then unlinks it. iterator() registers each new ascending iterator in a WeakHashMap, so
 * iterators that are no longer referenced drop out without being removed by hand. equals, hashCode
 * and toString all walk the list through iterator(), so each of those calls also registers a
 * listener.
 */
package app.map;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>>{

    public Entry<K, V> head;
    public Entry<K, V> tail;
    /**
     * Only the keys are read, as a weak set of iterators that remove must notify.
     */
    public WeakHashMap<SupportRemove<K, V>, Boolean> listeners = new WeakHashMap<>();
    /**
     * Count of linked entries; remove decrements it only when the key is found.
     */
    public int size = 0;

    public Entry<K, V> getEntry(K key) {
        Entry<K, V> currentNode = head;
        // Linear scan from head using the stored key's equals. It returns null for a missing key
        // or an empty list, and a null argument simply matches nothing.
        while (currentNode != null && !currentNode.key.equals(key)) {
            currentNode = currentNode.next;
        }
        return currentNode;
    }

    public V remove(K key) {
        Entry<K, V> toRemove = getEntry(key);
        if (toRemove == null) {
            return null;
        }
        size--;
        // Listeners run before unlinking, so the removed node's next and previous links are still
        // intact for them to step past it.
        if (!listeners.isEmpty()) {
            for (SupportRemove<K, V> iter : listeners.keySet()) {
                iter.supportRemove(toRemove);
            }
        }

        // Removing the first node moves head and removing the last moves tail; removing a lone
        // node sets both to null.
        if (toRemove.previous != null) {
            toRemove.previous.next = toRemove.next;
        } else {
            head = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.previous = toRemove.previous;
        } else {
            tail = toRemove.previous;
        }
        // Detaches the removed node so its links no longer point into the list.
        toRemove.next = null;
        toRemove.previous = null;

        return toRemove.value;
    }

    /**
     * Key and value are fixed and only the list links change. hashCode uses the key-XOR-value
     * formula of Map.Entry, while equals accepts only this Entry type.
     */
    public static final class Entry<K, V> implements Map.Entry<K, V> {
        @NonNull public final K key;
        @NonNull public final V value;
        public Entry<K, V> next;
        public Entry<K, V> previous;

        public Entry(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @NonNull
        @Override
        public final K getKey() {
            return key;
        }

        @NonNull
        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) obj;
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }
    }

    public interface SupportRemove<K, V> {
        void supportRemove(@NonNull Entry<K, V> entry);
    }

    /**
     * Walks from start to end inclusive, in a direction each subclass picks through the two
     * abstract steps. next is the entry to return and end is the last entry to visit.
     */
    public static abstract class ListIteratorBase<K, V> implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {

        public Entry<K, V> end;
        public Entry<K, V> next;

        public ListIteratorBase(Entry<K, V> start, Entry<K, V> end) {
            this.end = end;
            this.next = start;
        }

        @Override
        public final void supportRemove(@NonNull Entry<K, V> entry) {
            // If the removed node is the only one left to visit, both fields are cleared and the
            // checks below no longer match, so iteration ends.
            if (end == entry && entry == next) {
                next = null;
                end  = null;
            }

            // Pulls end one step back so the walk stops before the removed node.
            if (end == entry) {
                end = prevInDirection(end);
            }
            if (next == entry) {
                // Steps past the removed node unless it was the last one to visit. Ascending over
                // A, B, C with next = B, removing B sets next to C, which is still reachable
                // because unlinking happens after notification.
                next = next != end && end != null ? nextInDirection(next) : null;
            }
        }

        public abstract Entry<K, V> prevInDirection(Entry<K, V> pair);

        public abstract Entry<K, V> nextInDirection(Entry<K, V> pair);

        @Override
        public final boolean hasNext() {
            return next != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            Entry<K, V> result = next;
            // Returning end, or having a null end, clears next, so hasNext turns false after the
            // final entry.
            next = result != end && end != null ? nextInDirection(result) : null;
            return result;
        }
    }

    /**
     * Walks forward with cursor on the last returned entry. beforeStart means nothing has been
     * returned yet, so the next call reads head as it is at that moment.
     */
    public final class SnapshotIterator implements Iterator<Map.Entry<K, V>>, SupportRemove<K, V> {
        public Entry<K, V> cursor;
        public boolean beforeStart = true;

        @Override
        public final void supportRemove(@NonNull Entry<K, V> entry) {
            if (entry == cursor) {
                // Stepping back lets the following next() land on the removed node's successor
                // once it is unlinked. Removing the first node returns the iterator to before the
                // start, so next() then reads the new head.
                cursor = cursor.previous;
                beforeStart = cursor == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (beforeStart) {
                return head != null;
            }
            return cursor != null && cursor.next != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            if (beforeStart) {
                beforeStart = false;
                cursor = head;
            } else {
                cursor = cursor != null ? cursor.next : null;
            }
            return cursor;
        }
    }

    public static final class AscendingIterator<K, V> extends ListIteratorBase<K, V> {
        public AscendingIterator(Entry<K, V> start, Entry<K, V> end) {
            super(start, end);
        }

        @Override
        public final Entry<K, V> prevInDirection(@NonNull Entry<K, V> entry) {
            return entry.previous;
        }

        @Override
        public final Entry<K, V> nextInDirection(@NonNull Entry<K, V> entry) {
            return entry.next;
        }
    }

    /**
     * Swaps the two steps, so the walk runs toward head and end lies on the head side of start.
     */
    public static final class DescendingIterator<K, V> extends ListIteratorBase<K, V> {
        public DescendingIterator(Entry<K, V> start, Entry<K, V> end) {
            super(start, end);
        }

        @Override
        public final Entry<K, V> prevInDirection(@NonNull Entry<K, V> entry) {
            return entry.next;
        }

        @Override
        public final Entry<K, V> nextInDirection(@NonNull Entry<K, V> entry) {
            return entry.previous;
        }
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Covers the whole list; on an empty map head and tail are null, so hasNext is false at
        // once.
        AscendingIterator<K, V> it = new AscendingIterator<>(head, tail);
        listeners.put(it, false);
        return it;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        // After the size check, entries are compared pairwise in list order, so the same pairs
        // stored in a different order are unequal.
        if (size != map.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<Map.Entry<K, V>> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        // Equality also needs both walks to run out together.
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        // A sum of entry hashes, so unlike equals it does not depend on order.
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("[");
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            b.append(i.next().toString());
            if (i.hasNext()) {
                b.append(", ");
            }
        }
        b.append("]");
        return b.toString();
    }

}
