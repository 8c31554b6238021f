/*
 * Horizontal button row whose buttons also join one ButtonGroup. The preferred size is cached from
 * the visible children and recomputed only after invalidate. Layout places each visible child left
 * to right at its preferred width, starting at the left padding and resting on the bottom padding.
 */
package app.shop.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Array;

public class ButtonStrip extends WidgetGroup {
  private float prefWidth;
  private float prefHeight;
  private float spacing;
  private float padTop;
  private float padLeft;
  private float padBottom;
  private float padRight;
  private boolean dirty = true;
  /**
   * A default libGDX ButtonGroup allows one checked button, so checking one unchecks the others.
   */
  private ButtonGroup group = new ButtonGroup();

  private void computeSize() {
    this.dirty = false;
    Array<Actor> children = getChildren();
    int visibleCount = 0;
    int size = children.size;
    for (int i = 0; i < size; i++) {
      if (children.get(i).isVisible()) {
        visibleCount++;
      }
    }
    // The paddings plus one spacing per gap between visible children, with the child widths added
    // below. Example: pads 5 and 5, spacing 4 and three children 50 wide give 10 + 8 + 150 = 168.
    float x = this.padLeft + this.padRight + (this.spacing * (visibleCount - 1));
    this.prefWidth = x;
    this.prefHeight = 0.0f;
    for (int i2 = 0; i2 < size; i2++) {
      Actor actor = children.get(i2);
      if (actor.isVisible()) {
        if (actor instanceof Layout) {
          Layout child = (Layout) actor;
          this.prefWidth += child.getPrefWidth();
          this.prefHeight = Math.max(this.prefHeight, child.getPrefHeight());
        } else {
          this.prefWidth += actor.getWidth();
          this.prefHeight = Math.max(this.prefHeight, actor.getHeight());
        }
      }
    }
    // Height is the tallest visible child plus vertical padding, and both sizes are rounded to
    // whole pixels.
    this.prefHeight += this.padTop + this.padBottom;
    this.prefWidth = Math.round(this.prefWidth);
    this.prefHeight = Math.round(this.prefHeight);
  }

  public void addButton(Button btn) {
    addActor(btn);
    this.group.add(btn);
  }

  /**
   * Out-of-range indexes are ignored.
   */
  public void selectButton(int index) {
    if (index < 0) {
      return;
    }
    if (index >= this.group.getButtons().size) {
      return;
    }
    ((Button)group.getButtons().get(index)).setChecked(true);
  }

  @Override
  public float getPrefHeight() {
    if (this.dirty) {
      computeSize();
    }
    return this.prefHeight;
  }

  @Override
  public float getPrefWidth() {
    if (this.dirty) {
      computeSize();
    }
    return this.prefWidth;
  }

  @Override
  public void invalidate() {
    super.invalidate();
    this.dirty = true;
  }

  @Override
  public void layout() {
    float spacing = this.spacing;
    float padBottom = this.padBottom;
    float height = (getHeight() - this.padTop) - padBottom;
    float x = this.padLeft;
    Array<Actor> children = getChildren();
    int n = children.size;
    for (int i = 0; i < n; i++) {
      Layout layout;
      Actor child = children.get(i);
      if (child.isVisible()) {
        float width;
        float height2;
        layout = null;
        if (child instanceof Layout) {
          layout = (Layout) child;
          // The preferred height is capped by the padded height but never drops below the child's
          // minimum. A positive maximum then caps it again, and a zero maximum means no limit.
          height2 = Math.max(Math.min(layout.getPrefHeight(), height), layout.getMinHeight());
          float maxHeight = layout.getMaxHeight();
          if (maxHeight > 0.0f && height2 > maxHeight) {
            height2 = maxHeight;
          }
          width = layout.getPrefWidth();
        } else {
          width = child.getWidth();
          height2 = child.getHeight();
        }
        child.setBounds(Math.round(x), Math.round(padBottom), Math.round(width), Math.round(height2));
        // x advances by the unrounded width, so rounding applies only to each child's bounds.
        x += width + spacing;
        if (layout != null) {
          // The child is validated after setBounds so it lays out at its new size.
          layout.validate();
        }
      }
    }
  }
}
