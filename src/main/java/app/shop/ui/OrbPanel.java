package app.shop.ui;

import app.battle.state.OrbSlots;
import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.EventData;
import app.data.OrbSkillSlotConfig;
import app.pay.AnimationPlayer;
import app.ui.dialog.HomePanel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Scaling;

/**
 * The orb page of the home panel: six orb slots at fixed places (the i-th equipped orb sits in the
 * i-th slot of SlotOrder), a banner, and a toggle that opens the table of orb skills. Tapping an
 * orb in the table equips it; tapping the unlock entry buys the next slot for diamonds; tapping
 * an equipped slot takes its orb off.
 */
public class OrbPanel extends WidgetGroup {
    final HomePanel host;
    final SlotOrder order = new SlotOrder(this);
    final SlotPositionMap positions = new SlotPositionMap(this);
    final Array<OrbSlotEntry> slots = new Array<>();
    final Handler handler = new Handler();
    final Image banner;
    final TextButton toggle;
    final Image collapsedIcon;
    final OrbTable orbTable;
    boolean expanded;

    public OrbPanel(HomePanel host) {
        this.host = host;
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        banner = new Image(skin.getDrawable("text_deco"));
        banner.setBounds(370, 440, 400, 60);
        addActor(banner);
        for (int i = 0; i < order.size; i++) {
            OrbSlotEntry entry = new OrbSlotEntry(order.get(i));
            Vector2 at = positions.get(entry.number);
            entry.setBounds(at.x - 50, at.y - 50, 100, 100);
            slots.add(entry);
            addActor(entry);
        }
        toggle = new TextButton(AnimationPlayer.getText("text_orb_skills"), skin);
        toggle.setBounds(10, 10, 200, 60);
        toggle.addListener(new SlotToggleListener(this));
        addActor(toggle);
        collapsedIcon = new Image(skin.getDrawable("orb_golden_thumb"), Scaling.fit);
        collapsedIcon.setBounds(220, 10, 60, 60);
        addActor(collapsedIcon);
        orbTable = new OrbTable();
        orbTable.setBounds(10, 80, 1120, 420);
        orbTable.setVisible(false);
        addActor(orbTable);
        refresh();
    }

    /** Shows the equipped orbs, the free and the locked slots. */
    public void refresh() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        IntArray equipped = profile.player.orbSlots.equipped;
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        for (OrbSlotEntry entry : slots) {
            int index = order.indexOf(entry.number);
            EventData.LaunchEvent orb = index < equipped.size ? profile.orbSkills.get(equipped.get(index)) : null;
            entry.setUserObject(orb);
            entry.icon.setDrawable(skin.getDrawable(orb != null ? orb.iconName
                    : entry.isAvailable() ? "orb_new_skill_bg" : "btn_bg_gray"));
        }
        if (expanded) {
            orbTable.refresh();
        }
    }

    public void hideBanner() {
        banner.setVisible(false);
    }

    public void showBanner() {
        banner.setVisible(true);
    }

    /** Plays the forge effect over the first slot. */
    public void playAnimation() {
        handler.play();
    }

    public void stopAnimation() {
        handler.stop();
    }

    /** Closes the orb table and stops the effect. */
    public void reset() {
        stopAnimation();
        expanded = false;
        orbTable.setVisible(false);
        collapsedIcon.setVisible(true);
    }

    /** One slot place; tapping it takes its orb off. */
    class Slot extends Table {
        final int number;
        final Image icon = new Image();

        Slot(int number) {
            this.number = number;
            icon.setScaling(Scaling.fit);
            add(icon).expand().fill();
            addListener(new ForwardClickListener(this, OrbPanel.this));
        }

        void handleClick() {
            IntArray equipped = ServiceLocator.get().getInstance(ProfileManager.class).player.orbSlots.equipped;
            int index = order.indexOf(number);
            if (index < equipped.size) {
                equipped.removeIndex(index);
                refresh();
            }
        }
    }

    /** A slot of the panel: available once unlocked, occupied while an orb is equipped in it. */
    class OrbSlotEntry extends Slot {
        OrbSlotEntry(int number) {
            super(number);
        }

        boolean isAvailable() {
            OrbSlots orbSlots = ServiceLocator.get().getInstance(ProfileManager.class).player.orbSlots;
            return order.indexOf(number) < orbSlots.capacity.getValue();
        }

        boolean isOccupied() {
            OrbSlots orbSlots = ServiceLocator.get().getInstance(ProfileManager.class).player.orbSlots;
            return order.indexOf(number) < orbSlots.equipped.size;
        }
    }

    /**
     * An entry of the orb table: an orb skill (its user object) or, with no user object, the
     * offer to unlock the next slot.
     */
    class OrbSlotActor extends Table {
        final OrbSkillSlotConfig.OrbSlotInfo slotInfo;

        OrbSlotActor(EventData.LaunchEvent orb, OrbSkillSlotConfig.OrbSlotInfo slotInfo) {
            this.slotInfo = slotInfo;
            setUserObject(orb);
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            Skin skin = assets.getSkin();
            setBackground(skin.newDrawable("frame_bg3"));
            if (orb != null) {
                add(new Image(skin.getDrawable(orb.iconName), Scaling.fit)).size(80).pad(5);
                row();
                add(new Label(AnimationPlayer.getText(orb.titleKey), assets.getLabelStyle())).pad(5);
            } else {
                add(new Image(skin.getDrawable("diamond"), Scaling.fit)).size(40).pad(5);
                row();
                add(new Label(String.valueOf(slotInfo.unlockCost), assets.getLabelStyle())).pad(5);
            }
            addListener(new SlotClickListener(OrbPanel.this));
        }

        OrbSkillSlotConfig.OrbSlotInfo getSlotInfo() {
            return slotInfo;
        }
    }

    /** The orb skills not equipped yet, then the unlock offer while a slot is locked. */
    class OrbTable extends Table {
        OrbTable() {
            setBackground(ServiceLocator.get().getInstance(GameAssets.class).getSkin().newDrawable("frame_bg1"));
            defaults().size(150, 150).space(10);
        }

        void refresh() {
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            OrbSlots orbSlots = profile.player.orbSlots;
            clearChildren();
            int n = 0;
            for (EventData.LaunchEvent orb : profile.orbSkills.getEntries().values()) {
                if (!orbSlots.equipped.contains(orb.id)) {
                    add(new OrbSlotActor(orb, null));
                    if (++n % 6 == 0) {
                        row();
                    }
                }
            }
            OrbSkillSlotConfig.OrbSlotInfo next = profile.orbSkillSlots.get(orbSlots.capacity.getValue());
            if (!orbSlots.isFull() && next != null) {
                add(new OrbSlotActor(null, next));
            }
        }
    }

    /** The forge effect: an orb icon drops into the first slot, then DragonballEffectTask ends it. */
    class Handler {
        Image icon;

        void play() {
            stop();
            icon = new Image(ServiceLocator.get().getInstance(GameAssets.class).getSkin().getDrawable("orb_fire_thumb"));
            Actor first = slots.first();
            icon.setPosition(first.getX(), getHeight());
            addActor(icon);
            icon.addAction(Actions.sequence(Actions.moveTo(first.getX(), first.getY(), 0.5f),
                    Actions.run(new DragonballEffectTask(this, icon))));
        }

        void stop() {
            if (icon != null) {
                icon.clearActions();
                icon.remove();
                icon = null;
            }
        }
    }
}
