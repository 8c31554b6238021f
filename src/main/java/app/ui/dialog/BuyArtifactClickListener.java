package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The artifact page's buy button: buys the next artifact with longzu.
 */
class BuyArtifactClickListener extends ClickListener {
    final HomePanel owner;

    BuyArtifactClickListener(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.tryUpgradeArtifact();
    }
}
