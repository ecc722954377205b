/*
 * Builds the arithmetic tables for a binary extension field by repeatedly doubling and reducing by
 * a primitive polynomial, then multiplies and inverts nonzero elements through log and exp
 * lookups. The constructor fills expTable first, derives logTable from it, and then builds the
 * constant zero and one polynomials. The tables are the only state that inverse and multiply read.
 */
package app.galois;

import polynomial.GaloisPolynomial;

public final class GaloisField {
    public static final GaloisField FIELD_4201 = new GaloisField(4201, 4096, 1);  // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField FIELD_1033 = new GaloisField(1033, 1024, 1);  // x^10 + x^3 + 1
    public static final GaloisField FIELD_67 = new GaloisField(67, 64, 1);        // x^6 + x + 1
    public static final GaloisField FIELD_19 = new GaloisField(19, 16, 1);        // x^4 + x + 1
    public static final GaloisField FIELD_285 = new GaloisField(285, 256, 0);     // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField FIELD_301 = new GaloisField(301, 256, 1);     // x^8 + x^5 + x^3 + x^2 + 1

    public static final GaloisField DEFAULT_FIELD = FIELD_301;
    public static final GaloisField ALT_FIELD = FIELD_67;

    public final int[] expTable;
    public final int[] logTable;

    public final GaloisPolynomial zeroPoly;
    public final GaloisPolynomial onePoly;

    public final int primitive;
    public final int size;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        this.expTable = new int[size];
        this.logTable = new int[size];

        // x holds alpha^i. The left shift multiplies by alpha, and once x reaches size the XOR
        // with primitive clears the top bit and reduces. For size 16 and primitive 19 the table
        // runs 1, 2, 4, 8, then 16 becomes (16^19)&15 = 3.
        for (int i = 0, x = 1; i < size; i++) {
            expTable[i] = x;

            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & size - 1;
            }
        }

        // With a primitive polynomial, expTable[size-1] is 1 again, so including it would
        // overwrite log(1)=0. logTable[0] stays 0, and both callers reject 0 before reading it.
        for (int i = 0; i < size - 1; ++i) {
            logTable[expTable[i]] = i;
        }

        this.zeroPoly = new GaloisPolynomial(this, new int[] { 0 });
        this.onePoly = new GaloisPolynomial(this, new int[] { 1 });
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }

        // Returns alpha^(size-1-log a), whose product with alpha^(log a) is alpha^(size-1) = 1.
        // For a = 1 it reads expTable[size-1].
        return expTable[size - logTable[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }

        // Logs add modulo size-1, the order of the nonzero group. In GF(16) above, multiply(2, 8)
        // gives 1 + 3 = 4, and expTable[4] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + "," + size + ")";
    }
}
