package app.components;

import java.util.concurrent.DelayQueue;

/**
 * The messages of one WorkerThread, handed out in the order they fall due.
 */
public class MessageQueue {

    private final DelayQueue<Message> messages = new DelayQueue<>();

    void enqueue(Message message, long delayMillis) {
        message.when = System.nanoTime() + delayMillis * 1000000L;
        messages.put(message);
    }

    /** Blocks until a message is due. */
    Message next() throws InterruptedException {
        return messages.take();
    }
}
