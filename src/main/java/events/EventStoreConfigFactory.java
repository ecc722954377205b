/*
 * Supplies the shared default EventStoreConfig through the provider interface. get returns
 * EventStoreConfig.DEFAULT and throws NullPointerException rather than ever returning null.
 */
package events;

import inject.SingleProvider;

/** Provides the default EventStoreConfig. */
public final class EventStoreConfigFactory implements SingleProvider {

  @Override
  public Object get() {
    AutoValue_EventStoreConfig config = EventStoreConfig.DEFAULT;
    if (config == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return config;
  }

  public static final class InstanceHolder {
    public static final EventStoreConfigFactory INSTANCE = new EventStoreConfigFactory();
  }
}
