/*
 * Runs the game headless once for the whole class and points its external files into a temporary
 * folder, then starts the server stub with its clock shifted before the game comes up. Each test
 * drives a dialog the way a player would, by taps, text fields and button toggles, and then waits
 * with await until the stub, the HUD or the save shows the result. All tests share one game, one
 * profile, one menu and one platform mock, so anything a test changes, such as the player's egg
 * count or the prestige count, stays in place for the tests that run after it. Tests that expect
 * the game to quit swap Gdx.app for a spy and put the saved one back in a finally block.
 */
package app.ui.dialog;

import static app.testing.GameFixture.await;
import static app.testing.GameFixture.button;
import static app.testing.GameFixture.frames;
import static app.testing.GameFixture.hudShows;
import static app.testing.GameFixture.shows;
import static app.testing.GameFixture.spyApp;
import static app.testing.GameFixture.tap;
import static app.testing.GameFixture.withListener;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.*;

import app.battle.state.PlayerState2;
import app.codes.GameConfig;
import app.codes.PlatformServices;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.game.MainGame;
import app.image.RemoteImageLoader;
import app.pay.AnimationPlayer;
import app.server.ServerProtocol;
import app.testing.GameFixture;
import app.util.Base64DesCodec;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import stub.server.GameServerStub;

/**
 * The network jobs of the dialogs on the started program (behind the keys), against the server stand-in, whose clock
 * runs a day ahead: every host setting and the protocol keys point at it.
 */
public class ServerJobsTest {

    /**
     * One folder serves the whole class: it is the headless root and also the target of every
     * external file path.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    /**
     * Milliseconds in 24 hours, 86,400,000. The 1000L makes the product a long.
     */
    static final long DAY = 24 * 3600 * 1000L;
    /**
     * This mock is never reset, so its calls from notifyMessage, shareText and exitGame build up
     * across tests.
     */
    static final PlatformServices platform = mock(PlatformServices.class);
    static GameServerStub server;
    static MainGame game;
    static PopupManager popups;

