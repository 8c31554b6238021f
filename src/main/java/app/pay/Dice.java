package app.pay;

import app.graphics.Renderer;
import battle.component.AnimationPlayer;

/**
 * Spine views shown by a Renderer (ViewHolder holds one).
 */
public class Dice {

    /** The view of a unit's Spine animation (its AnimationPlayer). */
    public static class DiceConfig {

        public AnimationPlayer player;

        /** The renderer stops drawing this view. */
        public void detach(Renderer renderer) {
            player.state.removeListener(renderer);
            player.visible = false;
        }
    }
}
