package app.components;

/**
 * Sends messages to a queue; the queue's WorkerThread calls handle for each one on that thread when it falls due.
 */
public abstract class MessageHandler {

    private final MessageQueue queue;

    public MessageHandler(MessageQueue queue) {
        this.queue = queue;
    }

    public Message obtain() {
        return new Message();
    }

    public void send(Message message) {
        sendDelayed(message, 0);
    }

    public void sendDelayed(Message message, long delayMillis) {
        message.target = this;
        queue.enqueue(message, delayMillis);
    }

    public abstract void handle(Message message);
}
