package app.game.ui.effects;

import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.game.MainGame;
import app.pay.AnimationPlayer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Calendar;

/**
 * The game HUD's top bar: the home, menu, skin, timer and hero (daily gem) buttons, the coins and diamonds with their
 * "+" and info buttons. One MainClickListener serves the buttons; the "+" and info buttons have their own listeners.
 * The buttons that MainClickListener checks for null (upgrade tip, announcement, data, block) are not on it.
 */
public class GameScreen extends Table {

    final MainGame game;
    boolean vipEnabled;
    final Calendar calendar = Calendar.getInstance();
    Actor homeButton, menuButton, upgradeTipButton, announceButton, dataButton, blockButton;
    Actor coinPanelToggle, skinButton, skinButtonAlt, heroActor;
    final TimerButton timerButton;
    final PopupWindow popupWindow;
    /** Over the whole screen while enabled, taking the touches that the bar and the world would get. */
    final InputLock inputLock = new InputLock();
    final Label coinLabel, diamondLabel;
    private final Actor[] buttons;
    private int focused;

    public GameScreen(MainGame game) {
        this.game = game;
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        Label.LabelStyle labelStyle = ServiceLocator.get().getInstance(GameAssets.class).getLabelStyle();
        MainClickListener clicks = new MainClickListener(this);
        setFillParent(true);
        top().pad(10);
        homeButton = new TextButton(AnimationPlayer.getText("text_home"), skin);
        menuButton = new TextButton(AnimationPlayer.getText("text_my_tips"), skin);
        skinButton = new TextButton(AnimationPlayer.getText("text_skin"), skin);
        timerButton = new TimerButton(AnimationPlayer.getText("text_timer"), skin);
        heroActor = new TextButton(AnimationPlayer.getText("text_hero_name"), skin);
        coinPanelToggle = new Image(skin.getDrawable("coin"));
        Actor diamondIcon = new Image(skin.getDrawable("diamond"));
        coinLabel = new Label("", labelStyle);
        diamondLabel = new Label("", labelStyle);
        TextButton coinPlus = new TextButton("+", skin);
        TextButton diamondPlus = new TextButton("+", skin);
        TextButton info = new TextButton("i", skin);
        buttons = new Actor[]{homeButton, menuButton, skinButton, timerButton, heroActor, coinPanelToggle};
        for (Actor button : buttons) {
            button.addListener(clicks);
        }
        coinPlus.addListener(new CoinPurchaseListener(this));
        diamondPlus.addListener(new DiamondPurchaseListener(this));
        info.addListener(new ShowInfoListener(this));
        add(homeButton).padRight(10);
        add(menuButton).padRight(10);
        add(skinButton).padRight(10);
        add(timerButton).padRight(10);
        add(heroActor).padRight(30);
        add(coinPanelToggle).size(40).padRight(6);
        add(coinLabel).width(120);
        add(coinPlus).padRight(20);
        add(diamondIcon).size(40).padRight(6);
        add(diamondLabel).width(120);
        add(diamondPlus).padRight(20);
        add(info);
        popupWindow = new PopupWindow(new Label(AnimationPlayer.getText("text_timer"), labelStyle));
        addActor(popupWindow);
        addActor(inputLock);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        vipEnabled = profile.player.isVip();
        coinLabel.setText(AnimationPlayer.formatNumber(profile.player.getCoins()));
        diamondLabel.setText(AnimationPlayer.formatNumber(profile.player.getDiamonds()));
    }

    /** D-pad navigation over the bar: the button at the index takes the keyboard focus. */
    public void select(int index) {
        focused = index;
        if (getStage() != null) getStage().setKeyboardFocus(buttons[index]);
    }

    public void focusNext() {
        select((focused + 1) % buttons.length);
    }

    /** While off, only the timer and the window that it opened take touches. */
    void setTouchEnabled(boolean enabled) {
        for (Actor child : getChildren()) {
            if (child != popupWindow && child != timerButton) child.setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        }
    }

    static class TimerButton extends TextButton {
        TimerButton(String text, Skin skin) {
            super(text, skin);
        }

        /** Shakes sideways for a moment: the timer has nothing to show. */
        void shake() {
            addAction(Actions.sequence(Actions.moveBy(8, 0, 0.05f), Actions.moveBy(-16, 0, 0.1f), Actions.moveBy(8, 0, 0.05f)));
        }
    }

    /** The small window at the timer button; a tap on it, once anchored there, closes it and frees the bar again. */
    class PopupWindow extends Table {
        private boolean anchored;

        PopupWindow(Label text) {
            setBackground(ServiceLocator.get().getInstance(GameAssets.class).getSkin().getDrawable("bg1"));
            add(text).pad(10);
            pack();
            setVisible(false);
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (anchored) {
                        setVisible(false);
                        setAnchored(false);
                        setTouchEnabled(true);
                    }
                }
            });
        }

        void show() {
            setVisible(true);
            toFront();
        }

        void setAnchored(boolean anchored) {
            this.anchored = anchored;
        }
    }

    static class InputLock extends Actor {
        InputLock() {
            setSize(10000, 10000);
            setPosition(-5000, -5000);
            setVisible(false);
        }

        void setEnabled(boolean enabled) {
            setVisible(enabled);
        }
    }
}
