/*
 * Runs PopupManager's dialogs inside one headless game started once for the whole class, then
 * opens them through the same show methods the game uses and taps their buttons through their
 * listeners. State on the game is shared across tests, so each test reads the current frame and
 * resets the ads flag and the share reward before it runs, and the save is cleared once after the
 * last test. Most tests assert through texts, which gathers every label's text under a dialog, and
 * through getStage, which tells whether a dialog is showing on the current frame.
 */
package app.codes;

import static app.testing.GameFixture.await;
import static app.testing.GameFixture.button;
import static app.testing.GameFixture.find;
import static app.testing.GameFixture.withListener;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import app.battle.state.PlayerData;
import app.client.core.ui.Frame;
import app.core.ServiceLocator;
import app.data.AchievementData;
import app.data.ChapterTable;
import app.data.OrderInfo;
import app.game.MainGame;
import app.pay.AnimationPlayer;
import app.server.InstructionParams;
import app.testing.GameFixture;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.JsonReader;
import com.game.client.app.platform.AntiAddiction;
import java.util.Calendar;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockito.ArgumentCaptor;

/**
 * PopupManager's show methods as the game calls them, on the program started behind the keys to its game frame (one
 * program for the class); buttons are tapped through their listeners.
 */
public class PopupManagerTest {

