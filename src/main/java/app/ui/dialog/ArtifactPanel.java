/*
 * Lists every artifact from the profile with its level and one upgrade button each. refresh
 * rebuilds the rows from scratch, and a click records the artifact in holder, then either prompts
 * for a diamond purchase through the PopupManager or runs the free upgrade at once. The
 * constructor calls refresh, so the list is filled when it is first shown.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.ArtifactConfig;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.IntMap;

/**
 * The artifacts and their levels. An artifact with a cost is upgraded for diamonds after a prompt
 * (ArtifactUpgradeAction); one without is upgraded free once the player's level meets its
 * requirement (TryUpgradeArtifactAction).
 */
public class ArtifactPanel extends BaseDialog {

    PopupManager screen;
    Holder holder;
    Table list;

    /** The artifact being upgraded and the panel showing it. */
    static class Holder {
        final ArtifactConfig.ArtifactData item;
        final ArtifactPanel dialog;

        Holder(ArtifactConfig.ArtifactData item, ArtifactPanel dialog) {
            this.item = item;
            this.dialog = dialog;
        }
    }

    public ArtifactPanel(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        list = new Table();
        setContent(list, 90, 40, 10, 40);
        setDialogSize(700, 500);
        refresh();
    }

    public void refresh() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // Drops the old rows and their button listeners, so calling refresh after an upgrade shows
        // the new levels without duplicates.
        list.clearChildren();
        for (IntMap.Entry<ArtifactConfig.ArtifactData> entry : profile.artifacts.getEntries()) {
            ArtifactConfig.ArtifactData item = entry.value;
            list.add(new Label(item.id + "  " + AnimationPlayer.format("text_level", profile.player.getArtifactLevel(item.id)), skin)).expandX().left();
            // A positive cost shows the price; a cost of zero or below shows the level-up text and
            // takes the free path on click.
            TextButton upgradeButton = new TextButton(item.cost > 0 ? String.valueOf(item.cost) : AnimationPlayer.getText("text_levelup"), skin);
            upgradeButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Written on every click before either action is built, so holder names the
                    // artifact last clicked; the actions get only this panel and the profile.
                    holder = new Holder(item, ArtifactPanel.this);
                    if (item.cost > 0) {
                        screen.showDialogWithRunnable(AnimationPlayer.getText("tip_purchase_artifact"), new ArtifactUpgradeAction(ArtifactPanel.this, profile));
                    } else {
                        new TryUpgradeArtifactAction(ArtifactPanel.this, profile).run();
                    }
                }
            });
            list.add(upgradeButton).size(160, 50).pad(5);
            list.row();
        }
    }
}
