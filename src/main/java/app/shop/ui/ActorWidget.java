package app.shop.ui;

import b.c.a.A;
import b.c.a.d_2;
import b.c.a.q;
import app.ui.widget.BoundsProvider;
import app.util.DrawableUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * A BaseWidget that reports its bounds through DrawableUtils, ignores highlighting and never
 * consumes input.
 */
public class ActorWidget extends BaseWidget implements BoundsProvider {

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

  public ActorWidget() {
  }

  public ActorWidget(A r, q s, d_2 a) {
    super(r, s, a);
  }
}
