/*
 * Builds one labelled button whose tap runs the Runnable in its action field; here that is a
 * QuitListener made for the same button. Each button also gets a press-scale listener built with
 * the button and the enclosing panel.
 */
package app.shop.ui;

import app.codes.GameAssets;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A panel of press-scale buttons; its quit button ends the application (QuitListener).
 */
public class PetPanel extends Table {
    final PetPanelButton quitButton;

    public PetPanel() {
        quitButton = new PetPanelButton(AnimationPlayer.getText("text_quit"));
        // The action is set after the button is built, and the click listener reads the field at
        // tap time. A tap while action is null does nothing.
        quitButton.action = new QuitListener(quitButton);
        add(quitButton).size(200, 80);
    }

    /** A button that shrinks while held (unless disabled) and runs its action when tapped. */
    public class PetPanelButton extends Table {
        public boolean disabled;
        Runnable action;

        public PetPanelButton(String text) {
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            setBackground(assets.getSkin().newDrawable("btn_bg_purple"));
            add(new Label(text, assets.getLabelStyle()));
            // PetPanelButton is an inner class, so PetPanel.this is the panel that owns the
            // button.
            addListener(new PressScaleListener(this, PetPanel.this));
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The disabled flag only stops the action here; the button still receives the
                    // click itself.
                    if (!disabled && action != null) {
                        action.run();
                    }
                }
            });
        }
    }
}
