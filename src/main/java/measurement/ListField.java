/*
 * List interface that also tells whether the list may be changed in place.
 */
package measurement;

import java.util.List;

/**
 * Repeated field of a message; an unmodifiable one must be copied before it is changed.
 */
public interface ListField<E> extends List<E> {

    boolean isModifiable();
}