    /**
     * The order matters here. Headless Gdx must exist before Gdx.files can be stubbed, and the
     * clock offset is set before startGame so that any sync the game makes at launch already sees
     * the shifted time.
     */
    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        // Maps every external(path) to an absolute file under the temporary folder, so a download
        // named "x.apk" lands at folder/x.apk. Stubbing with when() requires that Gdx.files is
        // already a Mockito mock or spy.
        doAnswer(i -> new HeadlessFileHandle(new File(folder.getRoot(), i.<String>getArgument(0)), com.badlogic.gdx.Files.FileType.Absolute))
                .when(Gdx.files).external(anyString());
        server = GameFixture.startServer();
        server.api.setClockOffset(DAY);
        game = GameFixture.startGame(platform);
        popups = game.getMainMenu();
    }

    @AfterClass
    public static void stop() {
        server.stop();
        // Clears the save so that the next test class does not start from this profile.
        ProfileManager.clearSave();
    }

    /**
     * Goes through the tutorial panel's code field and confirm button. Callers check the outcome
     * themselves with await, because the server answers asynchronously.
     */
    static void submitTransferCode(String code) {
        popups.showTutorialPanel();
        popups.tutorialPanel.codeField.setText(code);
        tap(popups.tutorialPanel.confirmButton);
    }

    @Test
    public void transferOutIssuesACodeThatTransferInShowsAndRestoresOnce() throws Exception {
        ProfileManager profile = game.getProfileManager();
        profile.player.vipLevel.setValue(1); // a VIP player's HUD info button opens the settlement panel
        frames(1);
        // The snapshot is taken before the code is issued, so the restore must give back exactly
        // this state.
        String save = profile.toPlainJson();
        tap(withListener(game.getHud(), "ShowInfoListener"));
        await(profile::hasTransferCode);
        String code = profile.transferCode;
        await(() -> popups.settlementPanel.codeLabel.getText().toString().equals(code));

        submitTransferCode(code);
        // jsonPanel stays null until it is first shown, so the check is null-safe.
        await(() -> popups.jsonPanel != null && popups.jsonPanel.hasParent());
        assertTrue(popups.jsonPanel.infoLabel.getText().toString().startsWith(code + "\n"));
        Application app = spyApp();
        try {
            // toggle fires the button's change listener directly. Because the verify below has no
            // timeout, exit must be called within this call.
            popups.jsonPanel.confirmButton.toggle();
            verify(Gdx.app).exit();
        } finally {
            Gdx.app = app;
        }
        // This reads from the real Application, which was put back in place above. The stored
        // profile is the DES hex of the save JSON under the fixture's key.
        String restored = Gdx.app.getPreferences("dragon_profile.dat").getString("profile");
        assertEquals(save, Base64DesCodec.desDecryptHex(restored, GameFixture.SAVE_KEY));

        // A code restores only once: sending the same code a second time brings the used tip.
        submitTransferCode(code);
        await(() -> hudShows("tip_transfer_code_used"));
    }

    @Test
    public void transferInTellsAnUnknownFromAMalformedCode() throws Exception {
        // A well-formed code that the server does not know and a malformed code bring different
        // tips.
        submitTransferCode("ZZZZ2222");
        await(() -> hudShows("tip_transfer_code_miss"));
        submitTransferCode("no-code");
        await(() -> hudShows("tip_transfer_code_invalid"));
    }

    /**
     * A new dialog is built on each call, and its confirm button is found by its localized text.
     * The instruction and version tests use this call only to make a round trip whose reply
     * carries the queued instructions.
     */
    static void sendFeedback(String text) {
        FeedbackDialog dialog = new FeedbackDialog(popups);
        dialog.show(game.getScreen());
        dialog.input.setText(text);
        tap(button(dialog, AnimationPlayer.getText("text_confirm")));
    }

    @Test
    public void feedbackReachesTheServerAndTheHudThanks() throws Exception {
        sendFeedback("The boss is too hard");
        // The stub stores each feedback as "uuid: text".
        await(() -> server.api.getFeedback().contains(AnimationPlayer.getUuid() + ": The boss is too hard"));
        await(() -> hudShows("tip_feedback_success"));
    }

    @Test
    public void theServersInstructionsShowItsMessagesTurnOffBuyingAndQuit() throws Exception {
        // All four instructions are queued before a single request, so one reply delivers them
        // together.
        server.api.queueInstruction(ServerProtocol.DISABLE_IAP_NAME, null, null, null, 0, 0);
        server.api.queueInstruction(ServerProtocol.SHOW_MESSAGE_NAME, "Notice", "Maintenance at 3:00", null, 0, 0);
        server.api.queueInstruction(ServerProtocol.SHOW_TOAST_NAME, "Double gems today", null, null, 0, 0);
        server.api.queueInstruction(ServerProtocol.QUIT_NAME, null, null, null, 0, 0);
        Application app = spyApp();
        try {
            sendFeedback("Hello");
            await(() -> popups.transferDialog != null && popups.transferDialog.hasParent());
            assertEquals("Maintenance at 3:00", popups.transferDialog.messageLabel.getText().toString());
            await(() -> shows(game.getHud(), "Double gems today")); // handled after the message, on the GL thread
            popups.showGiftBox();
            tap(popups.giftBoxDialog.buyButton);
            // No timeout is needed: the refusal tip appears within the tap itself.
            assertTrue(hudShows("tip_game_state_disable_iap"));
            // Checked right away so that the later timed verify proves the quit is delayed and not
            // immediate.
            verify(Gdx.app, never()).exit();
            verify(Gdx.app, timeout(15000)).exit(); // 10 s after the reply
        } finally {
            Gdx.app = app;
        }
    }

    @Test
    public void theEggMenusPrestigeIsCountedByTheServer() throws Exception {
        game.getProfileManager().player.eggCount = 1;
        EggMenu menu = new EggMenu(popups);
        menu.show(game.getScreen());
        tap(menu.prestigeButton);
        popups.confirmDialog.confirmButton.toggle();
        // The stub counts prestiges per uuid. Reaching 1 here and 2 below assumes no earlier
        // prestige for this uuid.
        await(() -> server.api.getPrestigeCount(AnimationPlayer.getUuid()) == 1);
        await(() -> hudShows("tip_success"));
        game.getProfileManager().player.eggCount = 0; // no egg: the plain confirmation
        Thread.sleep(500); // clicks closer together are ignored
        tap(menu.prestigeButton);
        assertTrue(shows(popups.confirmDialog, AnimationPlayer.getText("tip_confirm_prestige")));
        popups.confirmDialog.confirmButton.toggle();
        await(() -> server.api.getPrestigeCount(AnimationPlayer.getUuid()) == 2);
    }

    @Test
    public void aNewVersionTheServerAnnouncesIsDownloadedThenInstalled() throws Exception {
        byte[] apk = new byte[50_000];
        // A fixed seed makes the 50,000 payload bytes the same on every run, so the file can be
        // compared byte for byte.
        new Random(1).nextBytes(apk);
        server.api.publishVersion("4.4", 407, true, apk);
        server.api.queueInstruction(ServerProtocol.NEW_VERSION_AVAILABLE_NAME, null, null, null, 0, 0);
        sendFeedback("Update?");
        await(() -> popups.versionUpdateDialog != null && popups.versionUpdateDialog.hasParent());
        DownloadDialog dialog = popups.versionUpdateDialog;
        assertEquals(AnimationPlayer.format("tip_new_version", "4.4"), dialog.titleLabel.getText().toString());

        tap(dialog.actionButton);
        // Progress at 100 and downloading false together mean that the file is complete and the
        // dialog has left its download state.
        await(() -> dialog.progressBar.getValue() == 100 && !dialog.downloading);
        // The file name is built from the version name and code, for example "4.4" and 407, and
        // the external mapping places it in the folder.
        assertArrayEquals(apk, Files.readAllBytes(new File(folder.getRoot(), "lzqy_4.4_407.apk").toPath()));
        assertEquals(AnimationPlayer.getText("text_tap_install"), dialog.actionButton.getText().toString());
        tap(dialog.actionButton);
        // The second tap hands the file name to the platform. The timeout allows for that call
        // coming off the GL thread.
        verify(platform, timeout(5000)).notifyMessage("lzqy_4.4_407.apk");
    }

    @Test
    public void theInviteQrCodeLeadsToTheSharePageThatTheInviteButtonShares() throws Exception {
        // A spy keeps the real generate, so the panel still gets a real pixmap, which the answer
        // below reads back as a QR code.
        RemoteImageLoader loader = spy(new RemoteImageLoader());
        String[] qr = new String[1];
        doAnswer(i -> {
            Pixmap pixmap = (Pixmap) i.callRealMethod();
            int[] pixels = new int[pixmap.getWidth() * pixmap.getHeight()];
            // libGDX getPixel returns RGBA8888, and shifting right by 8 drops the alpha to give
            // the 0xRRGGBB that the luminance source reads. Opaque red, 0xFF0000FF, becomes
            // 0x00FF0000. Index p maps to x = p % width and y = p / width, so with a width of 200,
            // p = 450 is (50, 2).
            for (int p = 0; p < pixels.length; p++) pixels[p] = pixmap.getPixel(p % pixmap.getWidth(), p / pixmap.getWidth()) >>> 8;
            RGBLuminanceSource source = new RGBLuminanceSource(pixmap.getWidth(), pixmap.getHeight(), pixels);
            qr[0] = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            return pixmap;
        }).when(loader).generate(anyString());
        // The spy is registered before the panel is shown, so the QR the panel generates passes
        // through it.
        ServiceLocator.get().register(RemoteImageLoader.class, loader);
        popups.showInvitePanel();
        assertEquals(GameConfig.SHARE_URL, qr[0]);
        // The share page must actually answer, since every host setting points at the stub.
        assertEquals(200, ((HttpURLConnection) new URL(qr[0]).openConnection()).getResponseCode());
        tap(popups.invitePanel.inviteButton);
        // The invite button shares the same URL that the QR code holds.
        verify(platform).shareText(qr[0]);
    }

    @Test
    public void theClockIsTheServersAndADeviceClockAheadOfItIsWarnedAbout() throws Exception {
        // Taken before any sync. Each later comparison allows 60,000 ms for the time the requests
        // take.
        long now = System.currentTimeMillis();
        await(() -> game.getController().getServerTime() != 0); // the game frame's battle world syncs at once
        assertEquals(now + DAY, game.getController().getServerTime(), 60_000);
        PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
        popups.showUpgradeTip();
        tap(popups.upgradeTipDialog.syncButton);
        // syncedTime stays 0 until the sync button's request has answered.
        await(() -> state.syncedTime != 0);
        assertEquals(now + DAY, state.syncedTime, 60_000);

        // The device found a later time before (a clock set ahead): the sync fails and the calendar warns and quits.
        state.syncedTime = now + 3 * DAY;
        // The recorded time is now later than the server's, so this sync is refused.
        popups.showUpgradeTip();
        tap(popups.upgradeTipDialog.syncButton);
        await(() -> hudShows("tip_sync_time_error"));
        popups.showCalendarPanel();
        tap(popups.calendarPanel.dateButton);
        await(() -> popups.cheatWarningDialog != null && popups.cheatWarningDialog.hasParent());
        assertTrue(shows(popups.cheatWarningDialog, AnimationPlayer.getText("tip_illegal_sync_time")));
        Application app = spyApp();
        try {
            popups.cheatWarningDialog.confirmButton.toggle();
            verify(Gdx.app).exit();
            // Quitting after the warning goes through both Gdx.app and the platform.
            verify(platform).exitGame();
        } finally {
            Gdx.app = app;
        }
    }
}
