/*
 * Maps int keys to objects with two parallel arrays sorted by key, so lookups binary-search the
 * first size slots. put appends in place when the key is larger than the last one, and otherwise
 * hands off to insert, which shifts entries to keep the order. Slots holding the DELETED marker
 * count as absent. When needsGc is set, compact squeezes those slots out, and size, valueAt and
 * toString run it first so that indices cover only live entries. Arrays grow through one rounding
 * loop that picks a byte size of a power of two minus 12, then divides it by 4.
 */
package app.collections;

import util.AngleUtils;

public final class SparseObjectArray<E> implements Cloneable
{
    /**
     * Marker stored in values to mean a removed entry; get, insert and compact compare against it
     * by identity.
     */
    public static final Object DELETED = new Object();
    /**
     * When true, values may hold DELETED markers that compact must remove before positions can be
     * relied on.
     */
    public boolean needsGc = false;
    /**
     * Only the first size entries count, and they stay in ascending order.
     */
    public int[] keys;
    public int size;
    public Object[] values;

    public SparseObjectArray()
    {
        this(10);
    }

    public SparseObjectArray(int capacity)
    {
        if (capacity == 0)
        {
            keys = AngleUtils.EMPTY_INTS;
            values = AngleUtils.EMPTY_OBJECTS;
        }
        else
        {
            // round the capacity up to an ideal allocation size
            int byteSize = capacity * 4;
            // Example: capacity 10 gives 40 bytes. 2^4-12=4 and 2^5-12=20 are too small, and
            // 2^6-12=52 fits, so there are 52/4 = 13 slots. If no candidate fits, the byte size is
            // kept unchanged.
            for (int bit = 4; bit < 32; bit++)
            {
                int candidate = (1 << bit) - 12;
                if (byteSize <= candidate)
                {
                    byteSize = candidate;
                    break;
                }
            }
            capacity = byteSize / 4;
            keys = new int[capacity];
            values = new Object[capacity];
        }
    }

    @SuppressWarnings("unchecked")
    public final void put(int key, E value)
    {
        // A key not above the current last key may already exist or belong in the middle, so
        // insert places it by binary search; only larger keys can be appended.
        if (size != 0 && key <= keys[size - 1])
        {
            insert(key, value);
            return;
        }
        if (needsGc && size >= keys.length)
            compact();
        int pos = size;
        if (pos >= keys.length)
        {
            // round the new length up to an ideal allocation size
            int newLen = (pos + 1) * 4;
            for (int bit = 4; bit < 32; bit++)
            {
                int candidate = (1 << bit) - 12;
                if (newLen <= candidate)
                {
                    newLen = candidate;
                    break;
                }
            }
            newLen = newLen / 4;
            int nkeys[] = new int[newLen];
            Object nvalues[] = new Object[newLen];
            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);
            keys = nkeys;
            values = nvalues;
        }
        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final SparseObjectArray<E> clone()
    {
        SparseObjectArray<E> clone = null;
        try
        {
            clone = (SparseObjectArray<E>) super.clone();
            // The arrays are cloned so that structural changes to either map stay separate; the
            // value objects themselves are shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw new AssertionError(cnse);
        }

        return clone;
    }

    public final void compact()
    {
        int nextInsertPosition = 0;
        int len = size;
        int nkeys[] = keys;
        Object nvalues[] = values;
        // Moves each live entry down over removed ones, keeping key order, and nulls the vacated
        // value slot so the array no longer holds that object.
        for (int i = 0; i < len; ++i)
        {
            Object value = nvalues[i];
            if (value == DELETED)
                continue;
            if (i != nextInsertPosition)
            {
                nkeys[nextInsertPosition] = nkeys[i];
                nvalues[nextInsertPosition] = value;
                nvalues[i] = null;
            }
            ++nextInsertPosition;
        }
        needsGc = false;
        size = nextInsertPosition;
    }

    public final Object get(int key, Integer valueIfKeyNotFound)
    {
        // A negative result means the key is absent, and a DELETED slot is reported the same way.
        int i = AngleUtils.binarySearch(size, key, keys);
        if (i < 0 || values[i] == DELETED)
            return valueIfKeyNotFound;
        else
            return values[i];
    }

    public final void insert(int key, E value)
    {
        int i = AngleUtils.binarySearch(size, key, keys);
        if (i >= 0)
        {
            values[i] = value;
            return;
        }
        // A negative search result is the complement of the insertion point. If that slot holds
        // DELETED, it lies between the key's neighbours and can be reused without shifting
        // anything.
        i = ~i;
        if (i < size && values[i] == DELETED)
        {
            keys[i] = key;
            values[i] = value;
            return;
        }
        if (needsGc && size >= keys.length)
        {
            compact();
            // Compaction moves entries, so the insertion point found earlier is stale and has to
            // be searched again.
            i = ~AngleUtils.binarySearch(size, key, keys);
        }
        if (size >= keys.length)
        {
            // round the new length up to an ideal allocation size
            int n = (size + 1) * 4;
            for (int bit = 4; bit < 32; bit++)
            {
                int candidate = (1 << bit) - 12;
                if (n <= candidate)
                {
                    n = candidate;
                    break;
                }
            }
            n = n / 4;
            int nkeys[] = new int[n];
            Object nvalues[] = new Object[n];
            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);
            keys = nkeys;
            values = nvalues;
        }
        // Shifts everything from the insertion point one slot to the right to open a gap, which
        // keeps the keys ascending.
        int n = size - i;
        if (n != 0)
        {
            System.arraycopy(keys, i, keys, i + 1, n);
            System.arraycopy(values, i, values, i + 1, size - i);
        }
        keys[i] = key;
        values[i] = value;
        ++size;
    }


    public final int size()
    {
        if (needsGc)
            compact();

        return size;
    }

    @SuppressWarnings("unchecked")
    public final E valueAt(int index)
    {
        // After compaction, index counts live entries only, from 0 to size()-1.
        if (needsGc)
            compact();

        return (E) values[index];
    }

    @Override
    public final String toString()
    {
        if (size() <= 0)
            return "{}";
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++)
        {
            if (i > 0)
                buffer.append(", ");
            if (needsGc)
            {
                compact();
            }
            int key = keys[i];
            buffer.append(key);
            buffer.append('=');
            E value = valueAt(i);
            // A map that contains itself prints a placeholder instead of recursing without end.
            if (value != this)
                buffer.append(value);
            else
                buffer.append("(this Map)");
        }
        buffer.append('}');
        return buffer.toString();
    }
}
