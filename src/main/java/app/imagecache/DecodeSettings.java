/*
 * Immutable pair of a flag and a count; DEFAULT holds disabled with a count of zero.
 */
package app.imagecache;

public final class DecodeSettings {

    public static final DecodeSettings DEFAULT = new DecodeSettings(false, 0);

    public final boolean enabled;
    public final int count;

    public DecodeSettings(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
