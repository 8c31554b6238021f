package app.render;

import app.components.Lifecycle;
import b.b.c.a.a_2;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;

public class EventBus extends b.b.c.h {

	private ObjectMap<Class<? extends a_2>, Lifecycle<? extends a_2>> handlers = new ObjectMap<Class<? extends a_2>, Lifecycle<? extends a_2>>();

	private ArrayList<a_2> pendingEvents = new ArrayList<a_2>();

	public void register(Class<? extends a_2> type, Lifecycle<? extends a_2> listener) {
		// One listener per event type; registering the same type again replaces it.
		handlers.put(type, listener);
		// Listeners registered once b_4 is set are attached at once; earlier ones are attached in
		// f().
		if (b_4 != null) {
			listener.attach(b_4);
		}
	}

	public <T extends a_2> void dispatch(T event) {
		@SuppressWarnings("unchecked")
		Lifecycle<T> listener = (Lifecycle<T>) handlers.get(event.getClass());
		try {
			if (listener != null) {
				try {
					listener.bind(event, b_4);
				} catch (Exception e) {
					System.err.println("error on event=" + event);
					throw new RuntimeException(e);
				}
			}
		} finally {
			// The event goes back to Pools even with no listener or after a throw, so callers must
			// not keep it after dispatch.
			Pools.free(event);
		}
	}

	@Override
	public void f() {
		for (Lifecycle<? extends a_2> dispatcher : handlers.values()) {
			dispatcher.attach(b_4);
		}
	}

	@Override
	protected void i() {
		while (pendingEvents.size() > 0) {
			a_2 event = pendingEvents.remove(0);
			dispatch(event);
		}
	}

	public <T extends a_2> void enqueue(T event) {
		synchronized (pendingEvents) {
			pendingEvents.add(event);
			// Past 1000 queued events only a warning is printed; nothing is dropped.
			if (pendingEvents.size() > 1000) {
				System.err.println("pending DispatchEvent size="+pendingEvents.size()+" there mightbe something wrong..");
			}
		}
	}
}
