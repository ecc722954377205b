/*
 * Adds a HashMap from key to list entry, so getEntry becomes a hash lookup instead of a list walk;
 * remove clears both structures.
 */
package app.map;

import java.util.HashMap;

public final class IndexedSafeMap<K, V> extends SafeIterableMap<K, V> {
    public HashMap<K, Entry<K, V>> index = new HashMap<>();

    @Override
    public final V remove(K key) {
        // super.remove finds the node through the overridden getEntry, so the index must still
        // hold the key at this point. Removing it from the index first would leave the node
        // linked.
        V val = super.remove(key);
        index.remove(key);
        return val;
    }

    @Override
    public final Entry<K, V> getEntry(K key) {
        return index.get(key);
    }

}
