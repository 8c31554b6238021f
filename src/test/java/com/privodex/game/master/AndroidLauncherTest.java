/*
 * Drives AndroidLauncher through Robolectric and checks each platform job it offers the game:
 * start-up settings and SDK init, WeChat sharing, opening the store, handing a downloaded APK to
 * the installer, a failed UC payment, SDK login, logout and exit events, and URL toasts. The SDK
 * classes it talks to answer synchronously inside the call, so most assertions follow the call
 * directly. PaySdk.setAnswers and UCGameSdk.send are the only ways a test makes them answer
 * otherwise.
 */
package com.privodex.game.master;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.StrictMode;
import app.codes.GameConfig;
import app.codes.ProfileManager;
import app.data.OrderInfo;
import app.game.MainGame;
import app.testing.GameFixture;
import app.game.engine.core.codes.PayCallback;
import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.uc.gamesdk.UCGameSdk;
import com.privodex.game.master.sdk.PaySdk;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The launcher's jobs under Robolectric; it stops at the resumed state (pausing waits for the GL thread). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /**
     * Counts event-1 deliveries to InitWatch; UCGameSdk.initSdk sends event 1, so this counts the
     * SDK inits that happen after the watch is registered.
     */
    static int inits;

    static class InitWatch extends SDKEventReceiver {
        @Subscribe(event = 1)
        private void onInit() {
            inits++;
        }
    }

    /**
     * Each test builds a fresh activity; setup() takes it through create, start and resume, so
     * onCreate's SDK init and listener setup have already run when it returns.
     */
    private AndroidLauncher start() {
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void startSetsTheFlagsAsksThePaySdkAndHandsMainGameToLibgdx() {
        // PaySdk.init will pass "save-key" to its callback, which the launcher must store as the
        // profile crypto key; the null request answer means PaySdk.request never calls back.
        PaySdk.setAnswers("save-key", null);
        // Must come before start(): initSdk sends event 1 synchronously during onCreate, so a
        // receiver registered afterwards would leave inits at 0.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(new InitWatch());
        AndroidLauncher launcher = start();
        assertEquals(103, GameConfig.retryLimit);
        assertTrue(GameConfig.skipIntro);
        assertEquals("save-key", ProfileManager.getCryptoKey());
        assertTrue(launcher.getApplicationListener() instanceof MainGame);
        // The game receives the launcher itself as its platform services.
        assertSame(launcher, ((MainGame) launcher.getApplicationListener()).getPlatform());
        assertNotNull(launcher.wxApi);
        assertEquals(1, inits);
    }

    @Test
    public void shareSendsTheGameToTheWeChatTimeline() {
        AndroidLauncher launcher = start();
        // Swapped in after start so the API built in onCreate is bypassed; the mock records the
        // request for the captor.
        launcher.wxApi = mock(IWXAPI.class);
        launcher.shareApp();
        ArgumentCaptor<SendMessageToWX.Req> req = ArgumentCaptor.forClass(SendMessageToWX.Req.class);
        verify(launcher.wxApi).sendReq(req.capture());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.getValue().scene);
        // Title and description must both begin with the same fixed text, and a non-empty
        // thumbData shows that a thumbnail was encoded.
        assertTrue(req.getValue().message.title.startsWith("\u9f99\u4e4b\u5951\u7ea6"));
        assertTrue(req.getValue().message.description.startsWith("\u9f99\u4e4b\u5951\u7ea6"));
        assertTrue(req.getValue().message.thumbData.length > 0);
    }

    @Test
    public void storeOpensTheGamePageInTheStoreAppElseInAnyMarket() {
        AndroidLauncher launcher = start();
        String page = "market://details?id=" + launcher.getPackageName();
        launcher.openStore();
        // Nothing is registered for the store package yet, so openStore falls back to a plain
        // ACTION_VIEW with no package, which any market app may take.
        Intent any = shadowOf(launcher).getNextStartedActivity();
        assertEquals(page, any.getDataString());
        assertNull(any.getPackage());

        // Registering an activity for the store-targeted intent makes it resolvable, so the second
        // openStore sets that package on the intent.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "cn.ninegame.gamemanager";
        store.activityInfo.name = "Market";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)).setPackage("cn.ninegame.gamemanager"), store);
        launcher.openStore();
        assertEquals("cn.ninegame.gamemanager", shadowOf(launcher).getNextStartedActivity().getPackage());
    }

    @Test
    public void downloadedApkOpensTheInstaller() throws Exception {
        AndroidLauncher launcher = start();
        StrictMode.enableDeathOnFileUriExposure(); // as on a phone, for apps that target API 24+
        Path apk = AndroidUtils.getExternalStorageDir().toPath().resolve("dragon.apk");
        Files.write(apk, new byte[1]);
        // Starts owner-only so the test can observe the launcher widening read access.
        Files.setPosixFilePermissions(apk, PosixFilePermissions.fromString("rw-------"));
        launcher.notifyMessage("dragon.apk");
        // Waits for the permission change instead of checking at once, so the change need not
        // finish inside notifyMessage.
        GameFixture.await(() -> permissions(apk).contains(PosixFilePermission.OTHERS_READ));
        assertFalse(permissions(apk).contains(PosixFilePermission.OTHERS_WRITE)); // no other app may replace it
        Intent install = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.lexinyou.game.dragon.uc.fileprovider/external/dragon.apk", install.getDataString());
        // The installer can only read the content URI if the read grant flag is set.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void unpaidUcPayReachesTheGameAsAnErrorWithAToast() {
        AndroidLauncher launcher = start();
        OrderInfo.ItemDef item = new OrderInfo.ItemDef();
        item.productName = "60 gems";
        item.attachInfo = "order-1";
        item.payReq = "order-1";
        PayCallback callback = mock(PayCallback.class);
        // UCGameSdk.pay sends event 8 at once, and the launcher must turn it into onError carrying
        // an empty message, the item's order string and the quantity 3, never onSuccess.
        launcher.purchaseItem(item, 3, callback);
        verify(callback).onError(item, "", "order-1", 3);
        verify(callback, never()).onSuccess(any(), any(), anyInt());
        assertEquals(">> \u652f\u4ed8\u5931\u8d25", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ucLoginLogoutAndExitEventsReachTheLauncher() {
        AndroidLauncher launcher = start();
        // Event 2 is login and 16 is logout in UCGameSdk's numbering; neither may finish the
        // activity.
        UCGameSdk.defaultSdk().send(2, "");
        UCGameSdk.defaultSdk().send(16, "");
        assertFalse(launcher.isFinishing());
        // exitGame goes through UCGameSdk.exit, which sends event 15 at once; the main looper is
        // idled so any work posted to it runs before the check.
        launcher.exitGame();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void openUrlShowsTheUrlInAToast() {
        AndroidLauncher launcher = start();
        launcher.openUrl("http://127.0.0.1/notice");
        assertEquals("http://127.0.0.1/notice", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Wraps the checked IOException so the helper can be called inside the await lambda.
     */
    static Set<PosixFilePermission> permissions(Path file) {
        try {
            return Files.getPosixFilePermissions(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
