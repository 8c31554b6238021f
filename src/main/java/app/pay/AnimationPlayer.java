package app.pay;

import app.codes.AppComponent;
import app.codes.DatePickCallback;
import app.codes.GameAssets;
import app.codes.MusicPlayer;
import app.core.EventBus;
import app.data.HeroSkillConfig;
import app.data.OrderInfo;
import app.data.PassiveSkillConfig;
import app.codes.GameConfig;
import app.core.ServiceLocator;
import app.battle.state.PlayerData;
import app.codes.GamePrefs;
import app.codes.ProfileManager;
import app.data.OrderInfo.ItemDef;
import app.device.DeviceInfo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.pay.Transaction;
import com.privodex.game.core.Localization;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * The game's static helpers. Texts: localized texts by key, texts with arguments, and numbers for labels. Tips and
 * toasts for the HUD, fit scales, a click debounce and the coin offers.
 */
public class AnimationPlayer {

    private static final String[] UNITS = {"K", "M", "B", "T", "P", "E"};

    /** The EventBus code of a message for the player (a String the HUD shows). */
    public static final int MESSAGE_EVENT = 1031;
    /** Coins one coin offer gives (PopupManager.showMoneyNotEnough, BuyCoinAction). */
    private static final long COIN_OFFER = 1000;
    /** Silver coins one silver coin offer gives (PopupManager.showSilverCoinTip, BuySilverCoinAction). */
    private static final long SILVER_COIN_OFFER = 100;
    /** Clicks closer together than this are ignored (isClickAllowed). */
    private static final long CLICK_INTERVAL_MS = 500;

    /** A game API request gives up after this long (then its callback hears status -1). */
    private static final int REQUEST_TIMEOUT_MS = 10000;

    private static long lastClickTime;

    public static String getText(String key) {
        return ServiceLocator.get().getInstance(Localization.class).get(key);
    }

    public static String format(String key, Object... args) {
        return ServiceLocator.get().getInstance(Localization.class).format(key, args);
    }

