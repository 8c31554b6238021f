/*
 * Routes event components to one Lifecycle handler per event class, either at once through
 * dispatch or queued by enqueue and drained in update. Registering a second listener for a type
 * replaces the first. Every dispatched event is returned to the libGDX Pools afterwards, even when
 * no handler exists or the handler throws.
 */
package app.render;

import engine.system.GameSystem;
import app.components.Lifecycle;
import engine.component.Component;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;

public class EventBus extends GameSystem {

	private ObjectMap<Class<? extends Component>, Lifecycle<? extends Component>> handlers = new ObjectMap<Class<? extends Component>, Lifecycle<? extends Component>>();

	private ArrayList<Component> pendingEvents = new ArrayList<Component>();

	public void register(Class<? extends Component> type, Lifecycle<? extends Component> listener) {
		handlers.put(type, listener);
		// Listeners registered once engine is set are attached at once; earlier ones are attached in
		// init().
		if (engine != null) {
			listener.attach(engine);
		}
	}

	public <T extends Component> void dispatch(T event) {
		// Lookup uses the event's runtime class, so an event whose class is a subclass of a
		// registered type finds no handler.
		@SuppressWarnings("unchecked")
		Lifecycle<T> listener = (Lifecycle<T>) handlers.get(event.getClass());
		try {
			if (listener != null) {
				try {
					listener.bind(event, engine);
				} catch (Exception e) {
					System.err.println("error on event=" + event);
					throw new RuntimeException(e);
				}
			}
		} finally {
			Pools.free(event);
		}
	}

	@Override
	public void init() {
		for (Lifecycle<? extends Component> dispatcher : handlers.values()) {
			dispatcher.attach(engine);
		}
	}

	@Override
	public void update() {
		while (true) {
			Component event;
			// Only the removal from the queue is synchronized, and dispatch runs outside the lock,
			// so enqueue calls from other threads do not wait on handlers.
			synchronized (pendingEvents) {
				if (pendingEvents.isEmpty()) {
					break;
				}
				event = pendingEvents.remove(0);
			}
			dispatch(event);
		}
	}

	public <T extends Component> void enqueue(T event) {
		synchronized (pendingEvents) {
			pendingEvents.add(event);
			if (pendingEvents.size() > 1000) {
				System.err.println("pending DispatchEvent size="+pendingEvents.size()+" there mightbe something wrong..");
			}
		}
	}
}
