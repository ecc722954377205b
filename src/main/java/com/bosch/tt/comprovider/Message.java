package com.bosch.tt.comprovider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * this abstract class represents a Message sent to
 * the Gateway.
 *
 */
public abstract class Message implements Runnable {

    private static final Logger LOGGER = Logger.getLogger("Message");
    private final long delay;
    private final String groupIdentifier;
    private final String identifier;
    private final String jsonString;
    private AbortedMessageListener abortedMessageListener;
    private boolean aborted = false;
    private ComProvider provider;
    private MessageListener providerListener;
    /**
     * Duplicates are kept out by add(); setMessageListeners can replace the list with an outside
     * reference.
     */
    private List<MessageListener> messageListeners = new ArrayList<>();
    /**
     * Reset to true each time the message is queued, so clearQueue only silences the current
     * execution.
     */
    private boolean notify = true;
    private WatchMessageListener watchMessageListener;

    /**
     * creates a new Message with random group identifier.
     *
     * @param identifier identifier of the messages, for example an URI
     * @param jsonString JSONString of the message body
     * @param provider   provider that executes the message
     */
    public Message(String identifier, String jsonString, ComProvider provider, long delay) {
        // A null group identifier makes the other constructor give this message its own random
        // group.
        this(identifier, jsonString, provider, delay, null);
    }

    /**
     * Uses equals(), so a listener added twice is only notified once.
     */
    private void add(MessageListener listener) {
        if (!this.messageListeners.contains(listener)) {
            this.messageListeners.add(listener);
        }
    }

    /**
     * adds a messageListener that is going to be notified of results, unless it was already added.
     *
     * @param messageListener listener to be added
     */
    public synchronized void addMessageListener(MessageListener messageListener) {
        this.add(messageListener);
    }

    /**
     * adds a list of messageListeners that are going to be notified of results.
     * listeners that were already added are skipped.
     *
     * @param messageListeners listener to be added
     */
    public synchronized void addMessageListeners(List<MessageListener> messageListeners) {
        for (MessageListener messageListener : messageListeners) {
            this.add(messageListener);
        }
    }

    /**
     * removes all assigned message listeners.
     */
    public synchronized void removeAllMessageListeners() {
        this.messageListeners.clear();
    }

    /**
     * removes a listener that is going to be notified of results.
     *
     * @param messageListener listener to be removed
     */
    public synchronized void removeMessageListener(MessageListener messageListener) {
        this.messageListeners.remove(messageListener);
    }

    /**
     * executes the message with an ComProvider.
     */
    @Override
    public void run() {
        // Read once into a local so the check and the call see the same listener even if it is set
        // again meanwhile.
        MessageListener providerListener = this.providerListener;
        if (providerListener != null) {

            // Order of the checks matters only if a subclass extends another message type; the
            // first match wins.
            if (this instanceof GetMessage) {
                this.provider.getJSONFromURI(this.identifier, providerListener);
            } else if (this instanceof PutMessage) {
                this.provider.putJSONToURI(this.identifier, this.jsonString, providerListener);
            } else if (this instanceof PostMessage) {
                this.provider.postJSONToURI(this.identifier, this.jsonString, providerListener);
            } else if (this instanceof DeleteMessage) {
                this.provider.deleteJSONFromURI(this.identifier, providerListener);
            } else {
                // A Message subclass other than the four known types cannot be sent.
                throw new IllegalArgumentException("Oops! Unrecognized message!");
            }

        } else {
            LOGGER.warning("Error, there was no providerListener set to the Message.");
        }
    }

    /**
     * sets a list of MessageListeners that are passed as reference.
     *
     * @param messageListeners list of messageListeners
     */
    public synchronized void setMessageListeners(List<MessageListener> messageListeners) {
        // The list is kept by reference, so changes made by the caller afterwards are seen here
        // too.
        this.messageListeners = messageListeners;
    }

    /**
     * creates a new Message with a specified group identifier.
     *
     * @param identifier         identifier of the messages, for example an URI
     * @param jsonString         JSONString of the message body
     * @param provider           provider that executes the message
     * @param groupIdentifier    String that was assigned to a bunch of messages
     */
    public Message(String identifier, String jsonString, ComProvider provider, long delay, String groupIdentifier) {
        this.identifier = identifier;
        this.jsonString = jsonString;
        this.provider = provider;
        this.delay = delay;
        // Messages created without a group never match a group removal unless its random
        // identifier is known.
        this.groupIdentifier = groupIdentifier == null ? UUID.randomUUID().toString() : groupIdentifier;
    }

    public AbortedMessageListener getAbortedMessageListener() {
        return this.abortedMessageListener;
    }

    /**
     * gets the delay in seconds between repeated executions, -1 if the message is executed once.
     *
     * @return delay of this message
     */
    public long getDelay() {
        return this.delay;
    }

    /**
     * gets the group identifier of this message.
     *
     * @return group identifier of the messages
     */
    public String getGroupIdentifier() {
        return this.groupIdentifier;
    }

    /**
     * gets the identifier of this message.
     *
     * @return identifier of the message
     */
    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * gets the messageListeners of this message. There may be more than one message listener.
     *
     * @return MessageListener from this message
     */
    public synchronized List<MessageListener> getMessageListeners() {
        // Returns the live list, not a copy; iterate it while holding this object's lock if
        // listeners may change.
        return messageListeners;
    }

    /**
     * gets the providerListener of this message.
     *
     * @return provider listener of this message
     */
    public MessageListener getProviderListener() {
        return this.providerListener;
    }

    /**
     * gets the watchMessageListener of this message.
     *
     * @return watch message listener of this message
     */
    public WatchMessageListener getWatchMessageListener() {
        return this.watchMessageListener;
    }

    /**
     * shows if the message is aborted.
     *
     * @return true if the message is aborted, false otherwise
     */
    public boolean isAborted() {
        return this.aborted;
    }

    /**
     * shows if the messages success or error should be propagated to the message listeners or not.
     *
     * @return true if a message's success or error result should be propagated, false otherwise
     */
    public boolean isNotify() {
        return this.notify;
    }

    /**
     * sets the message to aborted so no messageListeners are going to be notified.
     *
     * @param aborted aborted status of this message
     */
    public void setAborted(boolean aborted) {
        // Aborting does not stop a call already sent; it only keeps the results from reaching the
        // listeners.
        this.aborted = aborted;
    }

    /**
     * sets the listener that is going to be notified of canceled messages.
     *
     * @param abortedMessageListener messageListener to be set
     */
    public void setAbortedMessageListener(AbortedMessageListener abortedMessageListener) {
        this.abortedMessageListener = abortedMessageListener;
    }

    /**
     * sets the message to notify. false will force no notifications.
     *
     * @param notify has message notification for message success or error
     */
    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    /**
     * Set by the executor before run(); run() only logs a warning when it is missing.
     */
    public void setProviderListener(MessageListener providerListener) {
        this.providerListener = providerListener;
    }

    public void setWatchMessageListener(WatchMessageListener watchMessageListener) {
        this.watchMessageListener = watchMessageListener;
    }
}
