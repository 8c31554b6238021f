/*
 * On any response, starts a background thread that exits the application after a delay, and
 * returns false at once without waiting.
 */
package app.response;

import app.server.InstructionParams;

import com.badlogic.gdx.Net;

public class DelayedExitHandler implements ResponseListener {

    @Override
    public boolean handleResponse(Net.HttpResponse httpResponse, InstructionParams instructionParams) {


        new Thread(new DelayedExitRunnable(this)).start();

        return false;
    }
}
