/*
 * Base for read-only sets. It adds a copy into an array in iteration order and a list view built
 * from a snapshot array.
 */
package immutable;

import java.util.AbstractSet;

/**
 * Base of the read-only sets; changing methods throw UnsupportedOperationException.
 */
public abstract class BaseImmutableSet extends AbstractSet {

    /** Copies the elements to the start of destination and returns how many were copied. */
    public int copyIntoArray(Object[] destination) {
        int i = 0;
        for (Object element : this) {
            // destination must have room for every element. The returned count is the number of
            // slots written.
            destination[i++] = element;
        }
        return i;
    }

    /** The elements as a read-only list, in iteration order. */
    public BaseImmutableList asList() {
        Object[] elements = toArray();
        return new RegularImmutableList(elements, elements.length);
    }
}
