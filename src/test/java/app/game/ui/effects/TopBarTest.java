/*
 * Drives the HUD top bar of a started game against a GameServerStub. Tapping the hero button
 * claims one daily gem. A VIP player's plus buttons trade diamonds for silver or lead to the shop.
 * The server, the game and the status bar are made once in @BeforeClass and shared, so both tests
 * change the same PlayerData; @AfterClass stops the server and clears the save.
 */
package app.game.ui.effects;

import static app.testing.GameFixture.await;
import static app.testing.GameFixture.button;
import static app.testing.GameFixture.click;
import static app.testing.GameFixture.frames;
import static app.testing.GameFixture.hudShows;
import static app.testing.GameFixture.shows;
import static app.testing.GameFixture.tap;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import app.battle.state.PlayerData;
import app.codes.PlatformServices;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.game.MainGame;
import app.pay.AnimationPlayer;
import app.testing.GameFixture;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import stub.server.GameServerStub;

/**
 * The HUD top bar on the started program (behind the keys), against the server stand-in: the daily gem from the hero
 * button, and a VIP player's "+" buttons.
 */
public class TopBarTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static GameServerStub server;
    static MainGame game;
    static GameScreen bar;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        server = GameFixture.startServer();
        game = GameFixture.startGame(mock(PlatformServices.class));
        bar = game.getHud().getStatusBar();
    }

    @AfterClass
    public static void stop() {
        server.stop();
        ProfileManager.clearSave();
    }

    @Test
    public void theHeroButtonClaimsOneGemPerServerDay() throws Exception {
        PlayerData player = game.getProfileManager().player;
        // Turns the daily gem on for this player before the tap.
        player.dailyGemUnlocked = true;
        int gems = player.gemBag.count.getValue();
        tap(bar.heroActor);
        // The claim's result comes later, so await polls until the HUD shows the tip.
        await(() -> hudShows("tip_daily_gem"));
        assertEquals(gems + 1, player.gemBag.count.getValue());
        // The claim records a day, so lastDailyGemDay is no longer 0.
        assertNotEquals(0, player.lastDailyGemDay);

        // A save that forgot the claim (an older one restored) asks again: the server refuses the second gem of the day.
        player.lastDailyGemDay = 0;
        tap(bar.heroActor);
        await(() -> hudShows("tip_daily_gem_claimed"));
        // Still exactly one gem above the start, because the refusal adds nothing.
        assertEquals(gems + 1, player.gemBag.count.getValue());
    }

    @Test
    public void aVipPlayersPlusButtonsOfferSilverCoinsForDiamondsAndTheShopForPinkDiamonds() {
        PlayerData player = game.getProfileManager().player;
        PopupManager popups = game.getMainMenu();
        // VIP level 1 plus 10 added diamonds gives at least the 10 diamonds the silver offer
        // takes.
        player.vipLevel.setValue(1);
        player.addDiamonds(10, 0);
        frames(1);
        long diamonds = player.getDiamonds(), silver = player.getPinkCoins();
        tap(GameFixture.withListener(bar, "CoinPurchaseListener"));
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        assertEquals(diamonds - 10, player.getDiamonds());
        // Confirming trades 10 diamonds for getSilverCoinCost of silver, which PlayerData reports
        // through getPinkCoins.
        assertEquals(silver + AnimationPlayer.getSilverCoinCost(), player.getPinkCoins());

        tap(GameFixture.withListener(bar, "DiamondPurchaseListener"));
        assertTrue(shows(popups.pinkDiamondTipDialog, AnimationPlayer.getText("tip_purchase_pink_diamond")));
        click(button(popups.pinkDiamondTipDialog, AnimationPlayer.getText("text_ok")));
        // Confirming the pink diamond tip opens the room panel on tab 2.
        assertEquals(2, popups.roomPanel.getSelectedTab());
    }
}
