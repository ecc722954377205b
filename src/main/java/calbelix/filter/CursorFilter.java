/*
 * Filters suggestions by running a cursor query for the typed text on the filter's worker thread,
 * then handing the resulting cursor to the owning adapter on the UI thread. The owner is cast to
 * CursorSuggestions and to CursorHolder, so it must be both.
 */
package calbelix.filter;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import suggestions.CursorSuggestions;

public final class CursorFilter extends Filter {
    public CursorFilter(CursorSource owner) {
        this.owner = owner;
    }

    public CursorSource owner;

    @Override
    public final FilterResults performFiltering(final CharSequence constraint) {
        CursorSuggestions adapter = (CursorSuggestions) owner;
        String query = (constraint == null) ? "" : constraint.toString();
        Cursor cursor = null;
        // The query runs only while the anchor view and its window are both visible; otherwise the
        // result is empty.
        if (adapter.anchorView.getVisibility() == (View.VISIBLE) &&
                adapter.anchorView.getWindowVisibility() == (View.VISIBLE)) {
            try {
                cursor = adapter.queryCursor(adapter.source, query);
                if (cursor != null) {
                    // The count itself is unused; only the call on the cursor matters here
                    cursor.getCount();
                }
            } catch (RuntimeException ex) {
                // A failing query is treated like no match, so the result count is 0 instead of an
                // error.
                cursor = null;
            }
        }

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;

    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        CursorSource adapter = owner;
        Cursor oldCursor = ((CursorHolder) adapter).cursor;
        // The adapter's cursor is replaced only when a new cursor arrived and it differs from the
        // current one; an empty result leaves the current suggestions in place.
        if (results.values != null && results.values != oldCursor) {
            Cursor c = (Cursor) results.values;
            ((CursorSuggestions) adapter).changeCursor(c);
        }
    }

    /**
     * Empty marker type, used only to type the owner reference.
     */
    public interface CursorSource {
    }

    @Override
    public final CharSequence convertResultToString(Object res) {
        CursorSource adapter = owner;
        Cursor cursor = (Cursor) res;
        return ((CursorSuggestions) adapter).convertToString(cursor);
    }
}
