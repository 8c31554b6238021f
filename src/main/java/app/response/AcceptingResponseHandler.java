/*
 * Response listener that ignores the response and its parameters and always returns true.
 */
package app.response;

import app.server.InstructionParams;

import com.badlogic.gdx.Net;

public class AcceptingResponseHandler implements ResponseListener {

    public AcceptingResponseHandler() {
    }

    @Override
    public boolean handleResponse(Net.HttpResponse httpResponse, InstructionParams instructionParams) {
        return true;
    }
}
