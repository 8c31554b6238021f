package com.game.client.app.state.pet;

/**
 * A pet's fragment, passed with the pet to PopupManager.showFragmentPanel. No code reads its
 * members yet.
 */
public class PetFragment {
}
