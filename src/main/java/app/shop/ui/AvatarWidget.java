/*
 * Builds an avatar frame as a one-cell table. It sets a prepared background, puts an image in a
 * centred 80-unit container inside a 90-unit cell padded by 15, and passes itself to
 * AnimationPlayer.play. setSelected stores the flag and turns the image's shader on or off. Bounds
 * come from DrawableUtils, and input is never consumed.
 */
package app.shop.ui;

import app.codes.GameAssets;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.ui.effects.ShaderImage;
import app.ui.widget.BoundsProvider;
import app.util.DrawableUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class AvatarWidget extends Table implements BoundsProvider {

  public AvatarWidget() {
    Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
    Drawable bg = skin.getDrawable("oppp");
    DrawableUtils.prepare(bg);
    setBackground(bg);

    avatarContainer = new Container<>(new ShaderImage(skin.getDrawable("avatar_nana"), Scaling.fit));
    avatarContainer.size(80).center();
    // Skin.newDrawable returns a new drawable instance, so preparing it and using it as the
    // container background leaves the skin's own copy as it was.
    Drawable ibg = skin.newDrawable("bg_road_avatar_bg");
    DrawableUtils.prepare(ibg);
    avatarContainer.setBackground(ibg);

    this.add(avatarContainer).size(90).pad(15);
    AnimationPlayer.play(this);
  }

  /**
   * The shader gets the inverse of the flag: a selected avatar draws without it and an unselected
   * one draws with it.
   */
  public void setSelected(boolean ch) {
    selected = ch;
    avatarContainer.getActor().setShaderEnabled(!ch);
  }

  @Override
  public Rectangle getBounds() {
    return DrawableUtils.getBounds(this);
  }

  @Override
  public void setHighlighted(boolean h) {
  }

  @Override
  public boolean onInput(InputEvent event, int type) {
    return false;
  }

  Container<ShaderImage> avatarContainer;
  boolean selected;
}
