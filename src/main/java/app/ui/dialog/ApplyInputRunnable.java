package app.ui.dialog;

/**
 * Writes the text of the platform prompt into the name field, on the GL thread.
 */
class ApplyInputRunnable implements Runnable {

    final NameInputListener owner;
    final String text;

    ApplyInputRunnable(NameInputListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.owner.textField.setText(text);
    }
}
