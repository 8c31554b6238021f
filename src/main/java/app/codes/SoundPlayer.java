/*
 * Constructing the player starts a dedicated WorkerThread and binds a SoundTask handler to that
 * thread's queue. play and playWithDelay only pack the clip, its volume and a retry count into a
 * Message from worker.obtain(). SoundTask plays the clip later on that thread.
 */
package app.codes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import app.components.Message;
import app.components.MessageHandler;
import app.components.WorkerThread;

import javax.inject.Singleton;

// Plays sound effects on a worker thread, optionally after a delay; skipped while the frame rate is 25 or lower.
@Singleton
public class SoundPlayer {


    WorkerThread thread;
    MessageHandler worker;

    static final int EVENT_PLAY_SOUND = 100;

    public SoundPlayer() {
        thread = new WorkerThread("SoundThread");
        thread.start();
        worker = new SoundTask(this, thread.queue());
    }

    public void play(Sound clip, float volume) {
        float fps = Gdx.graphics.getFramesPerSecond();
        if (fps > 25) {
            Message message = worker.obtain();
            message.type = EVENT_PLAY_SOUND;
            message.obj = clip;
            // Volume travels as an integer percent: 0.537 becomes 54, and SoundTask turns it back
            // into 0.54.
            message.value = Math.round(volume * 100f);
            message.arg = 0;
            worker.send(message);
        } else {
            System.out.println("limit sfx fps=" + fps);
        }
    }

    /**
     * SoundTask calls this on the sound thread to retry a clip. It applies the same frame-rate
     * check, so retries are dropped while the frame rate is 25 or lower.
     */
    final void playWithDelay(Sound clip, float volume, int tried, long delayMillis) {
        float fps = Gdx.graphics.getFramesPerSecond();
        if (fps > 25) {
            Message message = worker.obtain();
            message.type = EVENT_PLAY_SOUND;
            message.obj = clip;
            message.value = Math.round(volume * 100.0f);
            message.arg = tried;
            worker.sendDelayed(message, delayMillis);
        } else {
            System.out.println("limit sfx fps=" + fps);
        }

    }
}
