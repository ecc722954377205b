/*
 * Resubmits a message to the executor while its errors are retryable. retry sets the message's
 * listeners aside, installs one internal listener and queues the message. On success, or on a
 * final error, that listener forwards the JSON to the saved listeners and puts them back on the
 * message.
 */
package com.bosch.tt.comprovider.retryer;

import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.comprovider.MessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Retryer {

    private MessageExecutor executor;
    private HTTPRetryCondition condition;

    public Retryer(MessageExecutor executor, HTTPRetryCondition condition) {
        this.executor = executor;
        this.condition = condition;
    }

    private void onErrorNotification(String message, List<MessageListener> listeners) {
        for (MessageListener listener : listeners) {
            listener.onError(message);
        }
    }

    private void onSuccessNotification(String message, List<MessageListener> listeners) {
        for (MessageListener listener : listeners) {
            listener.onSuccess(message);
        }
    }

    public void retry(final Message message, final int maxRetries) {


        // The copy is taken before clearing, so the saved listeners stay separate from the list
        // that removeAllMessageListeners empties.
        final List<MessageListener> listeners = new ArrayList<>(message.getMessageListeners());
        message.removeAllMessageListeners();
        final AtomicInteger retryCount = new AtomicInteger(0);

        MessageListener retryer = new MessageListener() {

            @Override
            public final void onSuccess(String json) {
                onSuccessNotification(json, listeners);
                message.setMessageListeners(listeners);
            }

            @Override
            public final void onError(String json) {
                // maxRetries counts every attempt, including the first. With 3, the first two
                // errors resubmit and the third reaches the listeners. With 1 or less it never
                // resubmits. A non-retryable error notifies at once.
                if ((retryCount.get() < maxRetries - 1) && condition.isToRetry(json)) {
                    retryCount.incrementAndGet();
                    executor.add(message);
                } else {
                    onErrorNotification(json, listeners);
                    message.setMessageListeners(listeners);
                }
            }
        };
        message.addMessageListener(retryer);
        executor.add(message);

    }
}
