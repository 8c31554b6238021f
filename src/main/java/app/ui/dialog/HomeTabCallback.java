/*
 * Maps a tab index from the home panel's TabBar to the page actor built by the matching HomePanel
 * factory method.
 */
package app.ui.dialog;

import app.shop.ui.TabBar;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Builds the home panel's page for each of its ten tabs, in the order of its TAB_ constants.
 */
class HomeTabCallback implements TabBar.Callback {
    final HomePanel owner;

    HomeTabCallback(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public Actor createPage(int index) {
        // The pairings follow the case bodies, not matching names: TAB_HERO builds the item panel,
        // TAB_ITEM the shop panel, TAB_SHOP the pet panel and TAB_ARTIFACT the skill panel. Any
        // index without a case, including an out-of-range one, falls through to createSkillTab.
        switch (index) {
            case HomePanel.TAB_HERO:
                return owner.createItemPanel();
            case HomePanel.TAB_ROAD:
                return owner.createRoadPanel();
            case HomePanel.TAB_ITEM:
                return owner.createShopPanel();
            case HomePanel.TAB_SKILL:
                return owner.createArtifactStack();
            case HomePanel.TAB_DRAGON:
                return owner.createDragonStack();
            case HomePanel.TAB_SHOP:
                return owner.createPetPanel();
            case HomePanel.TAB_ARTIFACT:
                return owner.createSkillPanel();
            case HomePanel.TAB_CHARACTER_TAB:
                return owner.createCycleView();
            case HomePanel.TAB_SIDE:
                return owner.createBattleView();
            default:
                return owner.createSkillTab();
        }
    }
}
