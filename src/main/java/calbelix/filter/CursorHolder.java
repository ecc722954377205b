/*
 * Base for the adapter side of a cursor filter; it keeps the cursor currently shown in a public
 * field that stays null until it is set.
 */
package calbelix.filter;

import android.database.Cursor;

/**
 * Adapter side of a {@link CursorFilter}: holds the cursor currently shown.
 */
public abstract class CursorHolder implements CursorFilter.CursorSource {
    public Cursor cursor;
}
