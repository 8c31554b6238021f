package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.RewardData;
import app.data.SwordmanExtendSkillConfig;
import app.pay.AnimationPlayer;
import app.util.SecureInt;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

/**
 * The swordman's skills. Each two-punch skill has an unlock/upgrade button paid with skill points
 * (SkillSlotClickListener); each owned extend skill is a slot that a tap shows in the detail panel
 * and, when selectable, equips (SlotClickListener2); the equipped panel shows the two equipped
 * extend skills.
 */
public class SlotScene extends BaseDialog {

    PopupManager screen;
    EquippedPanel equippedPanel;
    DetailPanel detailPanel;
    Table skillTable;
    Table slotTable;

    /** A two-punch skill as its button pays for it: costs[level] skill points up to maxLevel. */
    static class TwoPunchSkill {
        int skillId;
        SecureInt[] costs;
        int maxLevel;
        boolean linked;
        int slotType;
    }

    /** The unlock/upgrade button of one two-punch skill. */
    static class SkillSlotHolder {
        TextButton upgradeButton;
        TwoPunchSkill skill;
        SlotScene scene;
    }

    /** An owned extend skill. */
    static class SlotActor extends TextButton {
        SwordmanExtendSkillConfig.SkillData skill;

        SlotActor(SwordmanExtendSkillConfig.SkillData skill, Skin skin) {
            super(String.valueOf(skill.id), skin);
            this.skill = skill;
        }
    }

    /** The two equipped extend skills. */
    class EquippedPanel extends Label {
        EquippedPanel() {
            super("", skin);
        }

        void refresh() {
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            setText(profile.player.skillState.firstSkillId + " / " + profile.player.skillState.secondSkillId);
        }
    }

    /** The extend skill last tapped (none after a tap outside the slots). */
    class DetailPanel extends Label {
        DetailPanel() {
            super("", skin);
        }

        void setSkill(SwordmanExtendSkillConfig.SkillData skill) {
            setText(skill == null ? "" : skill.id + " (" + skill.quality + ")");
        }
    }

    final SlotClickListener2 slotListener = new SlotClickListener2(this);

    public SlotScene(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        Table table = new Table();
        table.add(skillTable = new Table());
        table.row();
        table.add(slotTable = new Table());
        table.row();
        table.add(equippedPanel = new EquippedPanel());
        table.row();
        table.add(detailPanel = new DetailPanel());
        setContent(table, 90, 40, 10, 40);
        setDialogSize(800, 500);
        refresh();
    }

    public void refresh() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        skillTable.clearChildren();
        Array<RewardData.RewardEntry> skills = profile.twoPunchSkills.all();
        for (int i = 0; i < skills.size; i++) {
            RewardData.RewardEntry entry = skills.get(i);
            SkillSlotHolder holder = new SkillSlotHolder();
            holder.scene = this;
            holder.skill = new TwoPunchSkill();
            holder.skill.skillId = entry.id;
            holder.skill.maxLevel = entry.levels.length;
            holder.skill.costs = new SecureInt[entry.levels.length];
            for (int level = 0; level < entry.levels.length; level++) {
                holder.skill.costs[level] = new SecureInt(entry.levels[level]);
            }
            SecureInt level = profile.player.heroData.pskLevels.get(entry.id);
            holder.upgradeButton = new TextButton(level == null ? AnimationPlayer.getText("text_purchase") : AnimationPlayer.format("text_level", level.getValue()), skin);
            holder.upgradeButton.addListener(new SkillSlotClickListener(holder));
            skillTable.add(holder.upgradeButton).size(200, 60).pad(5);
        }
        slotTable.clearChildren();
        for (IntMap.Entry<?> owned : profile.player.skillState.ownedSkills.entries()) {
            SwordmanExtendSkillConfig.SkillData skill = profile.swordmanExtendSkills.get(owned.key);
            if (skill != null) {
                SlotActor slot = new SlotActor(skill, skin);
                slot.addListener(slotListener);
                slotTable.add(slot).size(120, 60).pad(5);
            }
        }
        equippedPanel.refresh();
    }
}
