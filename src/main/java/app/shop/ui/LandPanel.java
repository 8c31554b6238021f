package app.shop.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.ui.widget.BoundsProvider;
import app.util.DrawableUtils;

/**
 * Two land slots side by side, with a decoration image that sits outside the table cells and is
 * placed by hand in layout().
 */
public class LandPanel extends Table implements BoundsProvider {
    LandSlot leftSlot;
    LandSlot rightSlot;
    Image decoImage;

    public LandPanel() {
        build();
    }

    private void build() {
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        Drawable bg = skin.newDrawable("bg_extend_skill");
        DrawableUtils.prepare(bg);
        setBackground(bg);

        // These defaults must be set before the slots are added, because cells copy the defaults
        // when add() creates them.
        defaults().space(10).expandX().fillX().height(80);

        leftSlot = new LandSlot(1);
        add(leftSlot).padLeft(20).padRight(20);

        rightSlot = new LandSlot(2);
        add(rightSlot).padRight(20).padLeft(20);

        // --- Decoration: deco_universe_energy on top of everything ---
        decoImage = new Image(skin.getDrawable("deco_universe_energy"));
        decoImage.pack();
        // addActor rather than add, so the image takes no cell and layout() positions it; added
        // after the slots, it draws on top of them.
        addActor(decoImage);

        DrawableUtils.registerFocusable(this);

        AnimationPlayer.play(this);
    }

    @Override
    public Rectangle getBounds() {
        return DrawableUtils.getBounds((Actor) this);
    }

    /**
     * Refresh land progress bars from the current land energy values.
     * Each percentage is capped at 100.
     */
    public void refreshProgress() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);

        // Normal land: current energy against the capacity of its level
        int playerCurrent = profile.player.lands.normalEnergy.getValue();
        // The current level indexes the capacity array, so a level outside the array throws
        // ArrayIndexOutOfBoundsException.
        int playerMax     = profile.landEnergy.normal.capacities[profile.player.lands.normalLevel.getValue()].getValue();
        // Foreign land: current energy against the capacity of its level
        int mangodCurrent = profile.player.lands.foreignEnergy.getValue();
        int mangodMax     = profile.landEnergy.foreign.capacities[profile.player.lands.foreignLevel.getValue()].getValue();

        // Each slot shows its own percent; mirroring is handled inside LandSlot.setPercent()
        int playerPct = Math.min(100, Math.round(playerCurrent / (float) playerMax * 100f));
        int mangodPct = Math.min(100, Math.round(mangodCurrent / (float) mangodMax * 100f));
        leftSlot.setPercent(playerPct);
        rightSlot.setPercent(mangodPct);
    }

    @Override
    public void layout() {
        // super.layout() runs first so the table's final size is known before the decoration is
        // placed.
        super.layout();
        float w = getWidth();
        float h = getHeight();
        // deco_universe_energy: centered horizontally, positioned near the top edge
        Actor d = decoImage;
        // Example: panel 600x80 and image 200x40 give x = 200, y = 80 - 40 - 14 = 26.
        d.setPosition((w - d.getWidth()) / 2f, h - d.getHeight() - 14f);
    }

    @Override
    public void setHighlighted(boolean b) {

    }

    @Override
    public boolean onInput(InputEvent event, int action) {
        return false;
    }

    /**
     * Index 1 is the normal land on the left; any other index builds the mirrored foreign slot on
     * the right.
     */
    private class LandSlot extends Table {
        int slotIndex;
        Image avatarImage;
        Label percentLabel;
        ProgressBar progressBar;

        public LandSlot(int slotIndex) {
            this.slotIndex = slotIndex;

            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            Skin skin = assets.getSkin();

            Drawable avatarDrawable;
            String nameText;
            if (slotIndex == 1) {
                avatarDrawable = skin.getDrawable("avatar_player");
                nameText = AnimationPlayer.getText("tip_normal_land_name");
            } else {
                // Foreign slot: avatar flipped horizontally
                TextureRegion region = new TextureRegion(skin.getRegion("avatar_mangod"));
                region.flip(true, false);
                avatarDrawable = new TextureRegionDrawable(region);
                nameText = AnimationPlayer.getText("tip_foreign_land_name");
            }

            // Text block: name label + percent label side by side, progress bar below
            Table textBlock = new Table();
            textBlock.defaults().space(6);

            if (slotIndex == 1) {
                // Left slot: name on left, percent on right
                Label nameLabel = new Label(nameText, assets.getLabelStyle());
                textBlock.add(nameLabel);
                nameLabel.setFontScale(0.7f);
                // "50%" is only a placeholder until setPercent is first called.
                percentLabel = new Label("50%", assets.getLabelStyle());
                textBlock.add(percentLabel).padLeft(8).expandX().left();
                percentLabel.setFontScale(0.7f);
            } else {
                // Right slot: percent on left, name on right
                percentLabel = new Label("50%", assets.getLabelStyle());
                textBlock.add(percentLabel).padLeft(8).expandX().right();
                percentLabel.setFontScale(0.7f);
                Label nameLabel = new Label(nameText, assets.getLabelStyle());
                textBlock.add(nameLabel);
                nameLabel.setFontScale(0.7f);
            }

            textBlock.row();

            // Progress bar
            ProgressBar.ProgressBarStyle barStyle = new ProgressBar.ProgressBarStyle();

            // knobAfter fills from the knob to the right end. With the value set to 100 - percent,
            // the filled right part equals the percent: 30% gives value 70 and a 30% fill on the
            // right.
            if (slotIndex == 2) {
                // Foreign land: the foreground is drawn after the knob
                barStyle.background = skin.newDrawable("land_foreign_bg");
                Drawable fg = skin.newDrawable("land_foreign_fg");
                barStyle.knobAfter = fg;
                barStyle.knobAfter.setRightWidth(0);
            } else {
                // Normal land: the foreground is drawn before the knob
                barStyle.background = skin.newDrawable("land_normal_bg");
                Drawable fg = skin.newDrawable("land_normal_fg");
                barStyle.knobBefore = fg;
                barStyle.background.setLeftWidth(0);
                barStyle.background.setRightWidth(0);
            }

            // Range 0 to 100 in steps of 1, horizontal, so the value maps directly to a percent.
            progressBar = new ProgressBar(0, 100, 1f, false, barStyle);
            // colspan(2) stretches the bar under both the name and the percent columns.
            textBlock.add(progressBar).expandX().fillX().height(15).padTop(8).colspan(2);

            if (slotIndex == 1) {
                // Left: avatar first
                avatarImage = new Image(avatarDrawable, Scaling.fit);
                add(avatarImage).pad(10);
                add(textBlock).expand().fill();
            } else {
                // Right: text block first, avatar last
                add(textBlock).expand().fill();
                avatarImage = new Image(avatarDrawable, Scaling.fit);
                add(avatarImage).pad(10);
            }
        }

        /**
         * Set the progress percentage (0-100).
         * The label always shows the given percent; the bar value depends on the side:
         *   - Left slot: bar value is the percent, at least 4
         *   - Right slot: bar value is 100 - percent, at most 98
         */
        public void setPercent(int percent) {
            // Examples: left slot with 2% gives bar value 4. Right slot with 0% gives 98, and with
            // 1% gives 98 rather than 99.
            percentLabel.setText(String.format("%d%%", percent));
            if (slotIndex == 1) {
                progressBar.setValue(Math.max(4, percent));
            } else {
                // Right slot: the remaining part of the bar belongs to this side
                progressBar.setValue(Math.min(98, 100 - percent));
            }
        }
    }
}
