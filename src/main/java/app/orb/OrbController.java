package app.orb;

import app.battle.state.PlayerState2;
import app.core.ServiceLocator;
import app.ecs.Stage2;
import b.f.a.a.replay.PlaybackController;
import com.badlogic.gdx.input.GestureDetector;

/**
 * The orb's touch input on the battle: a long press starts a charge (BattleEvent 32), a vertical fling launches
 * (BattleEvent 8); each gesture also goes into the input record (PlaybackController: 4 a long press, 2 a fling with
 * its direction). The frame adds the detector to its input.
 */
public class OrbController {

    final PlayerState2 battle;
    final Stage2 engine;
    final PlaybackController launcher;
    public final GestureDetector detector;

    public OrbController(Stage2 engine) {
        this.engine = engine;
        this.battle = ServiceLocator.get().getInstance(PlayerState2.class);
        this.launcher = ServiceLocator.get().getInstance(PlaybackController.class);
        this.detector = new GestureDetector(new GestureInputHandler(this));
    }
}
