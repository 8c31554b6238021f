/*
 * Starts the game once with a spied desktop platform, then drives its home panel. Each test
 * reopens the panel with openHome, taps tabs and buttons through the GameFixture helpers, and
 * checks the save through player(). The save is shared and test order is not fixed, so tests add
 * the currency they need and compare against values read just before the action, not against
 * absolute totals. Purchases that go through the pay flow end in the platform's unpaid answer,
 * which assertAnsweredUnpaid waits for.
 */
package app.ui.dialog;

import static app.testing.GameFixture.button;
import static app.testing.GameFixture.find;
import static app.testing.GameFixture.frames;
import static app.testing.GameFixture.shows;
import static app.testing.GameFixture.table;
import static app.testing.GameFixture.tap;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import app.battle.state.PlayerData;
import app.codes.Achievements;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.game.MainGame;
import app.game.ui.effects.PromotionEffect;
import app.pay.AnimationPlayer;
import app.pay.PaymentManager;
import app.shop.ui.ShopItemWidget;
import app.testing.GameFixture;
import stub.desktop.DesktopPlatform;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The home panel, opened from the HUD's Home button on the started program (behind the keys), one job per test. */
public class HomePanelTest {

    /**
     * Holds the encrypted data tables for the whole class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static MainGame game;
    /**
     * A spy, so that a test can stub isNetworkOn while the other platform calls keep their real
     * behaviour.
     */
    private static final DesktopPlatform platform = spy(new DesktopPlatform());

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        // The vestige's chapter and its waves.
        table("chapter.json", "[{id:1,type:1,atlas_path:pack/scene_forest.atlas,background_color:336633},"
                + "{id:100,type:1,music_path:home.mp3,atlas_path:pack/scene_forest.atlas,background_color:336633}]");
        // Chapter 100's single wave has one monster of 10 hp in lane 2. The vestige test starts
        // this chapter.
        table("chapter_wave100.json", "[{wave:1,monster:1,level:1,lane:2,hp:10,skeleton:unit}]");
        game = GameFixture.startGame(platform); // every purchase answers unpaid
    }

    @AfterClass
    public static void clearSave() {
        ProfileManager.clearSave();
    }

    /** The HUD's Home button opens the home panel. */
    static HomePanel openHome() {
        frames(60); // the dialogs of the test before are gone
        tap(button(game.getHud(), AnimationPlayer.getText("text_home"))); // MainClickListener
        frames(2);
        // Searches the current frame's root. The result is null if the Home tap opened no
        // HomePanel.
        return (HomePanel) find(game.getScreenManager().getCurrentFrame().getRoot(), HomePanel.class);
    }

    /** The actors under root with a listener of the named class, in tree order. */
    static Array<Actor> withListener(Group root, String listenerClass, Array<Actor> found) {
        // Unlike GameFixture.withListener, this collects every match in depth-first order. An
        // actor with two matching listeners is added twice.
        for (Actor actor : root.getChildren()) {
            for (EventListener listener : actor.getListeners()) {
                if (listener.getClass().getSimpleName().equals(listenerClass)) found.add(actor);
            }
            if (actor instanceof Group) withListener((Group) actor, listenerClass, found);
        }
        return found;
    }

    static Array<Actor> withListener(Group root, String listenerClass) {
        return withListener(root, listenerClass, new Array<>());
    }

    @Test
    public void homeOpensOnEachTab() {
        HomePanel home = openHome();
        // Ten tabs: tab i must show pages[i], so the array order has to match the tab indices.
        for (int i = 0; i < 10; i++) {
            tap(home.tabBar.getTab(i));
            frames(2);
            assertEquals(i, home.getSelectedTab());
            Actor[] pages = {home.heroList, home.roadList, home.shopGrid, home.artifactStack, home.dragonStack,
                    home.petPanel, home.skillTable, home.showcase, home.statView, home.combatSkillList};
            // The selected tab's page must be attached under the panel.
            assertTrue(pages[i].isDescendantOf(home));
        }
    }

    /** The pay flow's answer (the desktop platform's: unpaid) is told to the player and the order dropped. */
    static void assertAnsweredUnpaid() throws InterruptedException {
        String unpaid = AnimationPlayer.format("tip_billing_failure", "unpaid");
        // Tries up to 100 times, sleeping 20 ms and rendering one frame each time, so the answer
        // gets about 2 s to show.
        for (int i = 0; i < 100 && !shows(stageRoot(), unpaid); i++) {
            Thread.sleep(20); // the answer comes back on the render thread
            frames(1);
        }
        assertTrue(shows(stageRoot(), unpaid));
        // After the unpaid answer, PaymentManager no longer holds a pending item.
        assertNull(ServiceLocator.get().getInstance(PaymentManager.class).getPendingItem());
        frames(300); // the tip goes
    }

    /** Taps the button with this text on the tab's page; returns the dialog of the type that it opens. */
    static <T> T openFrom(HomePanel home, int tab, String text, Class<T> type) {
        tap(home.tabBar.getTab(tab));
        tap(button(home, AnimationPlayer.getText(text)));
        // find returns null when the tap opened nothing, and type.cast(null) passes that null
        // through.
        return type.cast(find(stageRoot(), type));
    }

    /** Confirms the confirm dialog. */
    static void confirm() {
        ((ConfirmDialog) find(stageRoot(), ConfirmDialog.class)).confirmButton.toggle();
    }

    static PlayerData player() {
        return ServiceLocator.get().getInstance(ProfileManager.class).player;
    }

    static Group stageRoot() {
        return game.getScreenManager().getCurrentFrame().getRoot();
    }

    @Test
    public void heroLevelUpPaysCoinsFromTheSaveAndPlaysThePromotion() {
        HomePanel home = openHome();
        tap(home.tabBar.getTab(HomePanel.TAB_HERO));
        // Setting the level to 1 fixes the cost: 100 × level, so this upgrade costs 100 coins.
        player().heroData.setLevel(1);
        player().addCoins(1000, 1);
        long coins = player().getCoins();
        int level = player().heroData.getLevel();
        tap(home.getItemList().upgradeButton);
        assertEquals(coins - 100 * level, player().getCoins());
        assertEquals(level + 1, player().heroData.getLevel());
        PromotionEffect promotion = (PromotionEffect) find(stageRoot(), PromotionEffect.class);
        assertNotNull(promotion);
        // 300 frames at 1/60 s each give the promotion 5 s of game time to end and detach itself.
        frames(300); // the flash ends it
        assertNull(promotion.getParent());
    }

    /** The shop tab's card of the product with this key. */
    static ShopItemWidget card(HomePanel home, String key) {
        tap(home.tabBar.getTab(HomePanel.TAB_ITEM));
        // Every child of shopGrid is cast to ShopItemWidget. The method returns null when no
        // product has the key.
        for (Actor actor : home.shopGrid.getChildren()) {
            if (((ShopItemWidget) actor).getProduct().key.equals(key)) return (ShopItemWidget) actor;
        }
        return null;
    }

    @Test
    public void shopCardBoughtWithCoinsGivesThePetCard() {
        HomePanel home = openHome();
        player().addCoins(500, 1);
        long coins = player().getCoins();
        int level = player().getPetLevel(20);
        tap(card(home, "pet_20"));
        // The pet_20 card costs 300 coins and raises pet 20 by one level.
        assertEquals(coins - 300, player().getCoins());
        assertEquals(level + 1, player().getPetLevel(20));
    }

    @Test
    public void shopCardBoughtWithDiamondsGivesTheItem() {
        HomePanel home = openHome();
        player().addDiamonds(80, 1);
        int diamonds = player().getDiamonds();
        int count = player().getFragmentCount(30);
        tap(card(home, "gift_box"));
        // The gift_box card costs 50 diamonds and adds one of item 30.
        assertEquals(diamonds - 50, player().getDiamonds());
        assertEquals(count + 1, player().getFragmentCount(30));
    }

    @Test
    public void orbSlotUnlockedForDiamondsTakesAnOrbFromTheTable() {
        HomePanel home = openHome();
        tap(home.tabBar.getTab(HomePanel.TAB_SHOP));
        // Emptying the equipped orbs means the first orb tapped leaves exactly one equipped.
        player().orbSlots.equipped.clear();
        player().addDiamonds(100, 1);
        int diamonds = player().getDiamonds();
        int capacity = player().orbSlots.capacity.getValue();
        tap(withListener(home.petPanel, "SlotToggleListener").first()); // opens the table of orb skills
        Array<Actor> entries = withListener(home.petPanel, "SlotClickListener");
        tap(entries.peek()); // the unlock offer comes last
        ActionToast prompt = (ActionToast) find(stageRoot(), ActionToast.class);
        prompt.confirmButton.toggle();
        // Unlocking the slot costs 100 diamonds and raises the slot capacity by one.
        assertEquals(diamonds - 100, player().getDiamonds());
        assertEquals(capacity + 1, player().orbSlots.capacity.getValue());
        tap(withListener(home.petPanel, "SlotClickListener").first()); // the orb
        assertEquals(1, player().orbSlots.equipped.size);
        // The first SlotClickListener entry equips orb 1.
        assertEquals(1, player().orbSlots.equipped.first());
    }

    @Test
    public void ownedPetGoesOnTheFirstEmptyRoadAndComesOffWithATap() {
        HomePanel home = openHome();
        player().addCard(20);
        // With every road empty, pet 20 has to go to road 1, shown in roadTopSlot.
        player().heroSlot1 = player().heroSlot2 = player().heroSlot3 = 0;
        tap(home.tabBar.getTab(HomePanel.TAB_ROAD));
        tap(withListener(home.roadList, "RoadItemClickListener").first());
        assertEquals(20, player().heroSlot1);
        assertEquals(20, home.roadTopSlot.getEquipped().id);
        // Tapping the filled slot takes the pet off road 1 and empties the slot.
        tap(home.roadTopSlot);
        assertEquals(0, player().heroSlot1);
        assertNull(home.roadTopSlot.getEquipped());
    }

    @Test
    public void eggInfoShowsThePriceAndIncubationAndBuysTheEggThroughThePayFlow() throws InterruptedException {
        HomePanel home = openHome();
        EggInfoDialog egg = openFrom(home, HomePanel.TAB_CHARACTER_TAB, "pet_name_color", EggInfoDialog.class);
        // The egg's price reads 8 and its incubation time reads 00:00:00.
        assertEquals("8", egg.priceValue.getText().toString());
        assertEquals("00:00:00", egg.timeValue.getText().toString());
        egg.confirmButton.toggle();
        assertAnsweredUnpaid();
        // The purchase came back unpaid, so the color dragon level stays 0.
        assertEquals(0, player().colorDragonLevel.getValue());
    }

    @Test
    public void giftBoxIsBoughtThroughThePayFlow() throws InterruptedException {
        HomePanel home = openHome();
        GiftBoxDialog gift = openFrom(home, HomePanel.TAB_CHARACTER_TAB, "text_gift_box", GiftBoxDialog.class);
        tap(gift.buyButton);
        assertAnsweredUnpaid();
        // After the unpaid answer, the gift box dialog has closed.
        assertFalse(gift.hasParent());
    }

    @Test
    public void gemSpiritWareBoughtWithDiamondsGivesSpiritDiamonds() {
        HomePanel home = openHome();
        GemSpiritPanel panel = openFrom(home, HomePanel.TAB_CHARACTER_TAB, "tip_gem_spirit_card", GemSpiritPanel.class);
        player().addDiamonds(20, 1);
        int diamonds = player().getDiamonds();
        int spirit = player().getPinkDiamonds();
        tap(withListener(panel, "BuyClickListener").first());
        assertEquals(diamonds - 20, player().getDiamonds());
        // 20 diamonds buy spirit diamonds equal to the base amount plus the bonus.
        assertEquals(spirit + AnimationPlayer.getBaseDiamonds() + AnimationPlayer.getBonusDiamonds(), player().getPinkDiamonds());
    }

    @Test
    public void gemRemovePaysDiamondsAndFragmentsAfterTheConfirm() {
        HomePanel home = openHome();
        GemRemoveDialog remove = openFrom(home, HomePanel.TAB_CHARACTER_TAB, "tip_clear_gem_attr", GemRemoveDialog.class);
        player().addDiamonds(100, 1);
        // The player gets enough for the removal: 50 golden fragments, 40 of item 5002 and 30 of
        // item 5003.
        player().addFragments(50);
        player().addItem(5002, 40);
        player().addItem(5003, 30);
        int diamonds = player().getDiamonds();
        int golden = player().getGoldenFragments();
        tap(remove.button);
        confirm();
        // Confirming takes 100 diamonds and 50 golden fragments and clears every item 5003.
        assertEquals(diamonds - 100, player().getDiamonds());
        assertEquals(golden - 50, player().getGoldenFragments());
        assertEquals(0, player().getFragmentCount(5003));
    }

    @Test
    public void missingGoldenFragmentsAreBoughtWithDiamondsFourEach() {
        HomePanel home = openHome();
        GemRemoveDialog remove = openFrom(home, HomePanel.TAB_CHARACTER_TAB, "tip_clear_gem_attr", GemRemoveDialog.class);
        // Sets golden fragments to exactly 30, leaving 20 short of 50. At 4 diamonds each, that
        // shortfall costs 80.
        player().addFragments(30 - player().getGoldenFragments());
        player().addDiamonds(80, 1);
        int diamonds = player().getDiamonds();
        tap(remove.exchangeButton);
        confirm();
        assertEquals(diamonds - 80, player().getDiamonds());
        // The exchange tops golden fragments up to 50.
        assertEquals(50, player().getGoldenFragments());
    }

    @Test
    public void nextArtifactIsBoughtWithLongzuAndShownOnItsPage() {
        HomePanel home = openHome();
        // 1000 longzu is exactly what the next artifact (1) costs here.
        player().addLongzu(1000, 1);
        long longzu = player().getLongzu();
        tap(home.tabBar.getTab(HomePanel.TAB_SKILL));
        tap(home.buyArtifactButton);
        assertEquals(longzu - 1000, player().getLongzu());
        assertTrue(player().ownedArtifacts.contains(1));
        // The artifact's page labels it "#1".
        assertTrue(shows(home.artifactCells, "#1"));
    }

    @Test
    public void reincarnationFromTheStatPageResetsTheHeroLevel() {
        HomePanel home = openHome();
        // Reincarnation needs prestige to be unlocked. Level 2 makes the reset back to 1 visible.
        player().prestigeUnlocked = true;
        player().heroData.setLevel(2);
        ReincarnationDialog dialog = openFrom(home, HomePanel.TAB_SIDE, "text_reincarnation", ReincarnationDialog.class);
        tap(dialog.reincarnateButton);
        assertEquals(1, player().heroData.getLevel());
    }

    @Test
    public void moneyBarFollowsTheSave() {
        HomePanel home = openHome();
        tap(home.tabBar.getTab(HomePanel.TAB_HERO));
        player().addCoins(12345, 1);
        player().addDiamonds(1000, 1);
        frames(60);
        // The cast goes through Object so it compiles whatever moneyBar's declared type is. At run
        // time, moneyBar must be a Group.
        Group bar = (Group) (Object) home.moneyBar;
        // Coins use the game's own number format and diamonds use US grouping, so 1000 or more
        // shows a comma.
        assertTrue(shows(bar, AnimationPlayer.formatNumber(player().getCoins())));
        assertTrue(shows(bar, java.text.NumberFormat.getInstance(java.util.Locale.US).format(player().getDiamonds())));
    }

    @Test
    public void vestigeChallengeStartsOnceAHalfDayOnline() {
        HomePanel home = openHome();
        // The challenge needs the network on, and the spy reports that it is.
        doReturn(true).when(platform).isNetworkOn();
        VestigeDialog vestige = openFrom(home, HomePanel.TAB_CHARACTER_TAB, "text_vestige", VestigeDialog.class);
        tap(vestige.startButton);
        assertTrue(Achievements.isUnlocked(1024)); // the vestige chapter starts
        frames(60);
        // The dialog closes within 60 frames of the start.
        assertFalse(vestige.hasParent());
        vestige = openFrom(home, HomePanel.TAB_CHARACTER_TAB, "text_vestige", VestigeDialog.class);
        tap(vestige.startButton);
        ActionToast again = (ActionToast) find(stageRoot(), ActionToast.class); // a second one this half day costs diamonds
        assertEquals(AnimationPlayer.getText("tip_challenge_vestige_immediately"), again.messageLabel.getText().toString());
        // A second challenge in the same half day is offered for 100 diamonds.
        assertEquals("100", again.costLabel.getText().toString());
    }
}
