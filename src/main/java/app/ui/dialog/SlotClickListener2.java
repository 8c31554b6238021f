/*
 * Handles clicks in a SlotScene by playing the click sound first. It then equips an owned,
 * selectable skill into the first or second skill slot according to its quality, and shows the
 * clicked skill in the detail panel. A click that comes from any actor other than a slot clears
 * the detail panel.
 */
package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.data.SwordmanExtendSkillConfig;
import app.core.ServiceLocator;

class SlotClickListener2 extends ClickListener {
	final SlotScene owner;

	SlotClickListener2(SlotScene owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Actor listenerActor = event.getListenerActor();
		ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
		if (listenerActor instanceof SlotScene.SlotActor) {
			ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
			SlotScene.SlotActor slot = (SlotScene.SlotActor) listenerActor;
			SwordmanExtendSkillConfig.SkillData skill = slot.skill;
			if (skill.selectable) {
				if (profile.player.skillState.ownedSkills.get(skill.id) != null) {
					int quality = skill.quality;
					// Quality 1 fills the first slot and quality 2 the second. Any other quality
					// equips nothing, but the equipped panel is still refreshed.
					if (quality == 1) {
						profile.player.skillState.firstSkillId = skill.id;
					} else if (quality == 2) {
						profile.player.skillState.secondSkillId = skill.id;
					}
					owner.equippedPanel.refresh();
				}
			}
			// The detail panel shows the skill even when it is not owned or not selectable.
			owner.detailPanel.setSkill(slot.skill);
		} else {
			owner.detailPanel.setSkill(null);
		}
	}
}
