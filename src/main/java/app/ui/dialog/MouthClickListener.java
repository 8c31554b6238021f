/*
 * Handles clicks for SkeletonPanel: it resets the skeleton actor, then sets the "mouth" attachment
 * on the skeleton's "mouth_n" slot.
 */
package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MouthClickListener extends ClickListener {
    final SkeletonPanel owner;

    MouthClickListener(SkeletonPanel skeletonPanel) {
        this.owner = skeletonPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.skeleton.reset();
        this.owner.skeleton.getSkeleton().setAttachment("mouth_n", "mouth");
    }
}
