/*
 * Named subclass of ScanClickListener that adds no behaviour; the kind passed in decides the
 * action.
 */
package dispatch;

/**
 * Starts the gateway registration from the welcome screen (kind 3); see {@link ScanClickListener}.
 */
public final class RegisterClickListener extends ScanClickListener {
    public RegisterClickListener(Object target, int kind) {
        super(target, kind);
    }
}
