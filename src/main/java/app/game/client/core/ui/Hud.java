package app.game.client.core.ui;

import app.codes.GameAssets;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.game.ui.effects.GameScreen;
import app.game.ui.effects.ToastStack;
import app.pay.AnimationPlayer;
import app.server.InstructionParams;
import app.shop.ui.PetMenu;
import app.ui.dialog.EggInfoDialog;
import com.privodex.game.core.Localization;
import b.f.a.a.screens.GameStage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

/**
 * The game frame's HUD layer, over the whole frame: the top bar (GameScreen), the message toasts (EventBus 1031 tips and coloured messages),
 * the "loading" notice shown while a purchase waits for its answer, the in-battle pet card bar (PetMenu) and the
 * battle speed control (GameStage.controls). Its root takes the keyboard focus; canExit
 * tells whether the back key may offer the exit dialog.
 */
public class Hud extends WidgetGroup {

    public Actor root;
    public boolean canExit = true;
    final GameStage screen;
    final GameScreen topBar;
    final ToastStack messages = new ToastStack();
    final Label loading;
    /** The in-battle pet card bar, under the top bar. */
    final PetMenu petMenu;
    /** The colour dragon's page, opened when the roaming pet is tapped. */
    EggInfoDialog petPage;

    public Hud(GameStage screen) {
        this.screen = screen;
        setFillParent(true);
        topBar = new GameScreen(screen.getGame());
        addActor(topBar);
        root = topBar;
        petMenu = new PetMenu(screen);
        addActor(petMenu);
        addActor(screen.controls);
        loading = new Label("...", ServiceLocator.get().getInstance(GameAssets.class).getLabelStyle());
        loading.setVisible(false);
        addActor(loading);
        EventBus events = ServiceLocator.get().getInstance(EventBus.class);
        events.subscribe(AnimationPlayer.MESSAGE_EVENT, text -> showTip((String) text));
        // The game server's requests (CheatClient): the notice while one is out, its errors, the server's toasts.
        events.subscribe(10054, payload -> showLoading());
        events.subscribe(10055, payload -> hideLoading());
        events.subscribe(10056, message -> showTip((String) message));
        events.subscribe(10013, params -> showTip(((InstructionParams) params).str1));
    }

    @Override
    public void layout() {
        loading.pack();
        loading.setPosition((getWidth() - loading.getWidth()) / 2, (getHeight() - loading.getHeight()) / 2);
        petMenu.pack();
        petMenu.setPosition(10, getHeight() - 80 - petMenu.getHeight());
        screen.controls.pack();
        screen.controls.setPosition(getWidth() - screen.controls.getWidth() - 10, 10);
    }

    public PetMenu getPetMenu() {
        return petMenu;
    }

    /** The roaming pet dragon was tapped: its page, the colour dragon's skills and egg, opens. */
    public void onPetTapped() {
        if (petPage == null) {
            petPage = new EggInfoDialog(screen.getDialogs());
        }
        petPage.refresh();
        petPage.show(screen);
    }

    /** The top bar, whose buttons the D-pad walks. */
    public GameScreen getStatusBar() {
        return topBar;
    }

    public void showTip(String text) {
        showMessage(text, Color.WHITE);
    }

    public void showMessage(String text, Color color) {
        // The stack leaves its parent once empty, so it is added again for each message.
        addActor(messages);
        messages.showText(text, color);
    }

    /** The green "done" message. */
    public void showSuccess() {
        showMessage(ServiceLocator.get().getInstance(Localization.class).get("tip_success"), Color.GREEN);
    }

    public void clearTips() {
        messages.clearChildren();
    }

    /** Shows notice number id (its text is tip_notice_id), then runs next when there is one. */
    public void show(int id, Runnable next) {
        showTip(ServiceLocator.get().getInstance(Localization.class).get("tip_notice_" + id));
        if (next != null) next.run();
    }

    public void showLoading() {
        loading.setVisible(true);
    }

    public void hideLoading() {
        loading.setVisible(false);
    }

    /** Drops the loading notice and the messages still showing. */
    public void dismiss() {
        hideLoading();
        clearTips();
    }
}
