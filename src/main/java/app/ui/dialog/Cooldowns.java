package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * The two land energy cures: a tap on a cure's header upgrades it (CureClickListener), cure A for
 * diamonds, cure B for pink diamonds. refresh() shows each cure's level. Not
 * app.battle.state.Cooldowns.
 */
public class Cooldowns extends BaseDialog {

    PopupManager screen;
    TabHeader cureA, cureB;

    /** A cure's header; the active one is cure A. */
    static class TabHeader extends TextButton {
        final boolean active;
        final Cooldowns cooldowns;

        TabHeader(Skin skin, boolean active, Cooldowns cooldowns) {
            super("", skin);
            this.active = active;
            this.cooldowns = cooldowns;
            addListener(new CureClickListener(this, cooldowns));
        }
    }

    public Cooldowns(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        Table table = new Table();
        table.defaults().size(300, 60).space(20);
        table.add(cureA = new TabHeader(skin, true, this));
        table.row();
        table.add(cureB = new TabHeader(skin, false, this));
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
        refresh();
    }

    public void refresh() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        cureA.setText(AnimationPlayer.format("text_level", profile.player.cureLevels.cureA.getValue()));
        cureB.setText(AnimationPlayer.format("text_level", profile.player.cureLevels.cureB.getValue()));
    }
}
