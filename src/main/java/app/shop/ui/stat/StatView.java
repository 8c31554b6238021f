/*
 * Lays out four caption and value label pairs in two columns, and adds a button that opens a
 * reincarnation dialog. refresh fills the value labels from the player's hero data. The value
 * labels start empty, so the owner must call refresh for any figures to appear. show only fades
 * the table in; it does not refresh the figures.
 */
package app.shop.ui.stat;

import app.battle.state.HeroData;
import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.ui.dialog.HomePanel;
import app.ui.dialog.ReincarnationDialog;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The hero's standing: level, prestige, skill points and prestige bonus, with the reincarnation
 * button that opens the reincarnation dialog.
 */
public class StatView extends Table {
    final HomePanel host;
    final Label levelLabel, prestigeLabel, pointsLabel, bonusLabel;
    final TextButton reincarnateButton;
    ReincarnationDialog reincarnationDialog;

    public StatView(HomePanel host) {
        this.host = host;
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        setBackground(skin.newDrawable("frame_bg1"));
        // Defaults apply to every cell added after this call, so each row is left-aligned with 10
        // padding. The button cell overrides the alignment with center.
        defaults().left().pad(10);
        add(new Label(AnimationPlayer.getText("text_hero_name"), assets.getLabelStyle()));
        add(levelLabel = new Label("", assets.getLabelStyle()));
        row();
        add(new Label(AnimationPlayer.getText("text_hero_prestige"), assets.getLabelStyle()));
        add(prestigeLabel = new Label("", assets.getLabelStyle()));
        row();
        add(new Label(AnimationPlayer.getText("text_skill_points"), assets.getLabelStyle()));
        add(pointsLabel = new Label("", assets.getLabelStyle()));
        row();
        add(new Label(AnimationPlayer.getText("text_prestige_bonus"), assets.getLabelStyle()));
        add(bonusLabel = new Label("", assets.getLabelStyle()));
        row();
        reincarnateButton = new TextButton(AnimationPlayer.getText("text_reincarnation"), skin);
        reincarnateButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The dialog is created on the first tap and kept in the field, so later taps
                // reuse the same instance.
                if (reincarnationDialog == null) {
                    reincarnationDialog = new ReincarnationDialog(StatView.this.host.getContext());
                }
                // Rewards are recomputed before every showing, since the hero's standing may have
                // changed since the dialog was last open.
                reincarnationDialog.refreshRewards();
                reincarnationDialog.show(StatView.this.host.getStage());
            }
        });
        add(reincarnateButton).colspan(2).size(300, 80).center().padTop(30);
    }

    public void refresh() {
        HeroData hero = ServiceLocator.get().getInstance(ProfileManager.class).player.heroData;
        levelLabel.setText(AnimationPlayer.format("text_level", hero.getLevel()));
        prestigeLabel.setText(String.valueOf(hero.getPrestige()));
        pointsLabel.setText(String.valueOf(hero.getSkPoint()));
        // The bonus rate is a fraction turned into a whole percentage: 0.254 becomes
        // Math.round(25.4) = 25, shown as "25%".
        bonusLabel.setText(Math.round(hero.getTotalBonusRate() * 100) + "%");
    }

    /** Fades the page in. */
    public void show() {
        // Alpha is set to zero first, so the 0.3-second fade always starts from invisible, even
        // when the page is still fully shown.
        getColor().a = 0;
        addAction(Actions.fadeIn(0.3f));
    }
}
