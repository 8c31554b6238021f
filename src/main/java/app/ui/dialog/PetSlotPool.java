package app.ui.dialog;

import com.badlogic.gdx.utils.Pool;

/**
 * The pooled pet cards of PetSelectDialog; each new card gets the dialog's click listener.
 */
class PetSlotPool extends Pool<PetSelectDialog.PetCard> {

    final PetSelectDialog owner;

    PetSlotPool(PetSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    protected PetSelectDialog.PetCard newObject() {
        PetSelectDialog.PetCard card = owner.new PetCard();
        card.addListener(owner.itemClickListener);
        return card;
    }
}
