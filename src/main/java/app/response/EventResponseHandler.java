/*
 * Forwards each response to the EventBus from the ServiceLocator. It posts the event id fixed at
 * construction with the instruction parameters as the payload, and returns false.
 */
package app.response;

import app.server.InstructionParams;
import app.core.EventBus;
import app.core.ServiceLocator;

import com.badlogic.gdx.Net;

public class EventResponseHandler implements ResponseListener {

    private final int eventId;

    public EventResponseHandler(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public boolean handleResponse(Net.HttpResponse response, InstructionParams instructionParams) {

        ServiceLocator.get().getInstance(EventBus.class).post(this.eventId, instructionParams);

        return false;
    }
}
