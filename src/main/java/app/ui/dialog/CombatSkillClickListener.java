/*
 * Reads the skill from the tapped actor's user object, takes one skill point from the hero and
 * tries to upgrade that skill. On success it plays the upgrade sound, calls prepare on the
 * MatchState and refreshes the owner's current tab.
 */
package app.ui.dialog;

import app.battle.state.HeroData;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.SwordmanSkillConfig;
import app.pay.AnimationPlayer;
import b.f.a.a.match.MatchState;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on a combat skill cell raises that skill one level for one skill point.
 */
class CombatSkillClickListener extends ClickListener {
    final HomePanel owner;

    CombatSkillClickListener(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SwordmanSkillConfig.SkillSlot skill = (SwordmanSkillConfig.SkillSlot) event.getListenerActor().getUserObject();
        // An actor with no skill attached ignores the tap, so no point is spent.
        if (skill == null) {
            return;
        }
        HeroData hero = ServiceLocator.get().getInstance(ProfileManager.class).player.heroData;
        // The point is taken before the upgrade is tried, so a refused upgrade below has to give
        // it back.
        if (!hero.spendSkPoint(1)) {
            AnimationPlayer.showTip(AnimationPlayer.getText("tip_levelup_no_available"));
        } else if (hero.upgradeAsSkill(skill.id)) {
            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_upgrade_two_punch_skill.mp3");
            ServiceLocator.get().getInstance(MatchState.class).prepare();
            owner.refreshCurrentTab();
        } else {
            // At its maximum level: the point is given back.
            hero.addSkPoint(1);
        }
    }
}
