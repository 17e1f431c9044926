/*
 * Holds one shared object that callers can synchronize on.
 */
package app.keystore;

public abstract class LockHolder {
    public final static Object lock = new Object();
}
