/*
 * Holds one stored event as an immutable value: its numeric id, the transport context it belongs
 * to and the event itself. The constructor rejects null references, so equals, hashCode and
 * toString can use both object fields without null checks.
 */
package events;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

public final class AutoValue_PersistedEvent extends PersistedEvent {

  public final long id;

  public final TransportContext transportContext;

  public final EventInternal event;

  public AutoValue_PersistedEvent(
      long id,
      TransportContext transportContext,
      EventInternal event) {
    this.id = id;
    // Both object fields must be non-null, and a null one fails construction with a
    // NullPointerException that names it. The id may be any long, including zero or a negative
    // value.
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public EventInternal getEvent() {
    return event;
  }

  @Override
  public String toString() {
    return "PersistedEvent{"
        + "id=" + id + ", "
        + "transportContext=" + transportContext + ", "
        + "event=" + event
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any PersistedEvent by comparing ids and calling equals on context and event, so the
    // result depends on those types' own equals.
    if (o instanceof PersistedEvent) {
      PersistedEvent that = (PersistedEvent) o;
      return (this.id == that.getId())
           && (this.transportContext.equals(that.getTransportContext()))
           && (this.event.equals(that.getEvent()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ((int) ((id >>> 32) ^ id));
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= event.hashCode();
    return h$;
  }

}
