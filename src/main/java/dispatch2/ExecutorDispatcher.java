package dispatch2;

import callbacks.DispatchCallback;

import dispatch.DispatchEvent;
import dispatch.DispatchRequest;
import dispatch.DispatchRuntime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import responder.Responder;
import sender.Sender;
import serializer.Serializer;
import events.EventStore;

/**
 * Holds the collaborators and hands each dispatch to the executor as a DispatchTask.
 */
public final class ExecutorDispatcher implements Dispatcher {

  /**
   * The logger is named after DispatchRuntime, so its output appears under that name.
   */
  public static final Logger logger = Logger.getLogger(DispatchRuntime.class.getName());

  public final Executor executor;
  public final Serializer serializer;
  public final Sender sender;
  public final EventStore store;
  public final Responder responder;

  public ExecutorDispatcher(
      Executor executor,
      Serializer serializer,
      Sender sender,
      EventStore store,
      Responder responder) {

    this.executor = executor;
    this.serializer = serializer;
    this.sender = sender;
    this.store = store;
    this.responder = responder;
  }

  /**
   * Returns without waiting for the work. If the executor rejects the task, its exception is
   * thrown here, in the caller's thread.
   */
  @Override
  public void dispatch(final DispatchRequest request, final DispatchEvent event, final DispatchCallback callback) {

    // the actual work runs asynchronously on the executor
    executor.execute(new DispatchTask(this, request, callback, event));
  }


}
