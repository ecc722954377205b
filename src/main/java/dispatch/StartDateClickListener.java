/*
 * Named subclass of ScanClickListener that adds no behaviour; the kind passed in decides the
 * action.
 */
package dispatch;

/**
 * Opens the CAN holiday mode start date picker (kind 1); see {@link ScanClickListener}.
 */
public final class StartDateClickListener extends ScanClickListener {
    public StartDateClickListener(Object target, int kind) {
        super(target, kind);
    }
}
