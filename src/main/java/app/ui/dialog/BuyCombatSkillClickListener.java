package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The combat skill page's buy button: buys a new combat skill with longyu.
 */
class BuyCombatSkillClickListener extends ClickListener {
    final HomePanel owner;

    BuyCombatSkillClickListener(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.tryPurchaseSkill();
    }
}
