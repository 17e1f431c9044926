/*
 * Mutable record of an index, a long time value and a count, all starting at zero.
 */
package ezpm.remotelog;

public final class MetricsSnapshot {
    public int index;
    public long timeMillis;
    public int count;

    public MetricsSnapshot() {
    }
}
