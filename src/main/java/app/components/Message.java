package app.components;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * A message for a MessageHandler: a type, an object and two ints. It waits in a MessageQueue until its time comes.
 */
public class Message implements Delayed {

    public int type;
    public Object obj;
    public int value;
    public int arg;

    MessageHandler target;
    long when;

    @Override
    public long getDelay(TimeUnit unit) {
        return unit.convert(when - System.nanoTime(), TimeUnit.NANOSECONDS);
    }

    @Override
    public int compareTo(Delayed other) {
        return Long.compare(when, ((Message) other).when);
    }
}
