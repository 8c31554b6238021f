package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus (not the ECS {@code app.render.EventBus}): events with an int code and a payload, and plain
 * objects such as the frame a transition posts when it ends. Listeners are called at once, on the posting thread.
 */
public class EventBus {

	public interface Listener<T> {
		void onEvent(T payload);
	}

	private final Map<Integer, List<Listener<Object>>> codeListeners = new HashMap<>();
	private final List<Class<?>> types = new ArrayList<>();
	private final List<Listener<Object>> typeListeners = new ArrayList<>();

	/** Listens to {@link #post(int, Object)} with this code. */
	public void subscribe(int code, Listener<Object> listener) {
		codeListeners.computeIfAbsent(code, k -> new ArrayList<>()).add(listener);
	}

	/** Listens to {@link #post(Object)} of objects of this type. */
	@SuppressWarnings("unchecked")
	public <T> void subscribe(Class<T> type, Listener<? super T> listener) {
		types.add(type);
		typeListeners.add((Listener<Object>) listener);
	}

	public void post(int code, Object payload) {
		List<Listener<Object>> listeners = codeListeners.get(code);
		if (listeners == null) return;
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onEvent(payload);
		}
	}

	public void post(Object event) {
		for (int i = 0; i < types.size(); i++) {
			if (types.get(i).isInstance(event)) typeListeners.get(i).onEvent(event);
		}
	}
}
