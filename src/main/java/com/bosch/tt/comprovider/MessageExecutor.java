package com.bosch.tt.comprovider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MessageExecutor extends QueuableExecutor {

    /**
     * Only repeating messages are tracked here; a message is keyed by its equals/hashCode,
     * identity by default.
     */
    private Map<Message, ScheduledFuture<?>> messages = new HashMap<>();

    private void clearMessages() {
        synchronized (messages) {
            Collection<ScheduledFuture<?>> values = this.messages.values();
            for (ScheduledFuture<?> scheduledFuture : values) {
                // Interrupting is allowed, but only stops re-queueing; copies already queued stay
                // queued.
                scheduledFuture.cancel(true);
            }
            this.messages.clear();
        }
    }

    /**
     * queues the message once, or schedules it to be queued repeatedly if it has a delay.
     *
     * @param message message to be executed
     */
    public void add(final Message message) {
        // A delay of -1 marks a one-shot message; any other value, zero included, schedules it.
        if (message.getDelay() != -1) {
            synchronized (messages) {
                // The same message is scheduled at most once; adding it again while scheduled does
                // nothing.
                if (!messages.containsKey(message)) {
                    ScheduledFuture<?> scheduledFuture = this.scheduleWithFixedDelay(new Runnable() {
                        @Override
                        public void run() {
                            addToQueue(message);
                        }
                    }, 0, message.getDelay(), TimeUnit.SECONDS);
                    messages.put(message, scheduledFuture);
                }
            }
        } else {
            this.addToQueue(message);
        }
    }

    /**
     * clears the queue of pending messages and cancels all scheduled messages.
     */
    public void clear() {
        this.clearQueue();
        this.clearMessages();
    }

    /**
     * removes the message from the queue, drops its listeners and cancels its schedule.
     *
     * @param message message to be removed
     */
    public void remove(Message message) {
        removeFromQueue(message);
        // Listeners are dropped before the schedule is cancelled, so a copy still running gives no
        // callbacks.
        message.removeAllMessageListeners();
        synchronized (messages) {
            if (messages.containsKey(message)) {
                messages.get(message).cancel(true);
                messages.remove(message);
            }
        }
    }

    /**
     * removes all scheduled and queued messages with the given group identifier.
     *
     * @param groupIdentifier group identifier to be removed
     */
    @Override
    public void removeFromQueue(String groupIdentifier) {
        synchronized (messages) {
            Iterator<Map.Entry<Message, ScheduledFuture<?>>> iterator = messages.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Message, ScheduledFuture<?>> next = iterator.next();
                if (next.getKey().getGroupIdentifier().equals(groupIdentifier)) {
                    next.getValue().cancel(true);
                    iterator.remove();
                }
            }
            // Runs under the map lock so a scheduled copy cannot be re-tracked while the group is
            // being removed.
            super.removeFromQueue(groupIdentifier);
        }
    }

    /**
     * resets the queue, cancels all scheduled messages and resumes the executor.
     */
    public void reset() {
        this.resetQueue();
        this.clearMessages();
        // The executor is resumed after a reset, even if it was paused before.
        this.resume();
    }
}
