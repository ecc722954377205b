package events;

import com.google.auto.value.AutoValue;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

/**
 * An immutable persisted event: its id, its transport context and the event itself.
 */
@AutoValue
public abstract class PersistedEvent {

  /** return the id of the event. */
  public abstract long getId();

  /** return the context of the event. */
  public abstract TransportContext getTransportContext();

  /** return the event. */
  public abstract EventInternal getEvent();
}
