/*
 * Value key that matches listeners by object identity plus a tag, for use in equals-based
 * collections; describeKey gives a readable form of the same pair.
 */
package app.gms.api;

/**
 * Identifies a listener by its instance and a tag.
 */
public final class ListenerKey
{
    public final Object listener;

    public final String tag;

    public ListenerKey(Object listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    /**
     * For example, tag "loc" and identity hash 123 give "loc@123".
     */
    public final String describeKey() {
        return this.tag + "@" + System.identityHashCode(this.listener);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListenerKey)) {
            return false;
        }
        ListenerKey other = (ListenerKey) obj;
        // The listener is compared by reference rather than equals, so two equal but distinct
        // listener objects give different keys; the tag must be non-null.
        if (this.listener == other.listener && this.tag.equals(other.tag)) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Uses the same identity hash as equals, so equal keys hash alike; Integer.hashCode
        // returns the value itself.
        return Integer.valueOf(System.identityHashCode(this.listener) * 31).hashCode() + this.tag.hashCode();
    }
}
