/*
 * Pairs a name with a boxed Long timestamp as an immutable Marker2 value; the timestamp can be
 * null.
 */
package ezpm.logging;

public final class NamedTimestamp implements Marker2 {

    public final String name;
    public final Long timestamp;

    public NamedTimestamp(final String name, final Long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
