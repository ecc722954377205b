/*
 * Checked exception that carries only a message, with no cause attached.
 */
package app.push;

/**
 * Thrown when a push registration cannot be built, e.g. while no push token exists yet.
 */
public class PushException extends Exception {

    public PushException(String message) {
        super(message);
    }
}
