package hik.os.common.topology;

/**
 * Drawable resource ids. The values must match the packaged resources.
 */
public final class R$drawable {
        private R$drawable() {}

        public static final int ic_launcher_background=2131233282;
        public static final int ic_launcher_foreground=2131233283;
    }
