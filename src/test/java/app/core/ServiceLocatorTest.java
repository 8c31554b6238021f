/*
 * Checks that ServiceLocator creates one instance per class on its first request and returns that
 * same object afterwards.
 */
package app.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class ServiceLocatorTest {

    public static class Counted {
        static int made;

        public Counted() {
            made++;
        }
    }

    @Test
    public void createsEachClassOnceOnFirstRequest() {
        // Counted.made is static, so this holds only if nothing else in the same JVM requested
        // Counted earlier.
        assertEquals(0, Counted.made);
        Counted first = ServiceLocator.get().getInstance(Counted.class);
        assertEquals(1, Counted.made);
        assertSame(first, ServiceLocator.get().getInstance(Counted.class));
        assertEquals(1, Counted.made);
    }
}
