package app.ui.dialog;

import app.battle.state.PlayerState2;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import java.util.Calendar;

/**
 * The calendar: the date the game last took from the internet (PlayerState2.syncedTime) and a
 * button that takes it again (CalendarDateCallback). While a check runs the button is disabled
 * (DisableTask). The egg type icons sit in iconTable; the tooltip is placed over one of them
 * (TooltipPlaceTask) and a touch anywhere on the panel dismisses it.
 */
public class CalendarPanel extends BaseDialog {

    PopupManager screen;
    boolean pickingDate;
    Label dateLabel;
    TextButton dateButton;
    TextButton disableButton;
    Table iconTable;
    Label tooltip;

    public CalendarPanel(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        Table table = new Table();
        dateLabel = new Label("", skin);
        table.add(dateLabel);
        table.row();
        iconTable = new Table();
        table.add(iconTable);
        table.row();
        dateButton = disableButton = new TextButton(AnimationPlayer.getText("text_sync_time"), skin);
        dateButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (disableButton.isDisabled()) {
                    return;
                }
                new DisableTask(new ActionPanel(CalendarPanel.this)).run();
                pickingDate = true;
                AnimationPlayer.fetchInternetTime(new CalendarDateCallback(CalendarPanel.this,
                        ServiceLocator.get().getInstance(PlayerState2.class), ServiceLocator.get().getInstance(ProfileManager.class)), true);
            }
        });
        table.add(dateButton).size(240, 60).padTop(20);
        tooltip = new Label("", skin);
        tooltip.setVisible(false);
        addActor(tooltip);
        addListener(new TouchDownListener(this));
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void prepare() {
        pickingDate = false;
        dateButton.setVisible(true);
        refresh();
    }

    /** Enables the check again and shows the date. */
    public void refresh() {
        disableButton.setDisabled(false);
        updateView();
    }

    /** Forgets the date shown, before a new one is shown. */
    void refreshCalendar() {
        dateLabel.setText("");
    }

    void updateView() {
        long time = ServiceLocator.get().getInstance(PlayerState2.class).syncedTime;
        if (time > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            dateLabel.setText(String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
        }
    }

    void dismissTip() {
        tooltip.setVisible(false);
    }
}
