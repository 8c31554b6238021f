/*
 * Exercises two ways EventBus delivers. By integer code, an EventResponseHandler forwards its
 * InstructionParams only to subscribers of that code. By posted object type, a subscriber receives
 * objects of its class or a subtype, as StringBuilder reaches CharSequence while Integer does not.
 */
package app.core;

import static org.junit.Assert.*;

import app.response.EventResponseHandler;
import app.server.InstructionParams;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class EventBusTest {

    @Test
    public void deliversCodedEventsToTheirSubscribers() {
        // Takes the shared instance from ServiceLocator, which is the bus the handler below is
        // expected to post to.
        EventBus bus = ServiceLocator.get().getInstance(EventBus.class);
        List<Object> got = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        bus.subscribe(10063, got::add);
        bus.subscribe(10064, other::add);
        InstructionParams params = new InstructionParams();

        new EventResponseHandler(10063).handleResponse(null, params);

        assertEquals(1, got.size());
        assertSame(params, got.get(0));
        assertTrue(other.isEmpty());
    }

    @Test
    public void deliversPostedObjectsByType() {
        EventBus bus = new EventBus();
        List<CharSequence> got = new ArrayList<>();
        bus.subscribe(CharSequence.class, got::add);
        bus.post(new StringBuilder("frame"));
        bus.post(Integer.valueOf(3));
        assertEquals(1, got.size());
        assertEquals("frame", got.get(0).toString());
    }
}
