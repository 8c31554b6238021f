/*
 * Runs once the install dialog is dismissed: it stores the download result's value in GamePrefs,
 * hides the dialog and, except on iOS, starts InstallRunnable on a new thread.
 */
package app.ui.dialog;

import app.codes.GamePrefs;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

class InstallAfterHideTask implements Runnable {
    final InstallDialog owner;
    final DownloadResult result;


    InstallAfterHideTask(InstallDialog enclosing, DownloadResult result) {
        owner = enclosing;
        this.result = result;
    }

    @Override
    public void run() {
        GamePrefs.save(result.getValue());
        owner.dialog.hide();
        if (Gdx.app.getType() != Application.ApplicationType.iOS) {
            new Thread(new InstallRunnable(this)).start();
        }
    }
}
