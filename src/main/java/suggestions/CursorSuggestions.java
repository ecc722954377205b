/*
 * Suggestion adapter whose subclasses supply the query and the row-to-text conversion;
 * changeCursor swaps the cursor held in CursorHolder and closes the one it replaces.
 */
package suggestions;

import android.app.SearchableInfo;
import android.database.Cursor;
import android.view.View;

import calbelix.filter.CursorHolder;

/**
 * Search-suggestion adapter that a {@link calbelix.filter.CursorFilter} queries while its anchor view is shown.
 */
public abstract class CursorSuggestions extends CursorHolder {
    public View anchorView;
    public SearchableInfo source;

    /** Returns the suggestions for the query, or null when there are none. */
    public abstract Cursor queryCursor(SearchableInfo source, String query);

    /** Text put into the query field when a suggestion row is chosen. */
    public abstract CharSequence convertToString(Cursor cursor);

    /** Shows the new cursor and closes the one it replaces. */
    public void changeCursor(Cursor newCursor) {
        Cursor old = cursor;
        // Passing the cursor already held does nothing, so a cursor that is still shown is never
        // closed.
        if (newCursor == old) {
            return;
        }
        // The new cursor is stored before the old one is closed. A null new cursor just clears the
        // field and closes the old one.
        cursor = newCursor;
        if (old != null) {
            old.close();
        }
    }
}
