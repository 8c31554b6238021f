/*
 * A 90x90 widget that shows a skill icon and, while that skill is cooling down, a cover image and
 * an mm:ss countdown on top. setSlot picks the icon from the skin and hides the overlay, then act
 * polls the battle state's cooldown map about every 0.2 seconds to show or hide the overlay and
 * update the text. Slots of type 1 never show the overlay. DPAD_DOWN moves focus to the next item
 * when navigation is enabled.
 */
package app.shop.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import app.battle.state.PlayerState2;
import app.codes.AppComponent;
import app.codes.GameAssets;
import app.core.ServiceLocator;
import app.data.EventData;
import app.util.DrawableUtils;
import app.ui.widget.BoundsProvider;
import app.util.SecureInt;

public class SkillCooldownWidget extends WidgetGroup implements BoundsProvider {
    private EventData.LaunchEvent slot;
    private Image icon;
    private Label timerLabel;
    private Image coverImage;
    /**
     * Seconds gathered since the last cooldown poll; set back to 0 after each poll.
     */
    private float cooldownTimer;

    public SkillCooldownWidget() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();

        icon = new Image();
        icon.setFillParent(true);

        coverImage = new Image(skin.getDrawable("orb_skill_cover"));
        coverImage.setFillParent(true);
        coverImage.setVisible(false);

        timerLabel = new Label("", assets.getSysLabelStyle());
        // Because timerLabel is sized by hand, layout can center it using these 80x30 values.
        timerLabel.setSize(80, 30); // slightly smaller than widget, so it fits
        timerLabel.setFontScale(0.8f);
        timerLabel.setAlignment(Align.center);

        icon.pack();
        // The order of addActor sets the draw order: icon at the bottom, cover over it, timer
        // label on top.
        addActor(icon);
        addActor(coverImage);
        addActor(timerLabel);

        DrawableUtils.registerFocusable(this);
    }

    private void updateCooldown() {
        // Slots of type 1 have no cooldown display
        if (slot == null || slot.type == 1) return;

        PlayerState2 battleState = ServiceLocator.get().getInstance(PlayerState2.class);
        SecureInt cd = battleState.cooldownMap.get(slot.id);
        // A slot with no cooldown entry leaves the overlay in its current state, which after
        // setSlot is hidden.
        if (cd == null) return;

        int remaining = cd.getValue();
        if (remaining > 0) {
            // The remaining value is split into minutes and seconds: 125 gives 02:05, and 3600
            // gives 60:00.
            int min = remaining / 60;
            int sec = remaining % 60;
            timerLabel.setText(String.format("%02d:%02d", min, sec));
            coverImage.setVisible(true);
            timerLabel.setVisible(true);
        } else {
            timerLabel.setVisible(false);
            coverImage.setVisible(false);
        }
    }

    public void setSlot(EventData.LaunchEvent slot) {
        this.slot = slot;
        // A null slot only clears the field: the old icon stays drawn, and later polls return
        // early so the overlay keeps its last state.
        if (slot != null) {
            Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
            icon.setDrawable(skin.getDrawable(slot.iconName));

            // Non-type-1 slots start with the overlay hidden, and updateCooldown shows it while a
            // cooldown remains.
            if(this.slot.type != 1) {
                // Hiding before updateCooldown keeps the overlay off for a slot that has no
                // cooldown entry.
                coverImage.setVisible(false);
                timerLabel.setVisible(false);
                updateCooldown();
            } else {
                coverImage.setVisible(false);
                timerLabel.setVisible(false);
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        cooldownTimer += delta;
        // The timer is zeroed rather than reduced, so polls come at least 0.2 seconds apart and
        // drift with frame length.
        if (cooldownTimer > 0.2f) {   // refresh 5 times per second
            cooldownTimer = 0;
            updateCooldown();
        }
    }

    @Override
    public Rectangle getBounds() {
        return DrawableUtils.getBounds((Actor) this);
    }

    public EventData.LaunchEvent getSlot() {
        return slot;
    }

    @Override
    public float getPrefWidth() {
        return 90;
    }

    @Override
    public float getPrefHeight() {
        return 90;
    }

    @Override
    public void layout() {
        // Only the timer label is placed here, centered; icon and cover fill the widget through
        // setFillParent.
        float w = getWidth();
        float h = getHeight();
        Actor a = timerLabel;
        a.setPosition((w - a.getWidth()) / 2f, (h - a.getHeight()) / 2f);
    }

    @Override
    public boolean onInput(InputEvent event, int keyCode) {
        // DPAD_DOWN is consumed only while the battle state enables navigation; every other key
        // returns false so other handlers can take it.
        if (keyCode == Input.Keys.DPAD_DOWN && ServiceLocator.get().getInstance(PlayerState2.class).navigationEnabled) {
            AppComponent effects = ServiceLocator.get().getInstance(AppComponent.class);
            effects.game.getScreen().getNavigator().focusNext();
            return true;
        }
        return false;
    }

    @Override
    public void setHighlighted(boolean highlighted) {

    }
}
