/*
 * Turns the feature flag numbered code on when restart is true and off otherwise. It then posts
 * event 9999 with no payload on the EventBus and returns false.
 */
package app.response;

import app.server.FeatureFlags;
import app.server.InstructionParams;
import app.core.EventBus;
import app.core.ServiceLocator;

import com.badlogic.gdx.Net;

public class ResponseRestartHandler implements ResponseListener {

    private final int code;
    private final boolean restart;

    public ResponseRestartHandler(int code, boolean restart) {

        this.code = code;
        this.restart = restart;
    }

    @Override
    public boolean handleResponse(Net.HttpResponse httpResponse, InstructionParams instructionParams) {

        if (restart) {
            FeatureFlags.enable(code);
        } else {
            FeatureFlags.disable(code);
        }

        // The post comes after the flag change, so anything handling the event sees the updated
        // FeatureFlags state.
        ServiceLocator.get().getInstance(EventBus.class).post(9999, null);

        return false;
    }
}
