/*
 * Builds the hero card once and refreshes it from the save. refresh reads the current hero's level
 * and skill points from the player data and its attack and health from the hero table, then
 * disables the level-up button at the maximum level. The constructor calls refresh so the card is
 * filled before it is shown, and the level-up listener calls it again after each click it handles.
 */
package app.shop.ui;

import app.battle.state.HeroData;
import app.battle.state.PlayerState;
import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.HeroConfig;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;

/**
 * The hero card of the hero tab: portrait, name, level, attack and health of the current hero,
 * its skill points and the level-up button (HeroUpgradeClickListener).
 */
public class HeroList extends Table {
    final Label nameLabel;
    final Label levelLabel;
    final Label statsLabel;
    public final TextButton upgradeButton;

    public HeroList() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        setBackground(skin.newDrawable("frame_bg1"));
        add(new Image(skin.getDrawable("avatar_player"), Scaling.fit)).size(160).pad(20);
        Table text = new Table();
        text.defaults().left().space(8);
        nameLabel = new Label(AnimationPlayer.getText("text_hero_name"), assets.getLabelStyle());
        text.add(nameLabel);
        text.row();
        levelLabel = new Label("", assets.getLabelStyle());
        text.add(levelLabel);
        text.row();
        statsLabel = new Label("", assets.getLabelStyle());
        statsLabel.setFontScale(0.7f);
        text.add(statsLabel);
        add(text).expand().fill().pad(20);
        upgradeButton = new TextButton(AnimationPlayer.getText("text_levelup"), skin);
        // The listener holds this card so it can check the button's disabled state and refresh the
        // card afterwards.
        upgradeButton.addListener(new HeroUpgradeClickListener(this));
        add(upgradeButton).size(200, 80).pad(20);
        refresh();
    }

    public void refresh() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        HeroData hero = profile.player.heroData;
        HeroConfig.Entry entry = profile.heroes.get(profile.player.getHeroId());
        levelLabel.setText(AnimationPlayer.format("text_level", hero.getLevel()));
        // With no table entry for the hero id, only the skill points show. Otherwise, attack 50,
        // health 300 and 2 points read "50 / 300   2".
        statsLabel.setText((entry == null ? "" : entry.attack + " / " + entry.health + "   ") + hero.getSkPoint());
        upgradeButton.setDisabled(hero.getLevel() >= ServiceLocator.get().getInstance(PlayerState.class).getMaxLevel());
    }
}
