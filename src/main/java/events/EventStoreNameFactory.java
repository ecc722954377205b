/*
 * Supplies a fixed event store name through the provider interface, and every call to get returns
 * the same constant string.
 */
package events;

import inject.SingleProvider;

public final class EventStoreNameFactory implements SingleProvider {

  @Override
  public Object get() {
    return "com.google.android.datatransport.events";
  }

  public static final class InstanceHolder {
    public static final EventStoreNameFactory INSTANCE = new EventStoreNameFactory();
  }
}
