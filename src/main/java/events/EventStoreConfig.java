/*
 * Abstract value type for the event store limits, with a DEFAULT instance built by its
 * AutoValue_EventStoreConfig implementation.
 */
package events;

/**
 * Limits of the event store: database size, load batch size, lock timeout, event age and row blob size.
 */
public abstract class EventStoreConfig {

  /** 10 MB database, batches of 200, 10 s lock timeout, events kept one week, 80 KB per row. */
  public static final AutoValue_EventStoreConfig DEFAULT = new AutoValue_EventStoreConfig(
      10 * 1024 * 1024L, 200, 10000, 7L * 24 * 60 * 60 * 1000, 80 * 1024);

  public abstract long getMaxStorageSizeInBytes();

  public abstract int getLoadBatchSize();

  public abstract int getCriticalSectionEnterTimeoutMs();

  public abstract long getEventCleanUpAge();

  public abstract int getMaxBlobByteSizePerRow();
}
