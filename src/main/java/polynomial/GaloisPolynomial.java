/*
 * Polynomial with coefficients in a GaloisField. The constructor strips leading zeros, so the
 * first coefficient is nonzero unless the polynomial is zero.
 */
package polynomial;

import app.galois.GaloisField;

/**
 * Polynomial over a {@link GaloisField}; coefficients run from the highest degree down to the constant.
 */
public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * Leading zero coefficients are dropped, so the zero polynomial is stored as { 0 }.
     */
    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            // An empty array has no constant term and is rejected.
            throw new IllegalArgumentException();
        }
        this.field = field;
        int firstNonZero = 0;
        // The scan stops at the last index, so an all-zero array keeps one zero: {0, 0, 0} becomes
        // {0}, and {0, 3, 1} becomes {3, 1}.
        while (firstNonZero < coefficients.length - 1 && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == 0) {
            // When nothing is dropped, the caller's array is kept as it is, so later writes to it
            // change this polynomial.
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
        }
    }
}
