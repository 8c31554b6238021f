/*
 * Callback that receives an HTTP response with its InstructionParams and returns a boolean.
 */
package app.response;

import app.server.InstructionParams;

import com.badlogic.gdx.Net;

public interface ResponseListener {
    boolean handleResponse(Net.HttpResponse response, InstructionParams instructionParams);
}
