/*
 * Two distinct marker instances, EMPTY and CLOSED, told apart only by identity.
 */
package ezpm.serial2;

public final class Sentinel {
    public static final Sentinel EMPTY = new Sentinel();
    public static final Sentinel CLOSED = new Sentinel();
}
