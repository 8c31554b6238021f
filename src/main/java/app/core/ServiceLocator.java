package app.core;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * The injector behind every {@code getInstance(Class)}. Each class has one instance: a registered one, or else one made
 * with its public no-argument constructor on the first request (the {@code @javax.inject.Singleton} classes and the
 * other services). Constructors may ask for other instances.
 */
public class ServiceLocator {

	private static final ServiceLocator locator = new ServiceLocator();

	private final Map<Class<?>, Object> instances = new HashMap<>();

	public static ServiceLocator get() {
		return locator;
	}

	/** For classes the game builds itself (constructor arguments), before anything asks for them. */
	public synchronized <T> void register(Class<T> type, T instance) {
		instances.put(type, instance);
	}

	public synchronized <T> T getInstance(Class<T> type) {
		Object instance = instances.get(type);
		if (instance == null) {
			try {
				instance = type.getConstructor().newInstance();
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
				if (e.getCause() instanceof Error) throw (Error) e.getCause();
				throw new RuntimeException(e.getCause());
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("cannot create " + type.getName(), e);
			}
			instances.put(type, instance);
		}
		return type.cast(instance);
	}
}
