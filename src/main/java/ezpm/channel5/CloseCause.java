/*
 * Holds one Throwable as a close cause; it may be null.
 */
package ezpm.channel5;

public final class CloseCause {
    public final Throwable cause;

    public CloseCause(Throwable th) {
        this.cause = th;
    }
}
