/*
 * Buys the diamonds_60 pack through the shop of a started game against a GameServerStub and checks
 * how PaymentManager settles each outcome. The outcomes are unpaid, paid and confirmed by the
 * server, paid but not yet known to the server, a second purchase while one is open, and QR
 * payment confirmed by a vendor notification. The headless loop is ended in @BeforeClass, so the
 * test thread itself runs posted runnables and renders frames. Where a server answer is needed, a
 * test spins frames until a condition holds. After each test the platform mock is reset, the
 * pending order cleared and the tips left to fade.
 */
package app.pay;

import static app.testing.GameFixture.button;
import static app.testing.GameFixture.find;
import static app.testing.GameFixture.tap;
import static org.junit.Assert.*;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import app.battle.state.PlayerData;
import app.codes.GamePrefs;
import app.codes.PlatformServices;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.OrderInfo.ItemDef;
import app.game.MainGame;
import app.game.engine.core.codes.PayCallback;
import app.shop.ui.ShopItemWidget;
import app.shop.ui.TabBar;
import app.testing.GameFixture;
import app.ui.dialog.HomePanel;
import app.ui.dialog.QrPaymentDialog;
import app.util.Base64DesCodec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockito.ArgumentCaptor;
import stub.desktop.DesktopPlatform;
import stub.server.GameApi;
import stub.server.GameServerStub;

/**
 * Buying in the shop on the started program (behind the keys) against the game server's stand-in. The platform
 * answers as the desktop stand-in does (unpaid) unless a test's own stub answers paid. The test thread is the render
 * thread: it runs the posted runnables before each frame, as a backend does.
 */
