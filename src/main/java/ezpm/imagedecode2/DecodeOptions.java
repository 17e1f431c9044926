/*
 * Two decode settings, an enabled flag and a maximum size; DEFAULT turns the option off with a
 * maxSize of 0.
 */
package ezpm.imagedecode2;

public final class DecodeOptions {
        public static final DecodeOptions DEFAULT;
        public final boolean enabled;
        public final int maxSize;
        static {
            DEFAULT = new DecodeOptions(false, 0);
        }
        public DecodeOptions(boolean enabled, int maxSize) {
            this.enabled = enabled;
            this.maxSize = maxSize;
        }
    }
