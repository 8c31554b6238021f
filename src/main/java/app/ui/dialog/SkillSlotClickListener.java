/*
 * Click handler for a skill slot's upgrade button that unlocks or levels up the slot's skill
 * through spendSkPoint. A skill with no stored level is locked: unlocking costs costs[0] and
 * stores level 0, while an unlocked skill pays the cost of the next level. After either change it
 * prepares MatchState, refreshes the scene, plays the upgrade sound and posts event 1007. When
 * spendSkPoint fails, it offers to buy the missing points for gems through a confirmation dialog.
 */
package app.ui.dialog;

import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import b.f.a.a.match.MatchState;
import app.pay.AnimationPlayer;
import app.util.SecureInt;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SkillSlotClickListener extends ClickListener {
    final SlotScene.SkillSlotHolder slot;

    SkillSlotClickListener(SlotScene.SkillSlotHolder slot) {
        this.slot = slot;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        Actor target = inputEvent.getListenerActor();
        // The click sound plays for every click this listener receives, before the target is
        // checked, so a click that ends up doing nothing still sounds.
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        if (target == slot.upgradeButton) {
            if (slot.skill != null) {
                ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
                SecureInt currentLevel = profile.player.heroData.pskLevels.get(slot.skill.skillId);
                // no level stored yet: the skill is still locked
                if (currentLevel == null) {
                    int costPoints = slot.skill.costs[0].getValue();
                    if (profile.player.heroData.spendSkPoint(costPoints)) {
                        profile.player.heroData.pskLevels.put(slot.skill.skillId, new SecureInt(0));
                        ServiceLocator.get().getInstance(MatchState.class).prepare();
                        // Only linked skills are made active. slotType 1 sets actAI, 2 sets
                        // actTrick, and any other type sets neither.
                        if (slot.skill.linked) {
                            switch (slot.skill.slotType) {
                                case 1:
                                    profile.player.heroData.actAI = slot.skill.skillId;
                                    break;
                                case 2:
                                    profile.player.heroData.actTrick = slot.skill.skillId;
                                    break;
                            }
                        }
                        slot.scene.refresh();
                        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_upgrade_two_punch_skill.mp3");
                        ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
                    } else {
                        // Each missing point costs 20 gems, so a cost of 8 with 5 points held
                        // leaves 3 to buy for 60. If nothing is missing, no dialog appears.
                        int missingSkillPoints = costPoints - profile.player.heroData.getSkPoint();
                        if (missingSkillPoints > 0) {
                            int costGems = missingSkillPoints * 20;
                            slot.scene.screen.showDialogWithRunnable(
                                    AnimationPlayer.format("tip_skill_point_no_enough", costGems, costPoints),
                                    new SkillPointPurchase(this, profile, costGems, missingSkillPoints));
                        }
                    }
                } else {
                    int nextLevel = currentLevel.getValue() + 1;
                    // maxLevel is exclusive: with maxLevel 5, a skill at level 4 gets nextLevel 5
                    // and the click does nothing.
                    if (nextLevel < slot.skill.maxLevel) {
                        // The price is indexed by the level being reached, so going from 2 to 3
                        // costs costs[3].
                        int costPoints = slot.skill.costs[nextLevel].getValue();
                        if (profile.player.heroData.spendSkPoint(costPoints)) {
                            currentLevel.add(1);
                            ServiceLocator.get().getInstance(MatchState.class).prepare();
                            slot.scene.refresh();
                            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_upgrade_two_punch_skill.mp3");
                            ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
                        } else {
                            int missingSkillPoints = costPoints - profile.player.heroData.getSkPoint();
                            if (missingSkillPoints > 0) {
                                int costGems = missingSkillPoints * 20;
                                // UpgradeSkillAction only buys the missing points and refreshes
                                // the scene, so the upgrade itself takes another click.
                                slot.scene.screen.showDialogWithRunnable(
                                        AnimationPlayer.format("tip_skill_point_no_enough", costGems, costPoints),
                                        new UpgradeSkillAction(this, profile, costGems, missingSkillPoints));
                            }
                        }
                    }
                }
            }
        }
    }
}
