package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.comprovider.AbortedMessageListener;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.GetMessage;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.PutMessage;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.retryer.HTTPRetryCondition;
import com.bosch.tt.comprovider.retryer.Retryer;

/**
 * Factory for creating different requests to the gateway.
 */
public class RequestService {

    /**
     * Retry condition defines the condition that should be checked when answer gets back.
     */
    public HTTPRetryCondition condition;

    /**
     * Communication provider used in communication.
     */
    public ComProvider provider;

    /**
     * Message executor to be associated with this request service.
     */
    public MessageExecutor messageExecutor;

    /**
     * Retry number when answer fails.
     */
    public int retryNumber = 3;

    /**
     * Retries a message for a certain number of times.
     */
    public Retryer retryer;

    /**
     * Parametrized constructor.
     *
     * @param comProvider     the comProvider used for connecting with gateway.
     * @param messageExecutor the {@link MessageExecutor} used for sending messages
     */
    public RequestService(ComProvider comProvider, MessageExecutor messageExecutor) {
        // Responses with status 500 or 504 are retried, as listed in RetryStatusCodes.
        this.condition = new HTTPRetryCondition(new RetryStatusCodes());
        this.provider = comProvider;
        this.messageExecutor = messageExecutor;
        // The retryer captures the condition and executor at construction time. A later
        // setCondition creates a new retryer with the new condition.
        this.retryer = new Retryer(messageExecutor, condition);
    }

    /**
     * Creates a new Get Message object.
     *
     * @param url     the url
     * @param timeout the timeout
     * @return the message
     */
    public Message createGetMessage(Path url, long timeout) {
        return new GetMessage(url.toString(), provider, timeout);
    }

    /**
     * Creates a new Get Message object.
     *
     * @param url     the url
     * @param timeout the timeout
     * @param msgId   the msgId
     * @return the message
     */
    public Message createGetMessage(Path url, long timeout, String msgId) {
        return new GetMessage(url.toString(), provider, timeout, msgId);
    }

    /**
     * Creates a new Put Message object.
     *
     * @param url     the url
     * @param payload the payload to send.
     * @param timeout the timeout
     * @return the message
     */
    public Message createPutMessage(Path url, String payload, long timeout) {
        return new PutMessage(url.toString(), payload, provider, timeout);
    }

    /**
     * Creates a new Put Message object.
     *
     * @param url     the url
     * @param payload the payload to send.
     * @param timeout the timeout
     * @param msgId   the msgId
     * @return the message
     */
    public Message createPutMessage(Path url, String payload, long timeout, String msgId) {
        // The msgId parameter is passed on here, as in createGetMessage with msgId.
        return new PutMessage(url.toString(), payload, provider, timeout, msgId);
    }
    
    /**
     * Send a message.
     *
     * @param message           the message to be send
     * @param messageListener   the {@link MessageListener}
     */
    public void sendMessage(Message message, MessageListener messageListener) {
        this.sendMessage(message, messageListener, null);
    }

    /**
     * Send the message.
     *
     * @param message         the message
     * @param messageListener Delegate for onSuccess and onError callback
     * @param abortedListener the abortedListener callback
     */
    public void sendMessage(Message message, MessageListener messageListener,
            AbortedMessageListener abortedListener) {
        // The caller's listener is wrapped before it is registered, so callbacks reach it through
        // ListenerDelegate.
        ListenerDelegate listener = new ListenerDelegate(messageListener);
        message.addMessageListener(listener);

        // A null aborted listener is set as-is when the two-argument overload is used.
        message.setAbortedMessageListener(abortedListener);
        // The current retryNumber is read on each send, so setRetryNumber affects only messages
        // sent afterwards.
        retryer.retry(message, retryNumber);
    }

    /**
     * Gets the number retry condition.
     *
     * @return the condition retrying condition.
     */
    public HTTPRetryCondition getCondition() {
        return this.condition;
    }

    /**
     * Gets the {@link MessageExecutor} object used to send the messages.
     *
     * @return the {@link MessageExecutor} object
     */
    public MessageExecutor getMessageExecutor() {
        return this.messageExecutor;
    }

    /**
     * Gets the communication provider used in communication with gateway.
     *
     * @return the provider
     */
    public ComProvider getProvider() {
        return this.provider;
    }

    /**
     * Gets the retry number when communication fails. If number is 3 and communication fails, request
     * will be retried 3 times.
     *
     * @return the number number of tries
     */
    public int getRetryNumber() {
        return this.retryNumber;
    }

    /**
     * Sets the number condition to retry when messaging fails.
     *
     * @param condition the new number condition
     */
    public void setCondition(HTTPRetryCondition condition) {
        this.condition = condition;
        this.retryer = new Retryer(messageExecutor, condition);
    }

    /**
     * Sets the number tries when communication does not succeed.
     *
     * @param number the number
     */
    public void setRetryNumber(int number) {
        this.retryNumber = number;
    }
}
