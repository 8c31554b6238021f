/*
 * Fetches the server clock through TimeSync and reports each result to the listener, either as the
 * time or as the exception. The test first points TIME_URL at a dead address to get an error, then
 * restores it and fetches again to get a time that sits a day ahead, matching the stub's offset.
 */
package app.util;

import static org.junit.Assert.*;

import app.codes.GameConfig;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import app.testing.GameFixture;
import stub.server.GameServerStub;

/** The server clock, fetched from the local server stand-in's time server. */
public class TimeSyncTest {

    static final long DAY = 24 * 3600 * 1000L;
    static GameServerStub server;

    @BeforeClass
    public static void start() throws Exception {
        // A HeadlessApplication is created only if none exists, since another test class in the
        // same JVM may already have set one up.
        if (!(Gdx.app instanceof HeadlessApplication)) new HeadlessApplication(new ApplicationAdapter() {});
        server = GameFixture.startServer();
        server.api.setClockOffset(DAY);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void aFailedFetchIsReportedAndTheNextOneGoes() throws Exception {
        // The listener may be called on another thread, and the blocking queue lets the test wait
        // for each result in turn.
        BlockingQueue<Object> seen = new LinkedBlockingQueue<>();
        TimeSync sync = new TimeSync();
        sync.addListener(new TimeSync.TimeListener() {
            public void onServerTime(long time) { seen.add(time); }
            public void onError(Exception e) { seen.add(e); }
        });
        String url = GameConfig.TIME_URL;
        // Loopback port 1 is used so that the fetch started by start() fails.
        GameConfig.TIME_URL = "http://127.0.0.1:1/api/getCurrTime";
        sync.start();
        // poll returns null after 10 s, which also fails the instanceof check.
        assertTrue(seen.poll(10, TimeUnit.SECONDS) instanceof Exception);
        // The URL is restored before fetch, so this second request goes to the stub.
        GameConfig.TIME_URL = url;
        sync.fetch(false);
        assertEquals(System.currentTimeMillis() + DAY, (Long) seen.poll(10, TimeUnit.SECONDS), 60_000);
    }
}