    /**
     * Numbers below 1000 as plain digits; larger ones in thousands, millions, ... with at most two decimals, cut
     * rather than rounded: 1500 gives "1.5K", 12345 gives "12.34K", 2500000 gives "2.5M".
     */
    public static String formatNumber(long number) {
        double value = number;
        int unit = -1;
        while (Math.abs(value) >= 1000 && unit < UNITS.length - 1) {
            value /= 1000;
            unit++;
        }
        if (unit < 0) {
            return Long.toString(number);
        }
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value) + UNITS[unit];
    }

    /** A tip for the player: the HUD shows the messages posted on the EventBus under MESSAGE_EVENT. */
    public static void showTip(String tip) {
        ServiceLocator.get().getInstance(EventBus.class).post(MESSAGE_EVENT, tip);
    }

    /** A short message for the player, shown by the HUD as showTip's are. */
    public static void showToast(String message) {
        showTip(message);
    }

    public static long getCoinCost() {
        return COIN_OFFER;
    }

    public static long getSilverCoinCost() {
        return SILVER_COIN_OFFER;
    }

    /** The scale that fits a srcWidth x srcHeight picture into width x height, keeping its aspect. */
    public static float scale(float width, float height, float srcWidth, float srcHeight) {
        return Math.min(width / srcWidth, height / srcHeight);
    }

    /** False for a click that comes too soon after the last allowed one (a double tap). */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Whether the game may go online: the server time checks (PlayerState2, TimeCheckRunnable) need it. */
    public static boolean isEnabled() {
        return !GameConfig.forceOffline;
    }

    /** Runs a task on the GL thread (onGlThread) or on a thread of its own (a network request). */
    public static void submit(Runnable task, boolean onGlThread) {
        if (onGlThread) {
            Gdx.app.postRunnable(task);
        } else {
            new Thread(task).start();
        }
    }

    /** A POST request to url (the game API; its callers set the body). */
    public static Net.HttpRequest createRequest(String url) {
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
        request.setUrl(url);
        request.setTimeOut(REQUEST_TIMEOUT_MS);
        return request;
    }

    /** The game API's URL for action, with the version, channel, save count and language. */
    public static String buildUrl(String action) {
        return String.format(GameConfig.SERVER_URL, action, GameConfig.VERSION_CODE, GameConfig.VERSION_NAME,
                GameConfig.CHANNEL_ID, ServiceLocator.get().getInstance(ProfileManager.class).totalCount, GamePrefs.getLanguage());
    }

    public static String getUuid() {
        return DeviceInfo.getUuid();
    }

    /** A copy of a gdx-pay transaction, kept after the store's own object is gone. */
    public static Transaction copyTransaction(Transaction t) {
        Transaction copy = new Transaction();
        copy.setIdentifier(t.getIdentifier());
        copy.setStoreName(t.getStoreName());
        copy.setOrderId(t.getOrderId());
        copy.setRequestId(t.getRequestId());
        copy.setUserId(t.getUserId());
        copy.setPurchaseTime(t.getPurchaseTime());
        copy.setPurchaseText(t.getPurchaseText());
        copy.setPurchaseCost(t.getPurchaseCost());
        copy.setPurchaseCostCurrency(t.getPurchaseCostCurrency());
        copy.setReversalTime(t.getReversalTime());
        copy.setReversalText(t.getReversalText());
        copy.setTransactionData(t.getTransactionData());
        copy.setTransactionDataSignature(t.getTransactionDataSignature());
        return copy;
    }

    /** Buys a store item for real money (PaymentManager). */
    public static void purchase(ItemDef item) {
        ServiceLocator.get().getInstance(PaymentManager.class).purchase(item);
    }

    /**
     * Gives the player a paid store item, once per order (the item's open order id, payReq, is cleared): a pet card
     * (type 3), the ad removal, Nana, the colour dragon, or the diamonds a "diamonds_N" pack names. Then the save is
     * written, the screens refresh (1007) and the player is told what came.
     */
    public static void deliver(ItemDef item) {
        if (item.payReq == null) {
            return;
        }
        item.payReq = null;
        PaymentManager payment = ServiceLocator.get().getInstance(PaymentManager.class);
        if (payment.getPendingItem() == item) {
            payment.clearPendingItem();
        }
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        PlayerData player = profile.player;
        if (item.type == 3) {
            player.addCard(item.id);
        } else if ("remove_ad".equals(item.key)) {
            player.adRemoved = true;
        } else if ("dragon_nana".equals(item.key)) {
            player.nanaUnlocked = true;
        } else if ("dragon_color".equals(item.key)) {
            player.colorDragonLevel.setValue(1);
        } else if (item.key.contains("diamonds_")) {
            player.addDiamonds(Integer.parseInt(item.key.substring(item.key.lastIndexOf('_') + 1)), 0);
        }
        profile.saveProfile();
        ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
        showTip(format("tip_get_something", getText(item.nameKey)));
    }

    /** Diamonds of the shop's spirit diamond pack for foreign players. */
    private static final int SPIRIT_DIAMONDS = 100;
    /** Diamonds of the shop's diamond pack, and the bonus it adds, for domestic players. */
    private static final int BASE_DIAMONDS = 100;
    private static final int BONUS_DIAMONDS = 20;

    /** The hero's name for texts that name him. */
    public static String getPlayerName() {
        return getText("text_hero_name");
    }

    /** The description text of a hero skill: the text under its name key plus "_desc". */
    public static String describe(HeroSkillConfig.Entry skill) {
        return getText(skill.name + "_desc");
    }

    /** The description text of a passive skill: the text under its name key plus "_desc". */
    public static String getDescription(PassiveSkillConfig.SkillInfo skill) {
        return getText(skill.nameKey + "_desc");
    }

    /** Makes a tap on the actor play the click sound. */
    public static void play(Actor actor) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
            }
        });
    }

    /** Gives the player the next artifact without paying for it. */
    public static void grantFreeArtifact() {
        ServiceLocator.get().getInstance(ProfileManager.class).player.payArtifactPrice(0, 0);
    }

    /** Locks the skill with this tag. */
    public static void lockSkill(int tag) {
        IntArray locked = ServiceLocator.get().getInstance(ProfileManager.class).player.lockedIds;
        if (!locked.contains(tag)) {
            locked.add(tag);
        }
    }

    /** Unlocks the skill with this tag. */
    public static void unlockSkill(int tag) {
        ServiceLocator.get().getInstance(ProfileManager.class).player.lockedIds.removeValue(tag);
    }

    public static int getSpiritDiamonds() {
        return SPIRIT_DIAMONDS;
    }

    public static int getBaseDiamonds() {
        return BASE_DIAMONDS;
    }

    public static int getBonusDiamonds() {
        return BONUS_DIAMONDS;
    }

    /** The day (days since 1970) of a time in ms: the once-a-day shop items compare it with the last buy. */
    public static int getRecordDiamonds(long time) {
        return (int) (time / 86400000L);
    }

    /** Whether the weekly pack may be bought: not while the player holds it already. */
    public static boolean isPurchaseAvailable() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        OrderInfo.ItemDef week = profile.stores.getItem(profile.player.isForeign ? "foreign_week_promote" : "week_promote");
        return week == null || !profile.player.hasProduct(week.id);
    }

    /** A bar from 0 to 100 on the skin's drawables: background, and the filled part left of the value. */
    public static ProgressBar createProgressBar(String background, String filled) {
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        ProgressBar.ProgressBarStyle style = new ProgressBar.ProgressBarStyle();
        style.background = skin.getDrawable(background);
        style.knobBefore = skin.getDrawable(filled);
        return new ProgressBar(0, 100, 1, false, style);
    }

    /** Whether the platform has a network. */
    public static boolean isOnline() {
        return ServiceLocator.get().getInstance(AppComponent.class).game.getPlatform().isNetworkOn();
    }

    /** Asks the platform to refresh what it shows of the game. */
    public static void refreshAll() {
        ServiceLocator.get().getInstance(AppComponent.class).game.getPlatform().refreshAll();
    }

    /**
     * Asks the time server for the time (ms, as text) and hands it to callback on the GL thread, null when none came.
     * With showLoading the loading notice is up meanwhile (EventBus 10054, then 10055, as CheatClient does).
     */
    public static void fetchInternetTime(DatePickCallback callback, boolean showLoading) {
        if (showLoading) {
            ServiceLocator.get().getInstance(EventBus.class).post(10054, null);
        }
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(GameConfig.TIME_URL);
        request.setTimeOut(REQUEST_TIMEOUT_MS);
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse response) {
                Calendar time = null;
                try {
                    long ms = Long.parseLong(response.getResultAsString().trim());
                    time = Calendar.getInstance();
                    time.setTimeInMillis(ms);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                answer(time);
            }

            @Override
            public void failed(Throwable t) {
                answer(null);
            }

            @Override
            public void cancelled() {
                answer(null);
            }

            void answer(Calendar time) {
                Gdx.app.postRunnable(() -> {
                    if (showLoading) {
                        ServiceLocator.get().getInstance(EventBus.class).post(10055, null);
                    }
                    callback.onDatePicked(time);
                });
            }
        });
    }

    /** Shows or hides the parts (slots) of a skeleton. */
    public static void setVisible(com.esotericsoftware.spine.Skeleton skeleton, boolean visible) {
        for (com.esotericsoftware.spine.Slot slot : skeleton.getSlots()) {
            slot.getColor().a = visible ? 1 : 0;
        }
    }

    /** A server answer with data that the request's callback does not read: the message it carries, if any, is shown. */
    public static void handleResponse(Net.HttpResponse response, JsonValue params) {
        String message = params.getString("message", "");
        if (!message.trim().isEmpty()) {
            showTip(message);
        }
    }
}
