/*
 * A scene2d Image that also serves as a BoundsProvider. getBounds delegates to DrawableUtils,
 * onInput always returns false, and setHighlighted has no effect. The constructors that take
 * arguments pass them straight to the matching Image constructor.
 */
package app.ui.widget;

import app.util.DrawableUtils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class ImageWidget extends Image implements BoundsProvider {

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
	 * Implicitly calls Image(), which leaves the widget without a drawable until one is set.
	 */
	public ImageWidget() {
	}

	public ImageWidget(NinePatch patch) {
		super(patch);
	}

	public ImageWidget(TextureRegion region) {
		super(region);
	}

	public ImageWidget(Texture texture) {
		super(texture);
	}

	public ImageWidget(Drawable drawable) {
		super(drawable);
	}

	public ImageWidget(Skin skin, String drawableName) {
		super(skin, drawableName);
	}

	public ImageWidget(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
	}

	public ImageWidget(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
	}

}
