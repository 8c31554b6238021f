package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.HeroConfig;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/**
 * The heroes to upgrade: one slot per hero, the current one unlocked. A tap on an unlocked slot
 * sends the upgrade request (HeroUpgradeListener).
 */
public class HeroUpgradePanel extends BaseDialog {

    PopupManager screen;

    /** A hero's slot; a locked one sends nothing. */
    static class HeroSlot extends Label {
        boolean locked;

        HeroSlot(HeroConfig.Entry hero, Skin skin) {
            super(String.valueOf(hero.id), skin);
        }
    }

    public HeroUpgradePanel(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        Table table = new Table();
        HeroUpgradeListener listener = new HeroUpgradeListener(this);
        Array<HeroConfig.Entry> heroes = profile.heroes.getList();
        for (int i = 0; i < heroes.size; i++) {
            HeroSlot slot = new HeroSlot(heroes.get(i), skin);
            slot.locked = heroes.get(i).id != profile.player.getHeroId();
            slot.addListener(listener);
            table.add(slot).size(120, 60).pad(5);
        }
        setContent(table, 90, 40, 10, 40);
        setDialogSize(800, 400);
    }
}
