/*
 * Static helpers shared by the immutable collections; the private constructor prevents instances.
 */
package collect;

/**
 * Index checks and hash spreading for the immutable collections.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** Returns index when it is within 0 to size - 1, else throws IndexOutOfBoundsException. */
    public static int checkElementIndex(int index, int size) {
        // Size is checked before index, so a negative size raises IllegalArgumentException rather
        // than an index error.
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        // For size 3, indices 0 to 2 pass, while 3 and -1 throw.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /**
     * Mixes the bits of a hash code so keys whose hash codes differ only in high bits still land
     * in different buckets of a power-of-two table.
     */
    public static int smear(int hashCode) {
        // Multiplies, rotates the product left by 15 bits, then multiplies again; int overflow
        // wraps silently and is part of the mixing.
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
