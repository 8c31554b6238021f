package app.ui.dialog;

import com.esotericsoftware.spine.AnimationState;

/**
 * The animation listener of SkeletonPanel's test skeleton; the panel reacts to no animation event.
 */
class SkeletonStateListener extends AnimationState.AnimationStateAdapter {

    final SkeletonPanel owner;

    SkeletonStateListener(SkeletonPanel owner) {
        this.owner = owner;
    }
}
