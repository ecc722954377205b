/*
 * Walks a SortedEntryMap in two phases: its entries list by index, then its overflow map through
 * an iterator created on first use.
 */
package measurement;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates over the entries of a SortedEntryMap: first its array entries, then its overflow entries.
 */
public final class MapEntryIterator implements Iterator {
	public int position;
	public boolean canRemove;
	public Iterator<Map.Entry> overflowIterator;
	public final SortedEntryMap owner;

	public MapEntryIterator(SortedEntryMap owner) {
		this.owner = owner;
		// Starts at -1 so the first next() pre-increments to index 0.
		position = -1;
	}

	@Override
	public final boolean hasNext() {
		return position + 1 < owner.entries.size() || !owner.overflowEntries.isEmpty() && getOverflowIterator().hasNext();
	}

	@Override
	public final Object next() {
		canRemove = true;
		return ++position < owner.entries.size() ? (Map.Entry)owner.entries.get(position) : (Map.Entry) getOverflowIterator().next();
	}

	@Override
	public final void remove() {
		if (!canRemove) {
			throw new IllegalStateException("remove() was called before next()");
		} else {
			canRemove = false;
			owner.checkMutable();
			if (position < owner.entries.size()) {
				// Removal shifts later entries left, so position steps back: removing at 2 sets
				// position 1, and next() then returns the entry moved into index 2.
				owner.removeEntryAt(position--);
			} else {
				getOverflowIterator().remove();
			}
		}
	}

	public final Iterator<Map.Entry> getOverflowIterator() {
		if (overflowIterator == null) {
			overflowIterator = owner.overflowEntries.entrySet().iterator();
		}
		return overflowIterator;
	}
}
