/*
 * Callback interface with one method that runs when loaded content changes.
 */
package measurement;

/**
 * Told when the content behind a {@link ContentLoader} changed.
 */
public interface ContentListener {

    void onContentChanged();
}
