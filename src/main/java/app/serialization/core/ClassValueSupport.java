package app.serialization.core;

/**
 * Checks the availability of `java.lang.ClassValue`.
 */
public abstract class ClassValueSupport {
    /**
     * Flag variable used to check if the `ClassValue` class is available.
     */
    public static final boolean classValueAvailable;

    static {
        boolean available = false;
        // Catches Throwable, not only ClassNotFoundException, so any loading error leaves the flag
        // false instead of failing class initialization.
        try {
            Class.forName("java.lang.ClassValue");
            available = true;
        } catch (Throwable th) {
            // ClassValue is not available on this platform
        }
        classValueAvailable = available;
    }
}
