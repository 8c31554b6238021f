package app.util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * The server clock: asks the time server for its time (TimeFetchTask, one request at a time) and hands each answer to
 * the listeners (PlaytimeSystem counts play time from it).
 */
@Singleton
public class TimeSync {

    public interface TimeListener {
        void onServerTime(long time);

        void onError(Exception e);
    }

    boolean busy;
    boolean broken;
    final List<TimeListener> listeners = new ArrayList<>();

    public void addListener(TimeListener listener) {
        listeners.add(listener);
    }

    public void start() {
        fetch(false);
    }

    /** Asks for the time unless a request is still out; force asks anyway. */
    public void fetch(boolean force) {
        if (busy && !force) {
            return;
        }
        busy = true;
        new TimeFetchTask(this).run();
    }

    /** A request that got no answer is given up and a new one sent. */
    public void resync() {
        fetch(true);
    }

    /** Set when the local clock was found running against the server's too often (PlayerState2). */
    public void setBroken(boolean broken) {
        this.broken = broken;
    }
}
