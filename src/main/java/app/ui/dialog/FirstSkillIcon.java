package app.ui.dialog;

import app.shop.ui.SkillIcon;

/**
 * The first hero skill icon of the hero tab; it keeps the panel it belongs to.
 */
class FirstSkillIcon extends SkillIcon {
    final HomePanel owner;

    FirstSkillIcon(HomePanel owner) {
        this.owner = owner;
    }
}
