package app.ui.dialog;

/**
 * Carries the calendar panel to DisableTask and RefreshTask2.
 */
class ActionPanel {

    final CalendarPanel calendar;
    final CalendarPanel dialog;

    ActionPanel(CalendarPanel calendar) {
        this.calendar = calendar;
        this.dialog = calendar;
    }
}
