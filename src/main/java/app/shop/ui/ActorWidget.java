/*
 * Works the same as SkeletonActor, whose bounds, highlight and input overrides it repeats, and
 * adds no state of its own.
 */
package app.shop.ui;

import app.ui.widget.BoundsProvider;
import app.util.DrawableUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * A SkeletonActor that reports its bounds through DrawableUtils, ignores highlighting and never
 * consumes input.
 */
public class ActorWidget extends SkeletonActor implements BoundsProvider {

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

  /**
   * Forwards renderer, skeleton and animation state to SkeletonActor; the no-arg constructor
   * leaves all three null, so nothing animates or draws until the setters fill them.
   */
  public ActorWidget(SkeletonRenderer r, Skeleton s, AnimationState a) {
    super(r, s, a);
  }
}
