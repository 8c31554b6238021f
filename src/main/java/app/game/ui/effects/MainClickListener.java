/*
 * Single click handler shared by the main screen's buttons. It compares the event's listener actor
 * against each button field on the screen and runs that button's action, which is mostly opening a
 * popup through the PopupManager and playing the click sound. A blocked player is checked first,
 * so while blocked, every button only shows the blocked tip. The hero actor starts a daily gem
 * request to the server, and the timer button opens an anchored popup window while the app still
 * reports time remaining.
 */
package app.game.ui.effects;

import app.codes.Achievements;
import app.codes.AppComponent;
import app.codes.MusicPlayer;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.server.CheatClient;
import app.server.ServerConfig;
import app.ui.dialog.HomePanel;
import app.util.Base64DesCodec;
import app.util.DrawableUtils;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.StringWriter;
import java.util.Calendar;

class MainClickListener extends ClickListener {
    final GameScreen screen;

    MainClickListener(GameScreen screen1) {
        this.screen = screen1;
    }

    @Override
    public void clicked(InputEvent event, float f, float f2) {
        // The listener actor is the button this listener is attached to, so a tap on one of a
        // button's children still resolves to the button.
        Actor listenerActor = event.getListenerActor();
        if (this.screen.game.getUi().getProfile().player.isBlocked()) {
            this.screen.game.getUi().getPopups().showBlockedTip();
        } else if (listenerActor == this.screen.homeButton) {
            PopupManager popups = this.screen.game.getUi().getPopups();
            // The click sound plays only when the diamond dialog already exists; the popup chosen
            // below does not depend on it.
            if (popups.diamondDialog != null) {
                ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
            }
            // With achievement 2 unlocked, room 2 opens and, half a second later on the current
            // frame, a Scoring action receives the opened panel; otherwise the hall opens.
            if (Achievements.isUnlocked(2)) {
                HomePanel hb = popups.showRoom(2);
                DrawableUtils.delay(this.screen.game.getScreenManager().getCurrentFrame(), 0.5f, new Scoring(this, hb, popups));
            } else {
                popups.showHall();
            }
        } else if (listenerActor == this.screen.menuButton) {
            this.screen.game.getUi().getPopups().showTip();
            ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        } else if (listenerActor == this.screen.upgradeTipButton && this.screen.upgradeTipButton != null) {
            this.screen.game.getUi().getPopups().showUpgradeTip();
            ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        } else if (listenerActor == this.screen.announceButton && this.screen.announceButton != null) {
            ProfileManager instance = ServiceLocator.get().getInstance(ProfileManager.class);
            if (instance.player.isLocked()) {
                return;
            }
            // Only an exact zero is replaced, so a countdown already in progress keeps its value.
            if (instance.player.remainingSeconds == 0.0f) {
                instance.player.remainingSeconds = 356400.0f;
            }
            this.screen.game.getUi().getPopups().showAnnouncement();
        } else if (listenerActor == this.screen.dataButton && this.screen.dataButton != null) {
            this.screen.game.getUi().getPopups().showDataPanel();
        } else if (listenerActor == this.screen.blockButton && this.screen.blockButton != null) {
            AnimationPlayer.submit(new BlockButtonAction(this), true);
        } else if (listenerActor == this.screen.coinPanelToggle) {
            ProfileManager instance = ServiceLocator.get().getInstance(ProfileManager.class);
            PopupManager popups = this.screen.game.getUi().getPopups();
            // The coin panel is shown with the inverse of the player's isFlagged value.
            popups.showCoinPanel(!instance.player.isFlagged);
            ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        } else if (listenerActor == this.screen.skinButton || listenerActor == this.screen.skinButtonAlt) {
            this.screen.game.getUi().getPopups().showSkinPanel();
            ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        } else if (listenerActor != this.screen.timerButton) {
            if (listenerActor != this.screen.heroActor || this.screen.heroActor == null) {
                return;
            }
            ProfileManager instance = ServiceLocator.get().getInstance(ProfileManager.class);
            ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
            // Claiming needs the daily gem feature unlocked; with a full gem bag, only a toast is
            // shown.
            if (instance.player.dailyGemUnlocked) {
                if (instance.player.gemBag.isFull()) {
                    AnimationPlayer.showToast(AnimationPlayer.getText("tip_gem_bag_full"));
                } else {
                    // Server time, not the device clock, decides the day, read through the
                    // screen's shared Calendar.
                    long serverTime = ServerConfig.getServerTime();
                    this.screen.calendar.setTimeInMillis(serverTime);
                    // the daily gem can be claimed once per day of the year
                    if (this.screen.calendar.get(Calendar.DAY_OF_YEAR) != instance.player.lastDailyGemDay) {
                        Net.HttpRequest request = AnimationPlayer.createRequest(AnimationPlayer.buildUrl("getDailyGem"));
                        // The body is a JSON object holding the device uuid and the player's
                        // userName, DES-encrypted to hex with the platform code as key before
                        // being set as the request content.
                        Json json = new Json(JsonWriter.OutputType.json);
                        StringWriter writer = new StringWriter();
                        json.setWriter(writer);
                        json.writeObjectStart();
                        json.writeValue("uuid", AnimationPlayer.getUuid());
                        json.writeValue("userName", instance.player.userName, String.class);
                        json.writeObjectEnd();
                        request.setContent(Base64DesCodec.desEncryptHex(writer.toString(), ProfileManager.getPlatformCode()));
                        // The reply goes to DailyGemResponseListener, which is given this listener
                        // and the profile manager.
                        ServiceLocator.get().getInstance(CheatClient.class)
                                .sendRequest(request, new DailyGemResponseListener(this, instance), true);
                    }
                }
            }
        } else if (ServiceLocator.get().getInstance(AppComponent.class).getRemainingMs() > 0) {
            // Reached for the timer button while AppComponent still reports remaining
            // milliseconds; a tap while the window is already open switches to the hero panel.
            if (this.screen.popupWindow.isVisible()) {
                this.screen.game.getUi().getPopups().showHeroPanel();
                return;
            }
            // The window is placed at the button's centre: bounds x 100, width 80, y 40, height 60
            // give (140, 70). It is then anchored while screen touch is switched off.
            Rectangle actorBounds2 = DrawableUtils.getBounds(this.screen.timerButton);
            this.screen.popupWindow.setPosition(actorBounds2.x + (actorBounds2.width / 2.0f), actorBounds2.y + (actorBounds2.height / 2.0f));
            this.screen.popupWindow.show();
            this.screen.popupWindow.setAnchored(true);
            this.screen.setTouchEnabled(false);
        } else {
            // With no time remaining, the button only shakes.
            this.screen.timerButton.shake();
        }
    }
}
