package app.ui.dialog;

/**
 * Carries the feedback dialog to FeedbackSuccessTask.
 */
class ResultPanel {

    final FeedbackDialog dialog;

    ResultPanel(FeedbackDialog dialog) {
        this.dialog = dialog;
    }
}
