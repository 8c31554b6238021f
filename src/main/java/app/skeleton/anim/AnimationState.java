package app.skeleton.anim;

import app.ecs.Entity;

/**
 * Spine animation state that knows the entity it animates.
 */
public class AnimationState extends com.esotericsoftware.spine.AnimationState {

    Entity owner;

    public void setOwner(Entity owner) {
        this.owner = owner;
    }
}
