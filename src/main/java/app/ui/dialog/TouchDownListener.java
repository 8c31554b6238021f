/*
 * Dismisses the calendar panel's tip on every touch down. Returning false declines the touch, so
 * this listener receives no drag or up events for it.
 */
package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TouchDownListener extends InputListener {
    final CalendarPanel owner;

    TouchDownListener(CalendarPanel calendarPanel) {
        owner = calendarPanel;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.dismissTip();
        return false;
    }
}
