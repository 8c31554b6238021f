/*
 * Shows an AnimationDrawable as a scene2d Image and moves that drawable's clock forward by each
 * frame's delta in act, so the animation plays while the actor is acting.
 */
package app.ui.effects;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class AnimatedImage extends Image {
    private AnimationDrawable drawable;
    private boolean dimmed;

    public AnimatedImage(AnimationDrawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    public AnimatedImage(AnimationDrawable drawable, Scaling scaling) {
        super(drawable, scaling);
        this.drawable = drawable;
    }

    @Override
    public void act(float delta) {
        // The drawable's time moves forward before the base act runs, and a null drawable is
        // skipped.
        if (drawable != null) drawable.advance(delta);
        super.act(delta);
    }

    public void setDimmed(boolean dim) {
        this.dimmed = dim;
        // Dimming tints the image black at 0.3 alpha, and undimming sets plain white at full
        // alpha, so either call replaces any colour set earlier.
        if (dim) setColor(0f, 0f, 0f, 0.3f);
        else setColor(1f, 1f, 1f, 1f);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
        // Only an AnimationDrawable or null may be passed here, because any other drawable makes
        // the cast throw.
        this.drawable = (AnimationDrawable)drawable;
    }

    @Override
    public AnimationDrawable getDrawable() {
        return drawable;
    }
}
