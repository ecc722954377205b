/*
 * Base for read-only lists that can expose a backing array and copy their elements into an array
 * the caller supplies.
 */
package immutable;

import java.util.AbstractList;

/**
 * Base of the read-only lists; changing methods throw UnsupportedOperationException.
 */
public abstract class BaseImmutableList extends AbstractList {

    /** The array the elements are kept in, or null when the list has none of its own. */
    public Object[] internalArray() {
        return null;
    }

    /** First valid slot of {@link #internalArray()}. */
    public int internalArrayStart() {
        // A subclass that returns an array from internalArray must override this and
        // internalArrayEnd, since both throw otherwise.
        throw new UnsupportedOperationException();
    }

    /** Slot after the last valid one of {@link #internalArray()}. */
    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements to the start of destination and returns how many were copied. */
    public int copyIntoArray(Object[] destination) {
        int size = size();
        for (int i = 0; i < size; i++) {
            // destination needs at least size() slots. Slots past size are left as they were.
            destination[i] = get(i);
        }
        return size;
    }
}
