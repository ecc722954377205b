/*
 * Adapts a backing List to ListField. Reads always go straight to that list, and writes do too
 * when the field was built modifiable. The list passed in is kept by reference, not copied.
 */
package measurement;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link ListField} kept in a list; changes throw UnsupportedOperationException when it is not modifiable.
 */
public final class ArrayListField<E> extends AbstractList<E> implements ListField<E> {

    /** The shared empty field, never modifiable. */
    public static final ArrayListField<Object> EMPTY = new ArrayListField<>(new ArrayList<>(0), false);

    private final List<E> list;
    private final boolean modifiable;

    public ArrayListField(List<E> list, boolean modifiable) {
        this.list = list;
        this.modifiable = modifiable;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    private void ensureModifiable() {
        if (!modifiable) {
            // Checked before any change, so the backing list of a read-only field is never
            // touched.
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public E set(int index, E element) {
        // set replaces an element without changing the size, so unlike add and remove it leaves
        // modCount alone.
        ensureModifiable();
        return list.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        ensureModifiable();
        list.add(index, element);
        // Raising modCount makes iterators from AbstractList fail fast after a structural change.
        modCount++;
    }

    @Override
    public E remove(int index) {
        ensureModifiable();
        modCount++;
        return list.remove(index);
    }
}
