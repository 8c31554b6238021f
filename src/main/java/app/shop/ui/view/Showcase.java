/*
 * Shows golden fragment and diamond counts above a row of five buttons that share one click
 * listener. The listener passes the tapped actor to open, which picks the action by comparing it
 * with the button fields. Three buttons open dialogs that are built on first use, cached,
 * refreshed and shown on the host's stage. The gem remover and gift box are handed to the host
 * context instead. The constructor calls refresh once; later updates to the counts depend on the
 * owner calling it again.
 */
package app.shop.ui.view;

import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.ui.dialog.EggInfoDialog;
import app.ui.dialog.GemSpiritPanel;
import app.ui.dialog.HomePanel;
import app.ui.dialog.VestigeDialog;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;

/**
 * The gem page of the home panel: the player's fragments and diamonds, and the doors to the gem
 * spirit shop, the gem remover, the vestige challenge, the colour dragon egg and the gift box.
 */
public class Showcase extends Table {
    final HomePanel host;
    final Label goldenLabel;
    final Label diamondLabel;
    GemSpiritPanel gemSpiritPanel;
    VestigeDialog vestigeDialog;
    EggInfoDialog eggInfoDialog;
    final TextButton gemSpiritButton, gemRemoveButton, vestigeButton, eggButton, giftButton;

    public Showcase(HomePanel host) {
        this.host = host;
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        Table counts = new Table();
        counts.add(new Image(skin.getDrawable("fragment_golden"), Scaling.fit)).size(40).pad(10);
        counts.add(goldenLabel = new Label("", assets.getLabelStyle())).width(150);
        counts.add(new Image(skin.getDrawable("diamond"), Scaling.fit)).size(40).pad(10);
        counts.add(diamondLabel = new Label("", assets.getLabelStyle())).width(150);
        // colspan 5 lets the counts row span the five buttons of the next row.
        add(counts).colspan(5).padBottom(40);
        row();
        // These defaults only affect the button cells added below, not the counts row already
        // added.
        defaults().size(200, 120).space(20);
        add(gemSpiritButton = new TextButton(AnimationPlayer.getText("tip_gem_spirit_card"), skin));
        add(gemRemoveButton = new TextButton(AnimationPlayer.getText("tip_clear_gem_attr"), skin));
        add(vestigeButton = new TextButton(AnimationPlayer.getText("text_vestige"), skin));
        add(eggButton = new TextButton(AnimationPlayer.getText("pet_name_color"), skin));
        add(giftButton = new TextButton(AnimationPlayer.getText("text_gift_box"), skin));
        // One listener instance serves all five buttons. getListenerActor returns the button the
        // listener is attached to, not the child label that was hit, and that is what lets open
        // compare by identity.
        ClickListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                open(event.getListenerActor());
            }
        };
        gemSpiritButton.addListener(listener);
        gemRemoveButton.addListener(listener);
        vestigeButton.addListener(listener);
        eggButton.addListener(listener);
        giftButton.addListener(listener);
        refresh();
    }

    /** Opens the dialog behind the tapped button over the home panel. */
    void open(Object button) {
        // The comparison is by reference. An actor that matches none of the five fields is
        // ignored.
        if (button == gemSpiritButton) {
            if (gemSpiritPanel == null) {
                gemSpiritPanel = new GemSpiritPanel(host.getContext());
            }
            // Prices are refreshed on every opening, not only when the panel is first built.
            gemSpiritPanel.refreshPrices();
            gemSpiritPanel.show(host.getStage());
        } else if (button == gemRemoveButton) {
            // The gem remover has no dialog field here; the host context opens the fragment panel,
            // with both arguments passed as null.
            host.getContext().showFragmentPanel(null, null);
        } else if (button == vestigeButton) {
            if (vestigeDialog == null) {
                vestigeDialog = new VestigeDialog(host.getContext());
            }
            // As with the gem spirit panel, the cached dialog updates its contents before each
            // showing, so it never shows stale state from an earlier opening.
            vestigeDialog.refreshSlots();
            vestigeDialog.show(host.getStage());
        } else if (button == eggButton) {
            if (eggInfoDialog == null) {
                eggInfoDialog = new EggInfoDialog(host.getContext());
            }
            eggInfoDialog.refresh();
            eggInfoDialog.show(host.getStage());
        } else if (button == giftButton) {
            // The gift box is opened by the host context, and nothing is cached on this page.
            host.getContext().showGiftBox();
        }
    }

    public void refresh() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // Both counts are read fresh from the profile and formatned for display, and the fixed
        // label width of 150 keeps the row from shifting as the numbers grow.
        goldenLabel.setText(AnimationPlayer.formatNumber(profile.player.getGoldenFragments()));
        diamondLabel.setText(AnimationPlayer.formatNumber(profile.player.getDiamonds()));
    }
}
