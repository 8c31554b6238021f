package app.game;

import app.client.core.ui.Frame;
import app.codes.GameAssets;
import app.codes.PlatformServices;
import app.codes.PopupManager;
import app.battle.state.PlayerState2;
import app.codes.AppComponent;
import app.codes.PayManager;
import app.data.OrderInfo.ItemDef;
import app.pay.PurchaseRecorder;
import app.codes.ProfileManager;
import app.codes.ScreenManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.game.client.core.ui.Hud;
import app.pay.PaymentManager;
import app.server.InstructionParams;
import app.ui.transition.FadeTransition;
import aurelienribon.tweenengine.equations.Linear;
import b.f.a.a.screens.GameStage;
import b.f.a.a.screens.GameWorld;
import b.f.a.a.screens.IntroScreen;
import b.f.a.a.screens.LoadingScreen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.Array;

/**
 * The game root that the launchers hand to libGDX. It builds the services on the GL thread, shows the loading screen,
 * on event 1002 (loading done) the intro, and on 1024 or 1039 (start, first start) the game frame with its HUD. Each
 * frame it acts and draws the ScreenManager's current frame.
 */
public class MainGame implements ApplicationListener {

    /** Set by ProfileManager.setAssetKey. */
    public static String sharedText;

    /** True once the assets and the profile are loaded. */
    public boolean initialized;

    /** gdx-pay restores that came before the game was ready; handled once the game frame is up. */
    public final Array<Transaction> pendingTransactions = new Array<>();

    private final PlatformServices platform;
    private GameAssets assets;
    private ScreenManager screenManager;
    /** The popups and dialogs of the game. */
    public PopupManager mainMenu;
    private GameStage stage;
    private GameWorld world;

    public MainGame(PlatformServices platform) {
        this.platform = platform;
    }

    @Override
    public void create() {
        ServiceLocator locator = ServiceLocator.get();
        // GameAssets makes a SpriteBatch and the title font in its constructor, so it is built here on the GL thread.
        assets = locator.getInstance(GameAssets.class);
        screenManager = locator.getInstance(ScreenManager.class);
        locator.getInstance(AppComponent.class).game = this;
        locator.getInstance(PayManager.class).setListener(platform);
        PurchaseManager purchases = platform.getPurchaseManager();
        if (purchases != null) {
            purchases.install(new PurchaseListener(this), new PurchaseManagerConfig(), false);
        }
        EventBus events = locator.getInstance(EventBus.class);
        events.subscribe(1002, payload -> showIntro());
        events.subscribe(1024, payload -> showGame());
        events.subscribe(1039, payload -> showGame());
        // The game server's message (instruction showMessage) and its word that a new version is out (newVersionAvailable).
        events.subscribe(10001, params -> mainMenu.showTransferDialog((InstructionParams) params));
        events.subscribe(10062, params -> new VersionCheck(this).send());
        screenManager.setFrame(new LoadingScreen(assets));
    }

    private void showIntro() {
        // 1002 is posted whether or not the queue had finished, and init() may only run after it has. init() builds
        // the ProfileManager, which needs the save and data keys.
        assets.finishLoading();
        assets.init();
        // PopupManager takes the skin that init() completes.
        mainMenu = new PopupManager(this);
        screenManager.transition(FadeTransition.create(new IntroScreen(), screenManager.getCurrentFrame(), 500, Linear.INOUT));
    }

    private void showGame() {
        if (stage == null) {
            stage = new GameStage(this);
            world = new GameWorld(this);
            // Purchases and the autosave wait for the game frame and its HUD.
            initialized = true;
        }
        if (screenManager.getCurrentFrame() != stage) {
            screenManager.transition(FadeTransition.create(stage, screenManager.getCurrentFrame(), 500, Linear.INOUT));
        }
        for (Transaction transaction : pendingTransactions) {
            handleTransaction(transaction, true);
        }
        pendingTransactions.clear();
    }

    /** Asks the server whether an order is paid (payCheck); VerifyCallbackWithRetry delivers on 1, asks again on 3. */
    public void verifyOrder(ItemDef item, String orderId, int payType) {
        ServiceLocator locator = ServiceLocator.get();
        locator.getInstance(PayManager.class).requestPayCheck(item, orderId, payType, false, new VerifyCallbackWithRetry(
                this, locator.getInstance(PurchaseRecorder.class), item.key, item, orderId, payType, false));
    }

    /** A gdx-pay purchase or restore: the server checks its receipt (iapCheck); PurchaseVerifyCallback delivers on 1. */
    public void handleTransaction(Transaction transaction, boolean restore) {
        ItemDef item = getProfileManager().stores.getItem(transaction.getIdentifier());
        if (item == null) {
            return;
        }
        item.payReq = String.valueOf(transaction.getOrderId());
        ServiceLocator.get().getInstance(PayManager.class).requestIapVerify(transaction.getOrderId(),
                transaction.getTransactionData(), transaction.getTransactionDataSignature(), 0, restore,
                new PurchaseVerifyCallback(this, item, transaction.getIdentifier(), transaction.getOrderId(), restore));
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (screenManager.getCurrentFrame() == stage) {
            // The world (the battle) is under the game frame's HUD.
            world.act(delta);
            world.draw();
        }
        screenManager.getCurrentFrame().act(delta);
        // Acting may have ended a transition, so the current frame is read again.
        Frame frame = screenManager.getCurrentFrame();
        frame.draw();
        if (initialized) {
            // Autosave and the periodic events.
            getProfileManager().update(delta);
        }
    }

    @Override
    public void resize(int width, int height) {
        screenManager.getCurrentFrame().getViewport().update(width, height, true);
        if (world != null) {
            world.getViewport().update(width, height, true);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        assets.dispose();
    }

    public PlatformServices getPlatform() {
        return platform;
    }

    public ScreenManager getScreenManager() {
        return screenManager;
    }

    public PopupManager getMainMenu() {
        return mainMenu;
    }

    /** The game frame, the owner of the HUD and the way to the popups. */
    public GameStage getUi() {
        return stage;
    }

    public GameStage getScreen() {
        return stage;
    }

    public Hud getHud() {
        return stage.getHud();
    }

    /** The tips and messages go to the HUD. */
    public Hud getMessages() {
        return stage.getHud();
    }

    /** The numbered notices, on the HUD. */
    public Hud getNotifier() {
        return stage.getHud();
    }

    /** The store's cache of the platform's prices. */
    public PaymentManager getStoreCache() {
        return ServiceLocator.get().getInstance(PaymentManager.class);
    }

    public GameWorld getWorld() {
        return world;
    }

    /** The player's input lock (the battle's orb gestures). */
    public PlayerState2 getControls() {
        return ServiceLocator.get().getInstance(PlayerState2.class);
    }

    public AppComponent getController() {
        return ServiceLocator.get().getInstance(AppComponent.class);
    }

    public ProfileManager getProfileManager() {
        return ServiceLocator.get().getInstance(ProfileManager.class);
    }
}
