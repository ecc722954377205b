package dispatch2;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Dispatches events for requests.
 */
public interface Dispatcher {


  /**
   * Dispatches the given event for the given request.
   *
   *
   * @param request the request
   * @param event the event
   * @param callback the callback
   */
  void dispatch(TransportContext request, EventInternal event, TransportScheduleCallback callback);
}
