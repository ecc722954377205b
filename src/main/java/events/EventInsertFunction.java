package events;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.decoder.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Inserts an event into the event store. The same class also reads modules of a bit matrix
 * whose data regions are extracted for the matching symbol version.
 */
public final class EventInsertFunction implements SQLiteEventStore.Function {

  // The event store, or the extracted data region matrix.
  public final Object storeOrMappingMatrix;
  // The transport context, or the matrix recording which modules have been read.
  public final Object contextOrReadMatrix;
  // The event, or the symbol version.
  public final Object eventOrVersion;

  /**
   * Event-store form: apply casts the three fields back to store, context and event, so apply must
   * only run on objects built here.
   */
  public EventInsertFunction(
      SQLiteEventStore eventStore, TransportContext transportContext, EventInternal event) {
    this.storeOrMappingMatrix = eventStore;
    this.contextOrReadMatrix = transportContext;
    this.eventOrVersion = event;
  }

  @Override
  public Object apply(Object o) {

    SQLiteEventStore eventStore = (SQLiteEventStore) this.storeOrMappingMatrix;
    TransportContext transportContext = (TransportContext) this.contextOrReadMatrix;
    EventInternal event = (EventInternal) this.eventOrVersion;
    SQLiteDatabase db = (SQLiteDatabase) o;

    // Size is measured on eventStore.getDatabase(), not on db; e.g. 1000 pages of 4096 bytes give
    // 4,096,000 bytes.
    long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count")
        .simpleQueryForLong();
    long pageSize = eventStore.getDatabase().compileStatement("PRAGMA page_size")
        .simpleQueryForLong();
    long dbSize = pageCount * pageSize;

    // At or above the limit nothing is written, not even a new context, and -1 is returned.
    if (dbSize >= eventStore.config.getMaxStorageSizeInBytes()) {
      return -1L;
    }

    // Look up the ID of the stored transport context, or insert a new record and use its ID.
    long contextId;
    Long existingId = SQLiteEventStore.getTransportContextId(db, transportContext);
    if (existingId != null) {
      contextId = existingId;
    } else {
      // A new context starts with next_request_ms 0; extras are stored as Base64 text only when
      // present.
      ContentValues cv = new ContentValues();
      cv.put("backend_name", transportContext.getBackendName());
      cv.put("priority", PriorityMapping.toInt(transportContext.getPriority()));
      cv.put("next_request_ms", 0);
      if (transportContext.getExtras() != null) {
        cv.put("extras",
                Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
      }
      contextId = db.insert("transport_contexts", null, cv);
    }

    int maxBlobByteSizePerRow = eventStore.config.getMaxBlobByteSizePerRow();
    byte[] payloadBytes = event.getEncodedPayload().getBytes();
    // A payload exactly as long as the limit is still stored inline.
    boolean inline = payloadBytes.length <= maxBlobByteSizePerRow;

    // Store the event and get its ID from the database.
    ContentValues eventValues = new ContentValues();
    eventValues.put("context_id", contextId);
    eventValues.put("transport_name", event.getTransportName());
    eventValues.put("timestamp_ms", event.getEventMillis());
    eventValues.put("uptime_ms", event.getUptimeMillis());
    eventValues.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
    eventValues.put("code", event.getCode());
    eventValues.put("num_attempts", 0);
    eventValues.put("inline", inline);
    // A chunked event keeps an empty payload here; its bytes go to event_payloads.
    eventValues.put("payload", inline ? payloadBytes : new byte[0]);
    long newEventId = db.insert("events", null, eventValues);

    if (!inline) {
      // If the payload is not inlined, store it in chunks of the max blob byte size, the last
      // chunk holding the rest.
      int chunkCount = (int) Math.ceil(((double) payloadBytes.length) / maxBlobByteSizePerRow);
      for (int chunk = 1; chunk <= chunkCount; chunk++) {
        byte[] chunkBytes =
            Arrays.copyOfRange(
                payloadBytes,
                (chunk - 1) * maxBlobByteSizePerRow,
                Math.min(chunk * maxBlobByteSizePerRow, payloadBytes.length));
        ContentValues payloadValues = new ContentValues();
        payloadValues.put("event_id", newEventId);
        payloadValues.put("sequence_num", chunk);
        payloadValues.put("bytes", chunkBytes);
        db.insert("event_payloads", null, payloadValues);
      }
    }

    // Insert an event_metadata record for each metadata entry.
    for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
      ContentValues metadataValues = new ContentValues();
      metadataValues.put("event_id", newEventId);
      metadataValues.put("name", (String) entry.getKey());
      metadataValues.put("value", (String) entry.getValue());
      db.insert("event_metadata", null, metadataValues);
    }

    return newEventId;
  }

