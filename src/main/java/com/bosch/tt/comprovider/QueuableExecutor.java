package com.bosch.tt.comprovider;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.logging.Logger;

/**
 * queueable executor is a pausable executor that has a list of message that contain the action elements.
 * the commands must be added to the queue, from which they are then executed one at a time.
 */
public abstract class QueuableExecutor extends PausableExecutor {

    private static final Logger LOGGER = Logger.getLogger("QueuableExecutor");
    /**
     * At most one message executes at a time; null means idle and the next add starts execution.
     */
    private Message executingMessage;
    private ConcurrentLinkedDeque<Message> queue = new ConcurrentLinkedDeque<>();

    private void clearExecutingMessage() {
        // Detaching the watch listener keeps a late onFinish from starting another message twice.
        this.executingMessage.setWatchMessageListener(null);
        this.executingMessage = null;
    }

    /**
     * executes the next message (the oldest queued write, else the first GET) and sets it to the
     * executing message attribute.
     */
    private synchronized void executeNextMessage() {
        if (this.queue.size() > 0) {
            // Writes added with addFirst sit at the head newest first, so the last of that run is
            // taken and writes run in the order they were added.
            Message next = this.queue.getFirst();
            for (Message element : this.queue) {
                if (element instanceof GetMessage) {
                    break;
                }
                next = element;
            }
            this.executingMessage = next;
            // call removeMessage function to remove the executing message from the queue.
            this.removeMessage(this.executingMessage);
            // send() returns once the call is handed off; the next message starts only from
            // onFinish.
            this.send();
        }
    }

    private void onErrorNotification(Message message, String errorJson) {
        // Queued messages with the same identifier get the same error and are dropped, so a
        // failing URI is not retried for them.
        Iterator<Message> iterator = this.queue.iterator();
        while (iterator.hasNext()) {
            Message element = iterator.next();
            // Matches on identifier only, whatever the type; a queued PUT for the same URI gets
            // the error too.
            if (message.getIdentifier().equals(element.getIdentifier())) {
                if (!element.isAborted() && element.isNotify()) {
                    List<MessageListener> messageListeners = element.getMessageListeners();
                    for (MessageListener listener : messageListeners) {
                        listener.onError(errorJson);
                    }
                }
                iterator.remove();
            }
        }

        if (!message.isAborted() && message.isNotify()) {
            List<MessageListener> messageListeners = message.getMessageListeners();
            for (MessageListener listener : messageListeners) {
                listener.onError(errorJson);
            }
        }
    }

    private void onFinishNotification(Message message) {
        if (message.getWatchMessageListener() != null) {
            message.getWatchMessageListener().onFinish();
        }
    }

    private void onSuccessNotification(Message message, String result) {
        Iterator<Message> iterator = this.queue.iterator();
        while (iterator.hasNext()) {
            Message element = iterator.next();
            // Only a GET result stands in for other queued messages; a PUT or POST result is never
            // shared.
            if (message instanceof GetMessage) {
                if (element instanceof GetMessage && message.getIdentifier().equals(element.getIdentifier())) {
                    if (!element.isAborted() && element.isNotify()) {
                        List<MessageListener> messageListeners = element.getMessageListeners();
                        for (MessageListener listener : messageListeners) {
                            listener.onSuccess(result);
                        }
                    }
                    iterator.remove();
                }
            }
        }

        // The executing message is told last, after the duplicates taken from the queue.
        if (!message.isAborted() && message.isNotify()) {
            List<MessageListener> messageListeners = message.getMessageListeners();
            for (MessageListener listener : messageListeners) {
                listener.onSuccess(result);
            }
        }
    }

    /**
     * removes a message from the queue of executable messages.
     *
     * @param message message to be removed
     */
    private synchronized void removeMessage(Message message) {
        this.queue.remove(message);
        this.showQueueSize();
        // The aborted listener fires on removal, both for an abort and when an aborted message is
        // taken to run.
        if (message.isAborted() && message.getAbortedMessageListener() != null) {
            message.getAbortedMessageListener().onAborted();
        }
    }

