/*
 * Holds one shared instance, created once when the class initializes.
 */
package ezpm.content;

public final class DefaultInstance {
    public static final DefaultInstance Instance;

    static {
        DefaultInstance defaultInstance = new DefaultInstance();
        Instance = defaultInstance;
    }
}
