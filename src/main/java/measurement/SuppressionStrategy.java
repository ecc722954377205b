/*
 * Subclasses decide how addSuppressed records a second exception against the main one.
 */
package measurement;

/**
 * Decides what happens to an exception suppressed while another one is being thrown.
 */
public abstract class SuppressionStrategy {

    public abstract void addSuppressed(Throwable mainThrowable, Throwable suppressedThrowable);
}
