/*
 * Runnable that schedules one event. It looks up the backend registered under the request's
 * backend name, lets that backend decorate the event, then stores it and schedules an upload
 * inside the responder's critical section. The callback always gets exactly one call: null on
 * success, or the failure.
 */
package dispatch2;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.logging.Level;

/**
 * The work of one {@link ExecutorDispatcher#dispatch} call: the event is decorated by its
 * backend, stored and scheduled for upload inside the critical section; the callback learns the
 * outcome.
 */
final class DispatchTask implements Runnable {
    final ExecutorDispatcher dispatcher;
    final TransportContext request;
    final TransportScheduleCallback callback;
    final EventInternal event;

    DispatchTask(ExecutorDispatcher dispatcher, TransportContext request, TransportScheduleCallback callback,
                 EventInternal event) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            TransportBackend backend = dispatcher.serializer.get(request.getBackendName());
            // An unknown backend is reported to the callback as an IllegalArgumentException and is
            // never thrown.
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", request.getBackendName());
                ExecutorDispatcher.logger.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
                return;
            }
            final EventInternal decorated = backend.decorate(event);
            // persist and schedule both run inside one critical section, with persist first.
            dispatcher.responder.runCriticalSection(() -> {
                dispatcher.store.persist(request, decorated);
                dispatcher.sender.schedule(request, 1);
                return null;
            });
            // Reached only when the critical section returned without throwing.
            callback.onSchedule(null);
        } catch (Exception e) {
            // Any exception from decorate, the store or the scheduler is logged and then passed to
            // the callback.
            ExecutorDispatcher.logger.log(Level.WARNING, "Error scheduling event " + e.getMessage(), e);
            callback.onSchedule(e);
        }
    }
}
