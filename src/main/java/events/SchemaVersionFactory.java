/*
 * Supplies a fixed schema version through the provider interface, and get returns the integer 4
 * boxed as an Integer.
 */
package events;

import inject.SingleProvider;

public final class SchemaVersionFactory implements SingleProvider {

  @Override
  public Object get() {
    return 4;
  }

  public static final class InstanceHolder {
    public static final SchemaVersionFactory INSTANCE = new SchemaVersionFactory();
  }
}
