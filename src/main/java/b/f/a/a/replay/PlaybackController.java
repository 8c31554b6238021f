package b.f.a.a.replay;

import app.ecs.Stage2;
import app.codes.AppComponent;

import javax.inject.Singleton;

@Singleton
public class PlaybackController {
    /**
     * Mode values are 0 for idle, 1 for recording and 2 for replaying.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORD = 1;
    public static final int STATE_REPLAY = 2;
    static final boolean DEBUG = false;

    AppComponent appController;
    Stage2 eventBus;


    Recorder recorder;
    long time;
    int frameIndex;

    /**
     * Returns time as last stored; nothing shown here advances it.
     */
    public long getTime() {
        return time;
    }

    private void applyFrame(Recorder.Frame frame) {
    }

    public void update() {
    }

    public void onInput(int actionType, int p1, int p2, int p3) {
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onPause() {

    }


    public void onResume() {

    }
}