    /**
     * attaches the finish and result listeners to the executing message and executes it.
     */
    private synchronized void send() {

        // Callbacks lock on the executor itself, the same monitor as the synchronized methods.
        final QueuableExecutor lock = this;
        final Message message = this.executingMessage;

        // onFinish clears the current message and starts the next, so the queue advances only
        // after a result.
        this.executingMessage.setWatchMessageListener(new WatchMessageListener() {
            @Override
            public void onFinish() {
                synchronized (lock) {
                    clearExecutingMessage();
                    executeNextMessage();
                }
            }
        });

        MessageListener listener = new MessageListener() {
            @Override
            public void onError(String result) {
                synchronized (lock) {
                    // A result for a message that is no longer executing, e.g. after a reset, is
                    // ignored.
                    if (executingMessage == message) {
                        onErrorNotification(message, result);
                        onFinishNotification(message);
                    }
                }
                showQueueSize();
            }

            @Override
            public void onSuccess(String result) {
                synchronized (lock) {
                    if (executingMessage == message) {
                        onSuccessNotification(message, result);
                        onFinishNotification(message);
                    }
                }
                showQueueSize();
            }
        };

        this.executingMessage.setProviderListener(listener);
        this.execute(this.executingMessage);
    }

    private void showQueueSize() {
        LOGGER.info("Message queue size: " + this.queue.size());
    }

    /**
     * adds a message to the queue of callable messages. GET messages are appended, all others are
     * put at the front. execution starts if nothing is executing.
     *
     * @param message message to be added
     */
    public synchronized void addToQueue(Message message) {

        // A message queued again after clearQueue must notify again.
        if (!message.isNotify()) {
            message.setNotify(true);
        }

        if (message instanceof GetMessage) {
            this.queue.addLast(message);
        } else {
            this.queue.addFirst(message);
        }

        this.showQueueSize();

        // Execution starts only when this is the single entry and nothing runs; otherwise onFinish
        // picks it up.
        if (this.queue.size() == 1 && this.executingMessage == null) {
            this.executeNextMessage();
        }
    }

    /**
     * removes all pending messages from the queue without notifying them. the currently executing
     * message is not canceled, but its listeners are no longer notified.
     *
     */
    public synchronized void clearQueue() {
        // Held in a local because a callback may clear the field meanwhile.
        Message executingMessage = this.executingMessage;
        if (executingMessage != null) {
            executingMessage.setNotify(false);
        }

        // Queued messages are removed silently; their aborted listeners are not called.
        this.queue.clear();
        this.showQueueSize();
    }

    /**
     * marks a message as aborted and removes it from the queue of executable messages.
     *
     * @param message message to be removed
     */
    public void removeFromQueue(Message message) {
        // Set before removal so removeMessage sees it aborted and calls its aborted listener.
        message.setAborted(true);
        this.removeMessage(message);
    }

    /**
     * clears the queue and drops the currently executing message.
     */
    public synchronized void resetQueue() {
        this.clearQueue();
        // The running call is not cancelled; its result still reaches the old provider listener.
        if (this.executingMessage != null) {
            this.clearExecutingMessage();
        }
    }

    /**
     * aborts the executing message and removes the queued messages that belong to the given group.
     *
     * @param identifier group identifier of the messages to be removed
     */
    public void removeFromQueue(String identifier) {

        Message executingMessage = this.executingMessage;
        if (executingMessage != null) {
            // Locks the message, not the executor, so this can race with a callback switching
            // messages.
            synchronized (executingMessage) {
                // Reads the field again; it may differ from the local if execution moved on.
                if (this.executingMessage.getGroupIdentifier().equals(identifier)) {
                    this.executingMessage.setAborted(true);
                }
            }
        }

        Iterator<Message> iterator = this.queue.iterator();
        while (iterator.hasNext()) {
            Message message = iterator.next();
            if (message.getGroupIdentifier().equals(identifier)) {
                // Queued group members are removed silently, without aborted listener calls.
                iterator.remove();
            }
        }
    }
}
