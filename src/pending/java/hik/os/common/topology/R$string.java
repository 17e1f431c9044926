package hik.os.common.topology;

/**
 * String resource ids. The value must match the packaged resources.
 */
public final class R$string {
        private R$string() {}

        public static final int app_name=2131886487;
    }
