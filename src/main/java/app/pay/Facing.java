/*
 * Records which way a unit faces on its animation player and mirrors the skeleton to match.
 */
package app.pay;

import app.codes.Assets;
import app.ecs.Entity;
import battle.component.AnimationPlayer;

/**
 * Turns a skeleton unit left or right.
 */
public class Facing {

    public static void setLeft(Entity entity, boolean left) {
        AnimationPlayer player = Assets.animations.get(entity);
        player.facingLeft = left;
        // With no skeleton yet, only the flag changes.
        if (player.skeleton != null) {
            player.skeleton.setFlipX(left);
        }
    }
}
