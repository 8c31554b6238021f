/*
 * Draws the key frame of a libGDX Animation at an elapsed time that callers move forward with
 * advance and set back to zero with resetTime. The frame can be mirrored horizontally through a
 * scratch region.
 */
package app.ui.effects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class AnimationDrawable extends BaseDrawable {
    public Animation<TextureRegion> animation;
    private float stateTime = 0f; // Track elapsed time
    private boolean flipped;
    private TextureRegion frame;

    public AnimationDrawable(Animation<TextureRegion> anim) {
        this.animation = anim;
        // The minimum size comes from the first key frame of the animation passed here, and
        // setAnimation does not update it later.
        setMinWidth(anim.getKeyFrame(0f).getRegionWidth());
        setMinHeight(anim.getKeyFrame(0f).getRegionHeight());
    }

    public void advance(float delta) {
        stateTime += delta;
    }

    public void resetTime() {
        stateTime = 0f;
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        if(flipped) {
            // The scratch region takes a copy of the current key frame's coordinates and is then
            // flipped, so the animation's own regions stay unflipped.
            frame.setRegion(animation.getKeyFrame(stateTime));
            frame.flip(true,false);
            batch.draw(frame, x, y, width, height);
        } else
            batch.draw(animation.getKeyFrame(stateTime),x, y, width, height);
    }

    public void setFlipped(boolean b) {
        flipped = b;
        // The scratch region is created on the first flip and kept afterwards, and draw needs it
        // to be non-null whenever flipped is true.
        if(flipped && frame == null) frame = new TextureRegion();
    }

    public void setAnimation(Animation anim) {
        this.animation = anim;
    }

    public Animation getAnimation() {
        return animation;
    }
}
