/*
 * Click handler that raises one of two cure levels by one step. It passes the price from a level
 * table to tryConsume or tryConsumeSkill. The tab's active flag picks the branch: active raises
 * cureA through tryConsume and shows the diamond tip on failure, while inactive raises cureB
 * through tryConsumeSkill and shows the pink diamond tip. After a successful call, both branches
 * refresh the cooldowns view and play the same effect and sound.
 */
package app.ui.dialog;

import app.battle.state.MagicEffect;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.data.LandEnergyConfig;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CureClickListener extends ClickListener {
    final Cooldowns.TabHeader tab;
    final Cooldowns panel;


    CureClickListener(Cooldowns.TabHeader tab, Cooldowns panel) {
        this.tab = tab;
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent inputEvent, float dx, float dy) {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        if (tab.active) {
            int costGems;
            int level = profile.player.cureLevels.cureA.getValue();
            LandEnergyConfig.LevelTable table = profile.landEnergy.cureATable;
            // The last table entry is the cap. With 5 levels, a player at level 3 can still rise
            // to 4, but at level 4 the click does nothing, with no charge and no tip.
            if (level < table.levels.length - 1) {
                // The price is read at the current level, so going from 2 to 3 costs costs[2].
                costGems = table.costs[level].getValue();
                if (profile.player.tryConsume(costGems, 20)) {
                    profile.player.cureLevels.cureA.add(1);
                    this.tab.cooldowns.refresh();
                    ServiceLocator.get().getInstance(MagicEffect.class).play();
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("magic-cure1.mp3");
                } else {
                    this.tab.cooldowns.screen.showDiamondTip();
                }
            }
        } else {
            int costGems;
            int level = profile.player.cureLevels.cureB.getValue();
            LandEnergyConfig.LevelTable table = profile.landEnergy.cureBTable;
            if (level < table.levels.length - 1) {
                costGems = table.costs[level].getValue();
                if (profile.player.tryConsumeSkill(costGems, 6)) {
                    profile.player.cureLevels.cureB.add(1);
                    this.tab.cooldowns.refresh();
                    ServiceLocator.get().getInstance(MagicEffect.class).play();
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("magic-cure1.mp3");
                } else {
                    this.tab.cooldowns.screen.showPinkDiamondTip();
                }
            }
        }
    }
}
