/*
 * Holds an immutable set of event store limits and settings as five final fields. The constructor
 * sets each field once, and each getter returns it unchanged. Value semantics come from equals and
 * hashCode, which both use all five fields, and toString lists the fields by name.
 */
package events;

public final class AutoValue_EventStoreConfig extends EventStoreConfig {

  public final long maxStorageSizeInBytes;

  public final int loadBatchSize;

  public final int criticalSectionEnterTimeoutMs;

  public final long eventCleanUpAge;

  public final int maxBlobByteSizePerRow;

  /**
   * Stores each argument as given with no range checks, so zero or negative sizes and timeouts are
   * accepted here.
   */
  public AutoValue_EventStoreConfig(
      long maxStorageSizeInBytes,
      int loadBatchSize,
      int criticalSectionEnterTimeoutMs,
      long eventCleanUpAge,
      int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public long getMaxStorageSizeInBytes() {
    return maxStorageSizeInBytes;
  }

  @Override
  public int getLoadBatchSize() {
    return loadBatchSize;
  }

  @Override
  public int getCriticalSectionEnterTimeoutMs() {
    return criticalSectionEnterTimeoutMs;
  }

  @Override
  public long getEventCleanUpAge() {
    return eventCleanUpAge;
  }

  @Override
  public int getMaxBlobByteSizePerRow() {
    return maxBlobByteSizePerRow;
  }

  @Override
  public String toString() {
    return "EventStoreConfig{"
        + "maxStorageSizeInBytes=" + maxStorageSizeInBytes + ", "
        + "loadBatchSize=" + loadBatchSize + ", "
        + "criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs + ", "
        + "eventCleanUpAge=" + eventCleanUpAge + ", "
        + "maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any EventStoreConfig, not only this class, and reads the other object through its
    // getters, so two configs are equal exactly when all five values match.
    if (o instanceof EventStoreConfig) {
      EventStoreConfig that = (EventStoreConfig) o;
      return (this.maxStorageSizeInBytes == that.getMaxStorageSizeInBytes())
           && (this.loadBatchSize == that.getLoadBatchSize())
           && (this.criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs())
           && (this.eventCleanUpAge == that.getEventCleanUpAge())
           && (this.maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before mixing in each field, so field order changes the result. A long
    // is folded to an int by xoring its high and low halves: for example, 2^32 + 5 gives 1 ^ (2^32
    // + 5) = 2^32 + 4, which casts to 4.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ((int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes));
    h$ *= 1000003;
    h$ ^= loadBatchSize;
    h$ *= 1000003;
    h$ ^= criticalSectionEnterTimeoutMs;
    h$ *= 1000003;
    h$ ^= ((int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge));
    h$ *= 1000003;
    h$ ^= maxBlobByteSizePerRow;
    return h$;
  }

}