  /**
   * Matrix form: height must be even and within 8 to 144, width even, and both must equal one
   * Version's symbol size; otherwise FormatException.
   */
  public EventInsertFunction(BitMatrix bitMatrix) throws FormatException {
    int height = bitMatrix.getHeight();
    if (height >= 8 && height <= 144) {
      int oddHeight = height & 1;
      if (oddHeight == 0) {
        int width = bitMatrix.getWidth();
        // Height parity is already known here, so only the width can fail.
        if (oddHeight != 0 || (width & 1) != 0) {
          throw FormatException.getFormatInstance();
        }
        // The version whose symbol size is height x width; FormatException when there is none.
        Version version = Version.getVersionForDimensions(height, width);
        int symbolSizeRows = version.getSymbolSizeRows();
        int symbolSizeColumns = version.getSymbolSizeColumns();
        eventOrVersion = version;
        if (bitMatrix.getHeight() != symbolSizeRows) {
          throw new IllegalArgumentException("Dimension of bitMarix must match the version size");
        }
        int dataRegionSizeRows = ((Version) eventOrVersion).getDataRegionSizeRows();
        int dataRegionSizeColumns = ((Version) eventOrVersion).getDataRegionSizeColumns();
        // Whole data regions per direction, e.g. a 32 x 32 symbol with 14 x 14 regions has 2
        // x 2 regions and a 28 x 28 mapping matrix.
        int numDataRegionsRow = symbolSizeRows / dataRegionSizeRows;
        int numDataRegionsColumn = symbolSizeColumns / dataRegionSizeColumns;
        // Copy the data regions without the alignment patterns around them.
        BitMatrix mappingMatrix = new BitMatrix(
            numDataRegionsColumn * dataRegionSizeColumns, numDataRegionsRow * dataRegionSizeRows);
        for (int dataRegionRow = 0; dataRegionRow < numDataRegionsRow; dataRegionRow++) {
          int rowOffset = dataRegionRow * dataRegionSizeRows;
          for (int dataRegionColumn = 0; dataRegionColumn < numDataRegionsColumn; dataRegionColumn++) {
            int columnOffset = dataRegionColumn * dataRegionSizeColumns;
            for (int i = 0; i < dataRegionSizeRows; i++) {
              // Each region sits inside a one-module border, hence the step of size + 2 and
              // the offset of 1; e.g. with 14-row regions, region row 1 starts reading at
              // row 17.
              int readRow = (dataRegionSizeRows + 2) * dataRegionRow + 1 + i;
              int writeRow = rowOffset + i;
              for (int j = 0; j < dataRegionSizeColumns; j++) {
                if (bitMatrix.get((dataRegionSizeColumns + 2) * dataRegionColumn + 1 + j, readRow)) {
                  mappingMatrix.set(columnOffset + j, writeRow);
                }
              }
            }
          }
        }
        this.storeOrMappingMatrix = mappingMatrix;
        // The read matrix has the mapping matrix's size and starts all clear; readModule
        // marks each module it visits.
        contextOrReadMatrix = new BitMatrix(
            ((BitMatrix) this.storeOrMappingMatrix).getWidth(),
            ((BitMatrix) this.storeOrMappingMatrix).getHeight());
        return;
      }
    }
    throw FormatException.getFormatInstance();
  }

  /**
   * Reads one module, wrapping negative coordinates around the matrix, and marks it as read.
   */
  public boolean readModule(int row, int column, int numRows, int numColumns) {
    // & binds looser than +, so the shift is 4 - ((numRows + 4) & 7); e.g. numRows 10 gives 14 & 7
    // = 6 and a column shift of -2.
    if (row < 0) {
      row += numRows;
      column += 4 - (numRows + 4 & 7);
    }
    // This check runs after the row wrap, so a column pushed below zero by that shift is wrapped
    // too.
    if (column < 0) {
      column += numColumns;
      row += 4 - (numColumns + 4 & 7);
    }
    ((BitMatrix) contextOrReadMatrix).set(column, row);
    return ((BitMatrix) storeOrMappingMatrix).get(column, row);
  }

  /**
   * Reads the eight modules of a standard character placed at the given position into one value.
   */
  public int readUtah(int row, int column, int numRows, int numColumns) {
    // The first module read becomes bit 7 and the last bit 0, so the result is 0 to 255; e.g. only
    // (row, column) set gives 1.
    int rowMinus2 = row - 2;
    int columnMinus2 = column - 2;
    int value = (readModule(rowMinus2, columnMinus2, numRows, numColumns) ? 1 : 0) << 1;
    int columnMinus1 = column - 1;
    value = (readModule(rowMinus2, columnMinus1, numRows, numColumns) ? value | 1 : value) << 1;
    int rowMinus1 = row - 1;
    value = (readModule(rowMinus1, columnMinus2, numRows, numColumns) ? value | 1 : value) << 1;
    value = (readModule(rowMinus1, columnMinus1, numRows, numColumns) ? value | 1 : value) << 1;
    value = (readModule(rowMinus1, column, numRows, numColumns) ? value | 1 : value) << 1;
    value = (readModule(row, columnMinus2, numRows, numColumns) ? value | 1 : value) << 1;
    value = (readModule(row, columnMinus1, numRows, numColumns) ? value | 1 : value) << 1;
    return readModule(row, column, numRows, numColumns) ? value | 1 : value;
  }

}
