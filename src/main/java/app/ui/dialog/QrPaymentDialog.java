/*
 * A waiting dialog for a QR code payment, with a note naming the count and item, a spinning
 * loading icon, and an OK button that stays hidden until the wait runs out. Callers call
 * setPendingItem and then show the dialog. onShown starts a pre-pay request unless PaymentManager
 * already has a pending item. While the dialog acts, it polls PaymentManager every two seconds
 * until 30 seconds have passed, then reveals the OK button. hide(Action) always clears the pending
 * payment.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.GameConfig;
import app.codes.PopupManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.data.OrderInfo;
import app.pay.AnimationPlayer;
import app.pay.PaymentManager;
import app.ui.widget.StyledTextButton;
import app.util.DrawableUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class QrPaymentDialog extends BaseDialog {
    
    public QrPaymentDialog(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        buildUi();
    }
    
    @Override
    public boolean handleBack() {
        // The back key never closes the dialog directly. It always reports the key as handled and
        // asks for confirmation, and RefreshTask runs if the player confirms.
        String tip = AnimationPlayer.getText("tip_confirm_close_qr_pay");
        screen.showDialogWithRunnable(tip, new RefreshTask(this));
        return true;
    }

    private void buildUi() {
        GameAssets res = ServiceLocator.get().getInstance(GameAssets.class);
        
        Table root = new Table();
        root.defaults().space(10);
        
        // These initial arguments are replaced by the real count and item name in setPendingItem.
        noteLabel = new Label(AnimationPlayer.format("tip_qr_code_note", 1, 1), res.getLabelStyle());
        root.add(noteLabel).pad(10, 0, 10, 0);
        noteLabel.setColor(Color.valueOf("474745"));
        root.row();
        
        loadingIcon = new Image(skin.getDrawable("pic_loading"), Scaling.fit);
        root.add(loadingIcon).size(90).center().pad(20, 10, 0, 10);
        root.row();
        // The origin is half of the 90-pixel cell, so the icon turns around its centre, one full
        // turn every second.
        loadingIcon.setOrigin(45, 45);
        loadingIcon.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
        
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        Drawable d = skin.newDrawable("btn_bg_purple");
        DrawableUtils.prepare(d);
        style.up = d;
        style.font = res.getGeneratedFont();
        okButton = new StyledTextButton(AnimationPlayer.getText("tip_payment_ok"), style);
        // okListener is a field initializer, so it is created before the constructor body calls
        // buildUi and is never null here.
        okButton.addListener(okListener);
        root.add(okButton).size(200, 60).center().padTop(20);
        
        setCloseButtonVisible(GameConfig.useOgg);

        finishLayout();
        setContent(root, 100, 40, 20, 40);
        setTitleText(AnimationPlayer.getText("text_system_info"));
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;
        periodTimer += delta;
        // Worked example: checks fire once periodTimer exceeds 2 seconds, at about 2, 4 and so on
        // up to 28 seconds of elapsed time, which gives about 14 calls to checkPayment. The first
        // check after 30 seconds shows the button instead. Resetting periodTimer to 0 drops the
        // overshoot, so each check slips slightly later.
        if (periodTimer > MAX_ACTION_PERIOD) {
            periodTimer = 0;
            if (elapsed < QR_WAIT_TIME) {
                ServiceLocator.get().getInstance(PaymentManager.class).checkPayment(false);
            } else {
                // The visibility check means event 1033 is posted only once per wait, because
                // after this the button stays visible until setPendingItem hides it again.
                if (!okButton.isVisible()) {
                    okButton.setVisible(true);
                    ServiceLocator.get().getInstance(EventBus.class).post(1033, null);
                }
            }
        }
    }
    
    @Override
    protected void onShown() {
        PaymentManager pay = ServiceLocator.get().getInstance(PaymentManager.class);
        screen.getGame().getHud().dismiss();
        if (pay.getPendingItem() == null) {
            // setPendingItem must run before the dialog is shown, since this request and the
            // failure toast both read pendingItem and quantity.
            if (!pay.requestPrePay(pendingItem, quantity)) {
                AnimationPlayer.showToast("Cannot start payment... item=" + AnimationPlayer.getText(pendingItem.nameKey));
            }
        } else {
            AnimationPlayer.showToast(AnimationPlayer.format("tip_current_purchasing_item", AnimationPlayer.getText(pay.getPendingItem().nameKey)));
        }
        super.onShown();
    }
    
    @Override
    public void hide(Action action) {
        // The pending item is cleared and event 10055 posted before the base hide runs, on every
        // call to hide(Action).
        ServiceLocator.get().getInstance(PaymentManager.class).clearPendingItem();
        ServiceLocator.get().getInstance(EventBus.class).post(10055, null);
        super.hide(action);
    }
    
    public void onClose() {
        // Zeroing the timers makes a later showing poll again from the start.
        elapsed = periodTimer = 0;
        hide();
    }
    
    public void setPendingItem(OrderInfo.ItemDef item, int count) {
        loadingIcon.setVisible(true);
        okButton.setVisible(false);
        // Each new item starts a fresh 30-second wait, with the spinner shown and the OK button
        // hidden.
        elapsed = periodTimer = 0;
        retryCount = 0;
        pendingItem = item;
        quantity = count;
        noteLabel.setText(AnimationPlayer.format("tip_qr_code_note", count, AnimationPlayer.getText(item.nameKey)));
    }
    
    private Label noteLabel;
    private Image loadingIcon;
    StyledTextButton okButton;
    
    float elapsed;
    float periodTimer;
    int retryCount, quantity;
    OrderInfo.ItemDef pendingItem;
    ClickListener okListener = new ClickCountListener(this);
    
    PopupManager screen;
    
    /**
     * Both constants are in seconds, the same unit as the delta added in act.
     */
    static final float QR_WAIT_TIME = 30;
    static final float MAX_ACTION_PERIOD = 2;
}
