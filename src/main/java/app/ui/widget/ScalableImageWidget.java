/*
 * A ShaderImage that also serves as a BoundsProvider. getBounds delegates to DrawableUtils,
 * onInput always returns false, and setHighlighted has no effect. The constructors that take
 * arguments pass them straight to the matching ShaderImage constructor.
 */
package app.ui.widget;

import app.ui.effects.ShaderImage;
import app.util.DrawableUtils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class ScalableImageWidget extends ShaderImage implements BoundsProvider {

	@Override
	public boolean onInput(InputEvent i_event, int pointer) {
		return false;
	}

	@Override
	public void setHighlighted(boolean flag) {
	}

	@Override
	public Rectangle getBounds() {
		return DrawableUtils.getBounds(this);
	}

	/**
	 * Implicitly calls the no-argument ShaderImage constructor, with no drawable, scaling or
	 * alignment passed.
	 */
	public ScalableImageWidget() {
	}

	public ScalableImageWidget(Drawable i_drawable, Scaling i_scaling, int i_align) {
		super(i_drawable, i_scaling, i_align);
	}

	public ScalableImageWidget(Drawable i_drawable, Scaling i_scaling) {
		super(i_drawable, i_scaling);
	}

	public ScalableImageWidget(Drawable i_drawable) {
		super(i_drawable);
	}

	public ScalableImageWidget(NinePatch i_patch) {
		super(i_patch);
	}

	public ScalableImageWidget(Skin i_skin, String i_drawableName) {
		super(i_skin, i_drawableName);
	}

	public ScalableImageWidget(Texture i_texture) {
		super(i_texture);
	}

	public ScalableImageWidget(TextureRegion i_region) {
		super(i_region);
	}
}
