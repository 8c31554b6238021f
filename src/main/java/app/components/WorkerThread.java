package app.components;

/**
 * A daemon thread that runs the messages of its queue one after another.
 */
public class WorkerThread extends Thread {

    private final MessageQueue queue = new MessageQueue();

    public WorkerThread(String name) {
        super(name);
        setDaemon(true);
    }

    public MessageQueue queue() {
        return queue;
    }

    @Override
    public void run() {
        try {
            while (true) {
                Message message = queue.next();
                message.target.handle(message);
            }
        } catch (InterruptedException e) {
            // interrupted: the thread ends
        }
    }
}