public class PaymentManagerTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    /**
     * Calls go to a DesktopPlatform unless a test stubs them, and every call is recorded for
     * verify.
     */
    private static final PlatformServices platform = mock(PlatformServices.class, delegatesTo(new DesktopPlatform()));
    private static GameServerStub server;
    private static MainGame game;
    /**
     * The shop item looked up once; cards and platform calls are matched against this exact
     * object.
     */
    private static ItemDef pack;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        server = GameFixture.startServer();
        game = GameFixture.startGame(platform);
        Gdx.app.exit(); // the headless loop ends; frames() runs the runnables from here
        // mainLoopThread is private in HeadlessApplication, so reflection reads it.
        Field loop = HeadlessApplication.class.getDeclaredField("mainLoopThread");
        loop.setAccessible(true);
        ((Thread) loop.get(Gdx.app)).join();
        pack = ServiceLocator.get().getInstance(ProfileManager.class).stores.getItem("diamonds_60");
    }

    @AfterClass
    public static void stop() {
        ProfileManager.clearSave();
        server.stop();
    }

    @After
    public void answerUnpaidAgain() {
        // reset drops the test's stubs and recorded calls, while the mock keeps delegating to
        // DesktopPlatform.
        reset(platform);
        payment().clearPendingItem(); // a failed test leaves no order open for the next
        frames(300); // the tips fade
    }

    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            ((HeadlessApplication) Gdx.app).executeRunnables();
            game.render();
        }
    }

    /** Runs frames until the condition holds (the server's answers come on other threads), at most 10 s. */
    private static void framesUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // Each round runs one frame, then sleeps 5 ms to give the server threads time to
            // answer.
            frames(1);
            Thread.sleep(5);
        }
        // Fails the test if the deadline passed before the condition held.
        assertTrue(condition.getAsBoolean());
    }

    /** The pack's card, shown in the shop. */
    private static ShopItemWidget card(Group root) {
        for (Actor actor : root.getChildren()) {
            // Matches the card by identity with the shared pack, and requires the card to be
            // visible.
            if (actor instanceof ShopItemWidget && ((ShopItemWidget) actor).getProduct() == pack) {
                assertTrue(actor.isVisible());
                return (ShopItemWidget) actor;
            }
            // Depth-first: each group is searched and the first match below it returned; null when
            // no card sells the pack.
            ShopItemWidget found = actor instanceof Group ? card((Group) actor) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The shown labels under root with this text. */
    private static int shown(Group root, String text) {
        int count = 0;
        for (Actor actor : root.getChildren()) {
            // A hidden actor is skipped with its whole subtree, so labels inside a hidden group
            // are not counted.
            if (!actor.isVisible()) continue;
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) count++;
            if (actor instanceof Group) count += shown((Group) actor, text);
        }
        return count;
    }

    private static int tips(String text) {
        return shown(game.getHud(), text);
    }

    private static PlayerData player() {
        return ServiceLocator.get().getInstance(ProfileManager.class).player;
    }

    /** The diamonds in the kept save (-1 when nothing is saved yet). */
    private static int keptDiamonds() {
        // Reads the profile as stored in preferences rather than the in-memory player, to show
        // what was actually saved.
        String saved = Gdx.app.getPreferences("dragon_profile.dat").getString("profile", "");
        if (saved.isEmpty()) return -1;
        // The stored string is DES-decrypted with the fixture's save key, and its user object is
        // parsed back into PlayerData.
        String json = Base64DesCodec.desDecryptHex(saved, GameFixture.SAVE_KEY);
        return ServiceLocator.get().getInstance(ProfileManager.class).json
                .readValue(PlayerData.class, new JsonReader().parse(json).get("user")).getDiamonds();
    }

    /** The HUD's Home button, the shop tab, then the diamond pack's card. */
    private static void buyFromTheShop() {
        tap(button(game.getHud(), AnimationPlayer.getText("text_home"))); // MainClickListener
        frames(2);
        HomePanel home = find(game.getScreenManager().getCurrentFrame().getRoot(), HomePanel.class);
        // The shop tab is at index 2 of the home panel's tab bar.
        tap(find(home, TabBar.class).getTab(2));
        frames(2);
        tap(card(home));
    }

    private static void answerPaid(boolean serverKnows) {
        // The stub reports success at once for the pack's payReq order, passing the int argument
        // through. When serverKnows is true, the server first marks that order paid, so the check
        // that follows succeeds.
        doAnswer(i -> {
            ItemDef item = i.getArgument(0);
            if (serverKnows) server.api.setOrderState(item.payReq, GameApi.PAID);
            ((PayCallback) i.getArgument(2)).onSuccess(item, item.payReq, i.getArgument(1));
            return null;
        }).when(platform).purchaseItem(any(), anyInt(), any());
    }

    private static PaymentManager payment() {
        return ServiceLocator.get().getInstance(PaymentManager.class);
    }

    @Test
    public void unpaidPurchaseLeavesTheSaveUnchangedAndShowsTheFailureTip() {
        // kept is -1 when nothing is saved yet; the last assertion then requires that nothing is
        // saved afterwards either.
        int diamonds = player().getDiamonds(), kept = keptDiamonds();
        buyFromTheShop();
        frames(2);
        // The delegated DesktopPlatform answers unpaid, which the expected failure tip carries as
        // its reason.
        verify(platform).purchaseItem(same(pack), anyInt(), any());
        assertEquals(1, tips(AnimationPlayer.format("tip_billing_failure", "unpaid")));
        assertNull(payment().getPendingItem());
        assertEquals(diamonds, player().getDiamonds());
        assertEquals(kept, keptDiamonds());
    }

    @Test
    public void paidPurchaseIsCheckedByTheServerAndDeliveredOnce() throws Exception {
        int diamonds = player().getDiamonds();
        // The day's payment total recorded for this item before the purchase.
        float paid = GamePrefs.getDayPayment("diamonds_60");
        answerPaid(true);
        buyFromTheShop();
        // The pending item clears once the server check is done; 60 more frames let the delivery
        // and the save finish.
        framesUntil(() -> payment().getPendingItem() == null);
        frames(60);
        assertEquals(diamonds + 60, player().getDiamonds());
        assertEquals(diamonds + 60, keptDiamonds());
        assertTrue(player().purchased);
        // One purchase adds 6 to the day's recorded payment for diamonds_60.
        assertEquals(paid + 6, GamePrefs.getDayPayment("diamonds_60"), 0);
        // The gift box tip shows exactly once, so the pack is delivered once.
        assertEquals(1, tips(AnimationPlayer.format("tip_get_something", AnimationPlayer.getText("text_gift_box"))));
    }

    @Test
    public void answerThreeIsAskedAgainUntilTheServerKnowsThePayment() throws Exception {
        int diamonds = player().getDiamonds();
        answerPaid(false);
        buyFromTheShop();
        // The order id of this purchase, used later to mark it paid on the server.
        String order = pack.payReq;
        // The first answer (3, not yet) takes the loading notice away; nothing is given.
        framesUntil(() -> shown(game.getHud(), "...") == 0);
        assertEquals(diamonds, player().getDiamonds());
        // Once the server knows the order is paid, the next repeated check delivers the 60
        // diamonds.
        server.api.setOrderState(order, GameApi.PAID);
        framesUntil(() -> player().getDiamonds() == diamonds + 60);
        assertNull(payment().getPendingItem());
    }

    @Test
    public void secondPurchaseIsRefusedWhileOneIsPending() {
        // The platform never answers, so the first order stays pending.
        doNothing().when(platform).purchaseItem(any(), anyInt(), any());
        buyFromTheShop();
        // A second tap on the same card while the first order is still open.
        tap(card(game.getScreenManager().getCurrentFrame().getRoot()));
        frames(2);
        ArgumentCaptor<PayCallback> answer = ArgumentCaptor.forClass(PayCallback.class);
        // Only one call reaches the platform. The captor keeps its callback so the test can end
        // the order below.
        verify(platform, times(1)).purchaseItem(any(), anyInt(), answer.capture());
        assertEquals(1, tips(AnimationPlayer.format("tip_current_purchasing_item", AnimationPlayer.getText("text_gift_box"))));
        answer.getValue().onError(pack, "unpaid", "", 0); // the cashier answers at last
        frames(2);
        assertNull(payment().getPendingItem());
    }

    @Test
    public void qrPaymentPollsTheServerAndDeliversOnceTheVendorNotifies() throws Exception {
        int diamonds = player().getDiamonds();
        // With 1, a QrPaymentDialog is shown for the pack, and the pack becomes the pending item.
        game.getMainMenu().showPurchaseItem(pack, 1);
        frames(2);
        QrPaymentDialog dialog = find(game.getScreenManager().getCurrentFrame().getRoot(), QrPaymentDialog.class);
        assertSame(pack, payment().getPendingItem());
        // A POST to the server's /game/dragon/wxpay endpoint for this order, as the vendor's
        // notification would send.
        HttpURLConnection notify = (HttpURLConnection) new URL(server.getUrl() + "/game/dragon/wxpay?outTradeNo=" + pack.payReq).openConnection();
        notify.setRequestMethod("POST");
        assertEquals(200, notify.getResponseCode());
        framesUntil(() -> player().getDiamonds() == diamonds + 60);
        frames(300); // it keeps polling
        assertEquals(diamonds + 60, player().getDiamonds());
        // The dialog is still open after delivery, so it is closed here.
        assertNotNull(dialog.getParent());
        dialog.onClose();
    }
}
