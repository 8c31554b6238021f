/*
 * Checks that the application installs CrashHandler as the default uncaught-exception handler. It
 * also checks that the handler writes a timestamped line naming the throwable to dragongo_log.file
 * in external storage. Finally, it checks that the handler then passes the same throwable on to
 * whichever handler was the default when onCreate ran.
 */
package com.privodex.game.master;

import static org.junit.Assert.*;

import android.os.Environment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void crashesAreWrittenToTheLogAndHandedOn() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        // Saved and restored in finally so later tests still see the application's own handler.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        // Calling onCreate again makes CrashHandler capture this lambda as the handler it hands
        // crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        try {
            app.onCreate();
            RuntimeException crash = new IllegalStateException("boom in the game loop");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        File log = new File(Environment.getExternalStorageDirectory(), "dragongo_log.file");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // (?s) lets .* run across line ends, so anything written after the first line, such as a
        // stack trace, still matches.
        assertTrue(text, text.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d java.lang.IllegalStateException: boom in the game loop.*"));
    }
}
