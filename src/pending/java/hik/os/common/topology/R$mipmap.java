package hik.os.common.topology;

/**
 * Mipmap resource ids. The values must match the packaged resources.
 */
public final class R$mipmap {
        private R$mipmap() {}

        public static final int ic_launcher=2131689485;
        public static final int ic_launcher_round=2131689486;
    }
