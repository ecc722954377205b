/*
 * Implements Dispatcher by handing each dispatch call to an injected Executor as a DispatchTask
 * that carries this dispatcher, the context, the callback and the event, so dispatch returns
 * without doing the work itself. The five collaborators are fixed at construction and held in
 * public final fields, where a task holding the dispatcher reference can reach them.
 */
package dispatch2;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import events.EventStore;

public final class ExecutorDispatcher implements Dispatcher {

  /**
   * The logger is named after TransportRuntime, so its output appears under that name.
   */
  public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

  /**
   * The executor decides the threading: a direct executor would run the task on the caller's
   * thread, a pooled one on a worker.
   */
  public final Executor executor;
  public final BackendRegistry serializer;
  public final WorkScheduler sender;
  public final EventStore store;
  public final SynchronizationGuard responder;

  public ExecutorDispatcher(
      Executor executor,
      BackendRegistry serializer,
      WorkScheduler sender,
      EventStore store,
      SynchronizationGuard responder) {

    this.executor = executor;
    this.serializer = serializer;
    this.sender = sender;
    this.store = store;
    this.responder = responder;
  }

  /**
   * The callback is handed to the task rather than invoked here, so this method never reports an
   * outcome itself.
   */
  @Override
  public void dispatch(final TransportContext request, final EventInternal event, final TransportScheduleCallback callback) {

    // the actual work runs asynchronously on the executor
    executor.execute(new DispatchTask(this, request, callback, event));
  }


}
