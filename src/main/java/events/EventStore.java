package events;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

import java.io.Closeable;
import java.util.List;

/**
 * Persistent storage of events, grouped by their {@link TransportContext}.
 */
public interface EventStore extends Closeable {

  /**
   * Persist an event along with its {@link TransportContext}.
   *
   * @param transportContext the context of the event.
   * @param event the event to persist.
   * @return the persisted event.
   */
  AutoValue_PersistedEvent persist(TransportContext transportContext, EventInternal event);

  /**
   * Return the stored transport contexts.
   */
  List loadContexts();

  /**
   * Return the persisted events that have the given context.
   *
   * @param transportContext which context's events to load.
   */
  Iterable<PersistedEvent> loadEvents(TransportContext transportContext);

  /**
   * Return if there's any event with the given {@link TransportContext}.
   */
  boolean hasEvents(TransportContext transportContext);

  /**
   * Store the time of the next request for a context.
   *
   * @param nextRequestMs The time of the next request in milliseconds.
   * @param transportContext The context to store the request time for.
   */
  void recordNextRequest(long nextRequestMs, TransportContext transportContext);

  /**
   * Get the time of the next request for a context.
   *
   * @param transportContext The context to get the next request time for.
   */
  long nextRequestTime(TransportContext transportContext);

  /**
   * Returns a count of the number of events in the event store.
   */
  int count();

  /** Delete a list of persisted events. */
  void deleteEvents(Iterable<PersistedEvent> persistedEvents);

  /**
   * Batch version of {@link #persist(TransportContext, EventInternal)}.
   */
  void persistAll(Iterable<PersistedEvent> events);
}
