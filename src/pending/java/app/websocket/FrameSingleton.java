/*
 * A single shared instance whose two overflow policies both start as OverflowPolicy.INSTANCE; both
 * fields stay public and writable after that.
 */
package app.websocket;

public final class FrameSingleton {
    public static final FrameSingleton INSTANCE;
    public OverflowPolicy overflowPolicy;
    public OverflowPolicy fallbackPolicy;

    static {
        FrameSingleton singleton = new FrameSingleton();
        singleton.fallbackPolicy = singleton.overflowPolicy = OverflowPolicy.INSTANCE;
        INSTANCE = singleton;
    }
}
