package app.codes;

/**
 * Confirm of the "not enough money" prompt: opens the shop tab of the home panel (as DiamondNotEnoughAction).
 */
class MoneyNotEnoughAction extends DiamondNotEnoughAction {

    MoneyNotEnoughAction(PopupManager popups) {
        super(popups);
    }
}
