/*
 * Checked exception that carries only a message string.
 */
package app.galois;

public final class GaloisFieldException extends Exception {

    public GaloisFieldException(String message) {
        super(message);
    }
}
