package dispatch2;

import callbacks.DispatchCallback;

import dispatch.DispatchEvent;
import dispatch.DispatchRequest;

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
