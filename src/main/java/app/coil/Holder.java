/*
 * Abstract base whose static field holds a shared instance of its subclass HolderImpl.
 */
package app.coil;

public abstract class Holder {

    public static final HolderImpl instance = new HolderImpl();
}
