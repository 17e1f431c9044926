/*
 * Holds one eagerly created instance in INSTANCE; it has no state or methods.
 */
package app.instance;

public final class SharedInstance {

    public static final SharedInstance INSTANCE;

    static {
        INSTANCE = new SharedInstance();
    }


}
