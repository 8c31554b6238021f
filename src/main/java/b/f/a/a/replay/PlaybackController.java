package b.f.a.a.replay;

import app.ecs.Stage2;
import app.codes.AppComponent;
import app.core.ServiceLocator;
import app.event.BattleEvent;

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
     * The ms since the battle started, as update last advanced it.
     */
    public long getTime() {
        return time;
    }

    /** A recorded input happens again: 7 an inventory card, 4 a long press (orb charge), 2 a fling in a direction. */
    private void applyFrame(Recorder.Frame frame) {
        BattleEvent event;
        switch (frame.type) {
            case 7:
                event = BattleEvent.create(16);
                event.target = frame.arg1;
                break;
            case 4:
                event = BattleEvent.create(32);
                break;
            case 2:
                event = BattleEvent.create(8);
                event.direction = frame.arg1;
                break;
            default:
                return;
        }
        appController.dispatcher.enqueue(event);
        frameIndex++;
    }

    /** Once per battle frame: the clock (ms of the stage's delta) advances; a replay applies the frames now due. */
    public void update() {
        if (recorder == null || recorder.mode == STATE_IDLE) {
            return;
        }
        time += (long) (eventBus.delta * 1000f);
        if (recorder.mode == STATE_REPLAY) {
            while (recorder.frame.isValid() && recorder.frame.time <= time) {
                applyFrame(recorder.frame);
                recorder.readFrame();
            }
        }
    }

    /** While recording, the input goes into the record at the current time. */
    public void onInput(int actionType, int p1, int p2, int p3) {
        if (recorder != null && recorder.mode == STATE_RECORD) {
            recorder.addFrame(time, actionType, p1, p2, p3);
            frameIndex++;
        }
    }

    /** A battle starts: its inputs are recorded from time 0. */
    public void onStart() {
        appController = ServiceLocator.get().getInstance(AppComponent.class);
        eventBus = appController.stage;
        recorder = new Recorder();
        recorder.mode = STATE_RECORD;
        recorder.startRecording();
        time = 0;
        frameIndex = 0;
    }

    public void onStop() {
        if (recorder != null) {
            recorder.stopRecording();
            recorder.mode = STATE_IDLE;
        }
    }

    public void onPause() {

    }


    public void onResume() {

    }
}
