package app.dialog;

/**
 * Marker for the listeners a dialog fragment reports its result to.
 */
public interface DialogListener {
}
