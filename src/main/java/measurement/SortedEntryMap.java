/*
 * Two-tier map storage: a list holds the first entries and a TreeMap the rest, and a flag makes
 * mutating calls fail. When a list slot opens, removeEntryAt refills the list from the overflow
 * map.
 */
package measurement;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Map whose first entries are kept in a sorted list and the rest in {@link #overflowEntries};
 * it can be made immutable.
 */
public final class SortedEntryMap {
    public final List<Map.Entry> entries = new ArrayList<>();
    public Map overflowEntries = new TreeMap();
    public boolean immutable;

    /**
     * Mutating methods call this first; once immutable is set it throws
     * UnsupportedOperationException.
     */
    public void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Removes the list entry at index and returns its value; the first overflow entry, if any,
     * moves into the list to take its place.
     */
    public Object removeEntryAt(int index) {
        checkMutable();
        Map.Entry removed = entries.remove(index);
        if (!overflowEntries.isEmpty()) {
            Iterator<Map.Entry> iterator = overflowEntries.entrySet().iterator();
            // A TreeMap iterates in ascending key order, so the smallest overflow key moves. It is
            // copied into a SimpleEntry and appended at the list's end before leaving the tree.
            // Example: list [a, b] with overflow {c, d}; removing index 0 leaves list [b, c] and
            // overflow {d}.
            Map.Entry first = iterator.next();
            entries.add(new AbstractMap.SimpleEntry(first.getKey(), first.getValue()));
            iterator.remove();
        }
        return removed.getValue();
    }
}
