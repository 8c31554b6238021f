/*
 * Table of skill icons in two columns, one per featured pet with a skill, built once at
 * construction. refresh reads match and player state from the service locator and derives a slot
 * level for each icon from its skill id. Icons whose level exceeds the player's unlocked slots are
 * hidden in zero-height cells; the rest get height 130 and that level. Each icon keeps its
 * SkillInfo as user object so refresh can map cells back to skills.
 */
package app.ui.skilltips;

import app.battle.state.PlayerState;
import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.data.PassiveSkillConfig;
import app.data.SkillDataSet;
import b.f.a.a.match.MatchState;
import app.pay.AnimationPlayer;
import app.core.ServiceLocator;
import app.shop.ui.SkillIcon;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public class SkillListPanel extends Table {
    SkillTipPanel parent;

    public SkillListPanel(SkillTipPanel parent) {
        this.parent = parent;

        buildItems();
    }

    private void buildItems() {
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
        defaults().space(8).expandX().fillX();

        int index = 0;
        Array<SkillDataSet.FeaturedPetInfo> pets = pm.getSwordman().getAll();
        for (int i = 0; i < pets.size; i++) {
            // checkout pet info
            SkillDataSet.FeaturedPetInfo pet = pets.get(i);
            // Pets with skillId 0 get no icon, so cell index and pet index can differ.
            if (pet.skillId == 0) continue;

            // skill icon view
            SkillIcon icon = new SkillIcon();
            PassiveSkillConfig.SkillInfo skill = pm.passiveSkills.get(pet.skillId);
            icon.setIcon(skin.getDrawable(skill.iconName));
            icon.setTitle(AnimationPlayer.getText(skill.nameKey));
            icon.setDescription(AnimationPlayer.getDescription(skill));
            icon.setUserObject(skill);

            // add to this table
            add(icon); index++;
            // index counts only added icons; a row break after every second one gives two columns:
            // icons 1 and 2 share a row, 3 starts the next.
            if (index % 2 == 0) row();
        }
    }

    public void refresh() {
        MatchState match = ServiceLocator.get().getInstance(MatchState.class);
        PlayerState player = ServiceLocator.get().getInstance(PlayerState.class);

        Array<Cell> cells = this.getCells();

        int pslot = player.getUnlockedSlots();
        for (int i = 0; i < cells.size; i++) {
            Cell cell = cells.get(i);

            // buildItems adds only SkillIcon actors, so every cell holds one with a SkillInfo user
            // object.
            SkillIcon icon = (SkillIcon) cell.getActor();
            PassiveSkillConfig.SkillInfo info = (PassiveSkillConfig.SkillInfo) icon.getUserObject();

            // A skill the match contains as a target counts as level 0, so it passes the slot
            // check whenever pslot is at least 0.
            int eslot = match.containsTarget(info.id) ? 0 : match.getSlotCount(info.id);
            if (eslot > pslot) {
                // hide cell !!
                icon.setVisible(false);
                cell.height(0);
                continue;
            }

            // resize cell
            cell.height(130);
            icon.setLevel(eslot);
            icon.setVisible(true);
        }
    }

}
