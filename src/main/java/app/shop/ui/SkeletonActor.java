/*
 * Plays a Spine skeleton inside a scene2d stage. act advances the AnimationState, applies it to
 * the skeleton and updates world transforms, and draw then renders the skeleton with the
 * SkeletonRenderer at the actor's position plus an offset. The three parts come from the
 * constructor or setters: act needs both the state and the skeleton, and draw needs the skeleton
 * and then uses the renderer. With the shader flag set, ShaderBank.effectShader is active on the
 * batch only for this draw.
 */
package app.shop.ui;

import app.graphics.shader.ShaderBank;
import app.ui.widget.BoundsProvider;
import app.util.DrawableUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Actor that draws an animated skeleton at its position plus an offset,
 * optionally through an effect shader.
 */
public class SkeletonActor extends Actor implements BoundsProvider {

  public SkeletonActor() {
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

  /**
   * The no-arg constructor leaves all three null, and draw and act skip their work until a
   * skeleton, and for act also an animation state, are set.
   */
  public SkeletonActor(SkeletonRenderer r, Skeleton s, AnimationState a) {
    renderer = r;
    skeleton = s;
    animationState = a;
  }

  public void setRenderer(SkeletonRenderer renderer) {
    this.renderer = renderer;
  }

  public void setSkeleton(Skeleton skeleton) {
    this.skeleton = skeleton;
  }

  public Skeleton getSkeleton() {
    return skeleton;
  }

  /** Puts the skeleton back in its setup pose (bones, slots and attachments). */
  public void reset() {
    skeleton.setToSetupPose();
  }

  public void setAnimationState(AnimationState animationState) {
    this.animationState = animationState;
  }

  public AnimationState getAnimationState() {
    return animationState;
  }

  public SkeletonRenderer getRenderer() {
    return renderer;
  }

  public void setShaderEnabled(boolean shaderEnabled) {
    this.shaderEnabled = shaderEnabled;
  }

  public boolean isShaderEnabled() {
    return shaderEnabled;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    if (skeleton != null) {
      Color color = skeleton.getColor();
      // The skeleton's own alpha is saved, multiplied by parentAlpha for this draw, and restored
      // afterwards so the fade does not build up across frames. For example, alpha 1 with
      // parentAlpha 0.5 draws at 0.5 and is reset to 1.
      float c = color.a;
      skeleton.getColor().a *= parentAlpha;
      // The skeleton is placed on every draw, so moving the actor or changing an offset moves the
      // skeleton on the next frame.
      skeleton.setPosition(getX() + offsetX, getY() + offsetY);
      if (shaderEnabled) {
        batch.setShader(ShaderBank.effectShader);
      }
      renderer.draw(batch, skeleton);
      if (shaderEnabled) {
        // setShader(null) puts the batch back on its default shader rather than on any shader it
        // had before this draw.
        batch.setShader(null);
      }
      color.a = c;
    }
  }

  public void setOffsetX(float offsetX) {
    this.offsetX = offsetX;
  }

  public void setOffsetY(float offsetY) {
    this.offsetY = offsetY;
  }

  public void setOffset(float x, float y) {
    offsetX = x;
    offsetY = y;
  }

  // Advances the animation and poses the skeleton before running the actor's own actions.
  @Override public void act(float delta) {
    if (animationState != null && skeleton != null) {
      animationState.update(delta);
      animationState.apply(skeleton);
      // The world transform is recomputed after apply so the bone positions match the new pose
      // before the next draw.
      skeleton.updateWorldTransform();
    }
    super.act(delta);
  }

  private SkeletonRenderer renderer;

  private Skeleton skeleton;

  AnimationState animationState;
  private boolean shaderEnabled;
  private float offsetY;
  private float offsetX;
}