    /**
     * One temporary folder for the class holds the headless files that the single game started in
     * start() works with.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    /**
     * The mock platform is handed to the game, so calls such as shareApp and exitGame can be
     * verified on it.
     */
    static final PlatformServices platform = mock(PlatformServices.class);
    static MainGame game;
    static PopupManager popups;
    static PlayerData player;
    Frame frame;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        game = GameFixture.startGame(platform);
        // The main menu object is the PopupManager whose dialogs these tests open.
        popups = game.getMainMenu();
        player = game.getProfileManager().player;
    }

    @AfterClass
    public static void clearSave() {
        ProfileManager.clearSave();
    }

    @Before
    public void frame() {
        // The current frame is read again before each test, because a dialog counts as shown only
        // when its stage is this frame.
        frame = game.getScreenManager().getCurrentFrame();
        // Tests switch ads off or prepare the share offer; both are reset here so every test
        // starts with ads on and no share reward.
        GameConfig.adsEnabled = true;
        player.shareRewardReady = false;
    }

    @Test
    public void confirmRunsItsConfirmAndItsCancelRunnable() {
        // Counter slot 0 counts confirm runs and slot 1 counts cancel runs; after each step the
        // two counts show which runnable fired.
        int[] ran = new int[2];
        popups.showConfirmWithCancel("Sure?", () -> ran[0]++, () -> ran[1]++);
        assertSame(frame, popups.confirmDialog.getStage());
        assertTrue(texts(popups.confirmDialog).contains("Sure?"));
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        popups.showConfirmWithCancel("Sure?", () -> ran[0]++, () -> ran[1]++);
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_cancel")));
        assertArrayEquals(new int[] {1, 1}, ran);
        // Back closes it as cancel does.
        popups.showConfirmWithCancel("Sure?", () -> ran[0]++, () -> ran[1]++);
        // A key-down event for BACK fired straight at the dialog, as the stage would pass on the
        // device's back key.
        InputEvent back = new InputEvent();
        back.setType(InputEvent.Type.keyDown);
        back.setKeyCode(Input.Keys.BACK);
        popups.confirmDialog.fire(back);
        assertArrayEquals(new int[] {1, 2}, ran);
        // A confirm-only prompt on the same dialog has no way out but confirm.
        popups.showDialogWithFlag("Sure?", () -> ran[0]++, true);
        popups.confirmDialog.fire(back);
        assertSame(frame, popups.confirmDialog.getStage());
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        assertArrayEquals(new int[] {2, 2}, ran);
        // The next prompt that takes a cancel can be declined again.
        popups.showConfirmWithCancel("Sure?", () -> ran[0]++, () -> ran[1]++);
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_cancel")));
        assertArrayEquals(new int[] {2, 3}, ran);
    }

    @Test
    public void notEnoughDiamondsOrMoneyOpensTheShopTab() {
        // Without ads both tips offer the shop (with ads the diamond tip shows a store item, the coin tip an offer).
        GameConfig.adsEnabled = false;
        popups.showDiamondTip();
        assertTrue(texts(popups.confirmDialog).contains(AnimationPlayer.getText("tip_diamond_not_enough")));
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        // Confirming the tip opens the room panel on tab 2, which is the shop.
        assertSame(frame, popups.roomPanel.getStage());
        assertEquals(2, popups.roomPanel.getSelectedTab());

        // The tab is moved back to 0 first, so the coin tip is shown to select tab 2 itself and
        // not just leave it there.
        popups.roomPanel.selectTab(0);
        popups.showCoinTip();
        assertTrue(texts(popups.confirmDialog).contains(AnimationPlayer.getText("tip_money_not_enough")));
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        assertEquals(2, popups.roomPanel.getSelectedTab());
    }

    @Test
    public void withAdsTheDiamondTipShowsTheStoresDiamondPackAboveFortyFirst() {
        popups.showDiamondTip();
        // With ads on (set before each test) the diamond tip uses the store item dialog, and the
        // 68 pack is the one shown.
        assertSame(popups.detailItemDialog, popups.diamondDialog);
        assertSame(frame, popups.detailItemDialog.getStage());
        assertTrue(texts(popups.detailItemDialog).contains(AnimationPlayer.getText("text_gift_box") + "\n68"));
    }

    @Test
    public void coinOffersBuyForDiamondsOrShowTheDiamondTip() {
        // Spends every diamond the player holds, so the count starts from exactly 15 whatever
        // earlier tests left.
        player.tryConsume(player.getDiamonds(), 0);
        player.addDiamonds(15, 0);
        long coins = player.getCoins(), silver = player.getPinkCoins();
        popups.showCoinTip();
        assertTrue(texts(popups.confirmDialog).contains(AnimationPlayer.format("tip_purchase_coin", AnimationPlayer.formatNumber(AnimationPlayer.getCoinCost()))));
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        assertEquals(coins + AnimationPlayer.getCoinCost(), player.getCoins());
        // 15 diamonds minus the coin purchase leaves 5, so buying coins costs 10 diamonds.
        assertEquals(5, player.getDiamonds());

        // 5 diamonds are too few: the diamond tip follows (with ads and retry limit 103 the message dialog).
        GameConfig.retryLimit = 103;
        popups.showSilverCoinTip();
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        GameConfig.retryLimit = 10;
        // The silver purchase failed, so the pink coin count has not changed.
        assertEquals(silver, player.getPinkCoins());
        assertSame(popups.messageDialog, popups.diamondDialog);
        assertSame(frame, popups.messageDialog.getStage());

        // 5 plus 5 makes 10 diamonds, enough for the silver purchase, which then leaves 0.
        player.addDiamonds(5, 0);
        popups.showSilverCoinTip();
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        assertEquals(silver + AnimationPlayer.getSilverCoinCost(), player.getPinkCoins());
        assertEquals(0, player.getDiamonds());
    }

    @Test
    public void shareOfferSharesAndGivesOneHundredDiamondsOnce() {
        // With the share reward ready, the diamond tip offers a share instead of the shop.
        player.shareRewardReady = true;
        int diamonds = player.getDiamonds();
        popups.showDiamondTip();
        assertTrue(texts(popups.confirmDialog).contains(AnimationPlayer.getText("tip_share_get_100_diamonds")));
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        verify(platform).shareApp();
        assertEquals(diamonds + 100, player.getDiamonds());
        // After one share the offer is used up, so the 100 diamonds can be earned only once.
        assertFalse(player.canShareForDiamonds());
    }

    @Test
    public void playtimeLimitConfirmEndsTheGame() {
        // Gdx.app is replaced by a spy, so the exit can be verified; the real app is put back in
        // finally even when an assertion fails.
        Application app = GameFixture.spyApp();
        // Sets the exit reason on the shared AntiAddiction instance, which showPlaytimeTip reads
        // to build its prompt.
        ServiceLocator.get().getInstance(AntiAddiction.class).exitReason = 1;
        try {
            popups.showPlaytimeTip();
            // The playtime prompt has no cancel button, so the only way out is confirming, which
            // exits both the app and the platform game.
            assertNull(button(popups.confirmDialog, AnimationPlayer.getText("text_cancel")));
            click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
            verify(Gdx.app).exit();
            verify(platform).exitGame();
        } finally {
            Gdx.app = app;
        }
    }

    @Test
    public void toastIsPostedToTheHud() throws Exception {
        popups.showToast("Saved", Color.GREEN);
        // The toast is awaited rather than checked at once: its label turns up in the HUD only
        // some time after showToast returns.
        await(() -> texts(game.getHud()).contains("Saved"));
    }

    @Test
    public void guideFollowsTheCollectAndGoldRewardDialogsHalfASecondLater() {
        // Unlocks flag 2 in Achievements before the dialogs are shown; the guide panel is then
        // expected to follow them.
        Achievements.unlock(2);
        popups.showCollect(30);
        assertTrue(texts(popups.collectDialog).contains("30"));
        // Acting 0.6 seconds carries the frame past the half second after which the guide is
        // shown.
        frame.act(0.6f);
        assertSame(frame, popups.guidePanel.getStage());
        // The guide is hidden first, so the check after the gold reward proves that dialog shows
        // it again.
        popups.guidePanel.hide(null);
        AchievementData.CardData card = new AchievementData.CardData();
        card.nameKey = "pet_name_color";
        popups.showGoldReward(card);
        frame.act(0.6f);
        assertSame(frame, popups.guidePanel.getStage());
    }

    @Test
    public void itemCardAndChapterDialogsShowWhatTheyAreGiven() {
        OrderInfo.ItemDef item = new OrderInfo.ItemDef();
        item.nameKey = "text_courage_wand_name";
        item.priceText = "$ 6";
        popups.showItemInfo(item);
        // texts ends each label with a newline, so the name label and the price label read as
        // name, newline, price.
        assertTrue(texts(popups.itemInfoDialog).contains("Courage Wand\n$ 6"));

        AchievementData.CardData card = new AchievementData.CardData();
        card.nameKey = "pet_name_color";
        popups.showCardInfo(card);
        assertTrue(texts(popups.cardInfoDialog).contains("Colour Dragon"));

        ChapterTable.ChapterConfig chapter = new ChapterTable.ChapterConfig();
        chapter.id = 100;
        popups.showChapter(chapter, 3);
        // The chapter label holds the formatted chapter 100 and the next label the formatted stage
        // 3.
        assertTrue(texts(popups.chapterDialog).contains(AnimationPlayer.format("text_chapter", 100) + "\n" + AnimationPlayer.format("text_stage", 3)));
    }

    @Test
    public void rewardDialogShowsAndCreditsTheReward() {
        int diamonds = player.getDiamonds();
        popups.showScoreDialog(3, 50, "A gift", "");
        assertTrue(texts(popups.scoreDialog).contains(" x 50"));
        assertTrue(texts(popups.scoreDialog).contains("A gift"));
        // Showing the score dialog also credits 50 diamonds to the player, not only displays " x
        // 50".
        assertEquals(diamonds + 50, player.getDiamonds());
    }

    @Test
    public void jsonDataAndCalendarDialogsShowTheirData() {
        String json = "{\"user\":{\"level\":7}}";
        popups.showJsonPanel(new JsonReader().parse(json), json, 3600, "K7Q2");
        assertTrue(texts(popups.jsonPanel).contains("K7Q2"));
        // The parsed JSON is shown as key and value lines, so the nested level field reads "level:
        // 7".
        assertTrue(texts(popups.jsonPanel).contains("level: 7"));

        popups.showDataDialog("Rowan", "K7Q2", new JsonReader().parse(json), "v2", 12);
        // The data dialog shows the name, code, version and number in this order, one label each.
        assertTrue(texts(popups.dataDialog).contains("Rowan\nK7Q2\nv2\n12"));

        Calendar calendar = Calendar.getInstance();
        // 29 February 2024 checks that a leap day is shown in year-month-day form.
        calendar.set(2024, Calendar.FEBRUARY, 29);
        popups.showCalendar(calendar);
        assertTrue(texts(popups.calendarDialog).contains("2024-02-29"));
    }

    @Test
    public void serverMessagesShowTitleAndText() {
        InstructionParams params = new InstructionParams();
        params.str1 = "Maintenance";
        params.str2 = "Back at noon.";
        popups.showTransferDialog(params);
        assertTrue(texts(popups.transferDialog).contains("Maintenance\nBack at noon."));

        popups.showServerDialog(true, 5, "Notice", "Update today.");
        assertTrue(texts(popups.serverDialog).contains("Notice"));
        assertTrue(texts(popups.serverDialog).contains("Update today."));

        // The launcher's retry limit (103): with 10 a store item's detail is shown instead.
        GameConfig.retryLimit = 103;
        popups.showMessage("tip_purchase_diamond");
        GameConfig.retryLimit = 10;
        assertTrue(texts(popups.messageDialog).contains(AnimationPlayer.getText("tip_purchase_diamond")));
    }

    @Test
    public void transferCodeFieldTakesThePromptsTextInThePlatformInputMode() throws Exception {
        // Input type 1 is the mode in which tapping the field opens the platform's text prompt.
        game.getProfileManager().inputType = 1;
        Input input = Gdx.input;
        // Gdx.input is a mock, so the prompt request can be captured; the real input is restored
        // in finally.
        Gdx.input = mock(Input.class);
        try {
            popups.showTutorialPanel();
            TextField field = find(popups.tutorialPanel, TextField.class);
            click(field);
            ArgumentCaptor<Input.TextInputListener> prompt = ArgumentCaptor.forClass(Input.TextInputListener.class);
            verify(Gdx.input).getTextInput(prompt.capture(), anyString(), anyString(), anyString());
            // Feeding text to the captured listener stands in for the user typing in the prompt;
            // the field is awaited because it updates after the callback returns.
            prompt.getValue().input("K7Q2");
            await(() -> "K7Q2".equals(field.getText()));
            // The in-game keyboard mode (the box beside its label, ticked by a tap on the label): no prompt.
            click(withListener(popups.tutorialPanel, "ModeGroupListener"));
            assertEquals(2, game.getProfileManager().inputType);
            click(field);
            // Still one prompt in total: in mode 2 a tap on the field opens no prompt.
            verify(Gdx.input, times(1)).getTextInput(any(), anyString(), anyString(), anyString());
        } finally {
            Gdx.input = input;
        }
    }

    /** A tap: touch down and up on the actor's centre, fired at the actor as the stage would. */
    static void click(Actor actor) {
        // The actor must already be on a stage, since getStage is used; that stage acts one second
        // before the tap is fired.
        actor.getStage().act(1);
        GameFixture.click(actor);
    }

    /** Every label's text under root, one per line. */
    static String texts(Group root) {
        // Walks the children depth first, so texts come in child order, with a group's labels in
        // place of the group.
        StringBuilder all = new StringBuilder();
        for (Actor actor : root.getChildren()) {
            if (actor instanceof Label) all.append(((Label) actor).getText()).append('\n');
            if (actor instanceof Group) all.append(texts((Group) actor));
        }
        return all.toString();
    }
}
