package app.ui.dialog;

import app.pay.AnimationPlayer;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * The base of every popup: a modal scene2d Dialog shown on a Frame (a Stage). It has a title, one
 * content actor, an optional tip line, a cancel/confirm button row (both hidden until
 * setButtonsVisible shows them; confirm gives result(true), cancel result(false)) and a close (X)
 * button in the top right corner. The close button, the Back key and a touch outside the dialog
 * hide it and then run the onClose() hook; a forced dialog ignores all three.
 */
public class BaseDialog extends Dialog {

    protected Skin skin;
    protected Drawable background;
    protected String closeIconName = "ic_close_white";
    protected Button closeButton;
    protected TextButton cancelButton;
    protected TextButton confirmButton;
    /** The confirm button's label. */
    protected Label contentLabel;

    private Label tipLabel;
    private float dialogWidth, dialogHeight;
    private boolean closeOnOutsideClick = true;
    private boolean backEnabled = true;
    private boolean forced;

    public BaseDialog(Skin skin) {
        super("", skin);
        this.skin = skin;
        setModal(true);
        setMovable(false);
        setupBackground();

        cancelButton = new TextButton(AnimationPlayer.getText("text_cancel"), skin);
        confirmButton = new TextButton(AnimationPlayer.getText("text_ok"), skin);
        contentLabel = confirmButton.getLabel();
        setObject(cancelButton, Boolean.FALSE);
        setObject(confirmButton, Boolean.TRUE);
        setButtonsVisible(false, false);

        addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                    handleBack();
                    return true;
                }
                return false;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A modal window answers touches outside itself, in its own coordinates.
                if (event.getTarget() == BaseDialog.this && (x < 0 || y < 0 || x > getWidth() || y > getHeight())
                        && closeOnOutsideClick && !forced) {
                    close();
                }
                return false;
            }
        });
    }

    /**
     * Builds the background (the skin's window background) and the close button. Called from the
     * constructor; subclasses may change closeIconName before calling super.
     */
    protected void setupBackground() {
        background = getStyle().background;
        setBackground(background);
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = skin.getDrawable(closeIconName);
        closeButton = new Button(style);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        addActor(closeButton);
    }

    public void setContent(Actor content, float top, float left, float bottom, float right) {
        getContentTable().clearChildren();
        getContentTable().add(content).expand().fill().pad(top, left, bottom, right);
        if (tipLabel != null) {
            getContentTable().row();
            getContentTable().add(tipLabel).expandX().fillX().pad(0, left, bottom, right);
        }
    }

    public void setDialogSize(float width, float height) {
        dialogWidth = width;
        dialogHeight = height;
        setSize(width, height);
        invalidateHierarchy();
    }

    public void setTitleText(String title) {
        getTitleLabel().setText(title);
    }

    public void setTipText(String tip) {
        if (tipLabel == null) {
            tipLabel = new Label(tip, skin);
            tipLabel.setWrap(true);
            getContentTable().row();
            getContentTable().add(tipLabel).expandX().fillX();
        } else {
            tipLabel.setText(tip);
        }
    }

    public void setButtonsVisible(boolean cancel, boolean confirm) {
        getButtonTable().clearChildren();
        if (cancel) {
            getButtonTable().add(cancelButton).size(180, 60).pad(10);
        }
        if (confirm) {
            getButtonTable().add(confirmButton).size(180, 60).pad(10);
        }
    }

    /**
     * Lays the dialog out again after its content changed.
     */
    public void finishLayout() {
        invalidateHierarchy();
        pack();
    }

    public void setCloseButtonVisible(boolean visible) {
        closeButton.setVisible(visible);
    }

    public void setCloseOnOutsideClick(boolean close) {
        closeOnOutsideClick = close;
    }

    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }

    /**
     * A forced dialog has no close button and ignores Back and touches outside it.
     */
    public void setForced(boolean forced) {
        this.forced = forced;
        closeButton.setVisible(!forced);
    }

    /**
     * The Back key. Returns true when the key was handled.
     */
    public boolean handleBack() {
        if (backEnabled && !forced) {
            close();
            return true;
        }
        return false;
    }

    public void centerOnScreen() {
        if (getStage() != null) {
            setPosition(Math.round((getStage().getWidth() - getWidth()) / 2), Math.round((getStage().getHeight() - getHeight()) / 2));
        }
    }

    /**
     * Runs after the dialog is put on its stage.
     */
    protected void onShown() {
    }

    /**
     * Runs after the close button, Back or a touch outside has hidden the dialog.
     */
    public void onClose() {
    }

    private void close() {
        hide();
        onClose();
    }

    @Override
    public Dialog show(Stage stage, Action action) {
        super.show(stage, action);
        onShown();
        return this;
    }

    @Override
    public float getPrefWidth() {
        return dialogWidth > 0 ? dialogWidth : super.getPrefWidth();
    }

    @Override
    public float getPrefHeight() {
        return dialogHeight > 0 ? dialogHeight : super.getPrefHeight();
    }

    @Override
    public void layout() {
        super.layout();
        closeButton.setPosition(getWidth() - closeButton.getWidth() - 10, getHeight() - closeButton.getHeight() - 10);
        closeButton.toFront();
    }
}
