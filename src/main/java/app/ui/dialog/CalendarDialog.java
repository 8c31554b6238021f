/*
 * Shows a given date in a wrapped label as yyyy-MM-dd.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.util.Calendar;

/**
 * A date, as yyyy-MM-dd.
 */
public class CalendarDialog extends BaseDialog {

    Label infoLabel;

    public CalendarDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setCalendar(Calendar calendar) {
        // Calendar.MONTH counts from 0, so month 0 prints as 01; the year is padded to four
        // digits.
        infoLabel.setText(String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
    }
}
