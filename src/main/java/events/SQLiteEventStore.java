/*
 * Wraps an SQLiteOpenHelper together with the store limits. getTransportContextId finds the stored
 * row of a transport context by backend name, integer priority and Base64-encoded extras.
 */
package events;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

/**
 * Event store kept in an SQLite database, with its limits in {@link #config}.
 */
public final class SQLiteEventStore {

  public final SQLiteOpenHelper schemaManager;
  public final EventStoreConfig config;

  public SQLiteEventStore(SQLiteOpenHelper schemaManager, EventStoreConfig config) {
    this.schemaManager = schemaManager;
    this.config = config;
  }

  public SQLiteDatabase getDatabase() {
    // Goes through the helper, which may create or upgrade the database on first use.
    return schemaManager.getWritableDatabase();
  }

  /**
   * Returns the row id of the stored transport context with the same backend, priority and
   * extras, or null when it isn't stored yet.
   */
  public static Long getTransportContextId(SQLiteDatabase db, TransportContext transportContext) {
    StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
    String[] selectionArgs;
    String backendName = transportContext.getBackendName();
    // Priority is compared as its integer mapping, turned into text for the query argument.
    String priority = String.valueOf(PriorityMapping.toInt(transportContext.getPriority()));
    if (transportContext.getExtras() != null) {
      selection.append(" and extras = ?");
      // Extras are compared in the same Base64 DEFAULT form, so the stored column must use that
      // encoding too.
      selectionArgs = new String[] {backendName, priority,
          Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT)};
    } else {
      // In SQL, "= ?" never matches NULL, so absent extras need "is null".
      selection.append(" and extras is null");
      selectionArgs = new String[] {backendName, priority};
    }
    Cursor cursor = db.query("transport_contexts", new String[] {"_id"}, selection.toString(),
        selectionArgs, null, null, null);
    try {
      // Only the first matching row is read; no match returns null, boxed as a Long.
      return cursor.moveToNext() ? cursor.getLong(0) : null;
    } finally {
      // Closing in finally releases the cursor even when reading throws.
      cursor.close();
    }
  }

  /** A step run against the database or a cursor. */
  public interface Function<T, U> {
    U apply(T input);
  }
}
