/*
 * Shows short toasts, text lines and reward rows, stacked 150 above the screen's center in a
 * full-screen group that ignores touches. Each add places the new item at the base, pushes older
 * items up 40 each, and schedules its removal. The removal runnables detach the item, return it to
 * its pool and call updateBounds. draw paints one background box behind all items. act keeps the
 * group above later siblings and removes it from its parent once empty.
 */
package app.game.ui.effects;

import app.codes.GameAssets;
import app.ui.effects.AnimatedImage;
import app.ui.effects.AnimationDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.privodex.game.core.Localization;
import com.privodex.game.core.WorldBounds;
import app.core.ServiceLocator;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class ToastStack extends Group {
    Pool<Label> labelPool = new ToastLabelPool(this, 6);
    Pool<ToastRow> rowPool = new ToastRowPool(this, 6);
    /**
     * Area behind all toasts, recomputed after every add and removal; zero size when empty.
     */
    Rectangle bounds = new Rectangle();
    Drawable background;

    public ToastStack() {
        setSize(WorldBounds.WIDTH, WorldBounds.HEIGHT);
        setTouchable(Touchable.disabled);
        background = ServiceLocator.get().getInstance(GameAssets.class).getSkin().getDrawable("toast_message_bg");
    }

    final void updateBounds() {
        Array<Actor> children = getChildren();
        bounds.setSize(0, 0);
        // 40 units per toast, the same step the add methods use, in an 800-wide centered box. The
        // last child is the newest and lowest, so the box starts 5 below it and grows up: three
        // toasts give 800 by 120.
        float height = 40 * children.size;
        if (children.size > 0) {
            bounds.setSize(800, height);
            bounds.x = (getWidth() - 800) / 2;
            bounds.y = children.get(children.size - 1).getY() - 5;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Moves the stack to the end of its parent's children each frame, so it draws over
        // siblings added later.
        setZIndex(Integer.MAX_VALUE);
        if (getChildren().size == 0) {
            // Also detaches on the first act if nothing has been shown yet.
            remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (getChildren().size > 0) {
            // Drawn before the children so the box sits behind the toasts.
            background.draw(batch, bounds.x, bounds.y, bounds.width, bounds.height);
        }
        super.draw(batch, parentAlpha);
    }

    public void showText(String text, Color color) {
        // 多个换行
        if (text.indexOf("\n") > 0) {
            String[] lines = text.split("\\n");
            for (int i = 0; i < lines.length; i++) {
                // 递归调用
                showText(lines[i], color);
            }
            return;
        }
        Label label = labelPool.obtain();
        label.setText(text);
        label.setColor(color);
        label.pack();
        label.setPosition(
                (getWidth() - label.getWidth()) * 0.5f,
                (getHeight() - label.getHeight()) * 0.5f + 150
        );
        // alpha(1) restores a pooled label left at alpha 0 by an earlier fade; each toast lives 4
        // s and fades over 0.2 s before removal.
        label.addAction(sequence(
                Actions.alpha(1),
                delay(4),
                Actions.fadeOut(0.2f),
                run(new ToastLabelRemover(this, label))
        ));
        float position = label.getY();
        Array<Actor> children = getChildren();
        // With two toasts shown at base y, the newer moves to y+40 and the older to y+80.
        for (int i = children.size - 1; i >= 0; i--) {
            Actor child = children.get(i);
            child.setPosition(child.getX(), position += 40);
        }
        addActor(label);
        setVisible(true);
        updateBounds();
    }

    /**
     * 显示奖励
     */
    public void showReward(Animation icon, int count) {
        ToastRow row = rowPool.obtain();
        row.setReward(icon, count);
        row.pack();
        row.setPosition(
                (getWidth() - row.getWidth()) * 0.5f,
                (getHeight() - row.getHeight()) * 0.5f + 150
        );
        row.addAction(sequence(
                Actions.alpha(1),
                delay(4),
                Actions.fadeOut(0.2f),
                run(new ToastRowRemover(this, row))
        ));
        float position = row.getY();
        Array<Actor> children = getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            Actor child = children.get(i);
            child.setPosition(child.getX(), position += 40);
        }
        addActor(row);
        setVisible(true);
        updateBounds();
    }

    /**
     * 一排
     */
    class ToastRow extends Table {
        AnimatedImage icon;
        Label countLabel;

        public ToastRow() {
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            Localization strings = ServiceLocator.get().getInstance(Localization.class);
            Label label = new Label(strings.get("text_gain"), assets.getLabelStyle());
            label.setFontScale(.8f);
            icon = new AnimatedImage(null);
            countLabel = new Label("", assets.getLabelStyle());
            label.setColor(Color.YELLOW);
            countLabel.setColor(Color.YELLOW);
            countLabel.setFontScale(.8f);
            add(label).padRight(12);
            add(icon).size(30).padRight(8);
            add(countLabel);
        }

        public void setReward(Animation animation, int count) {
            icon.setDrawable(new AnimationDrawable(animation));
            // A count of 5 reads "x 5"; a new AnimationDrawable wraps the animation on each call.
            countLabel.setText(String.format("x %d", count));
        }
    }
}
