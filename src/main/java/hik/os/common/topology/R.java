package hik.os.common.topology;

public final class R {
    private R() {
    }

    /**
     * Color resource ids. Each value must equal the id in the packaged resources, or the code points
     * at a different resource.
     */
    public static final class color extends aapt_all.R.color {
        public static final int black=2131099943;
        public static final int purple_200=2131101861;
        public static final int purple_500=2131101862;
        public static final int purple_700=2131101863;
        public static final int teal_200=2131101949;
        public static final int teal_700=2131101950;
        public static final int white=2131102057;

        private color() {
        }
    }

    /**
     * Drawable resource ids. The values must match the packaged resources.
     */
    public static final class drawable extends aapt_all.R.drawable {
        public static final int ic_launcher_background=2131233282;
        public static final int ic_launcher_foreground=2131233283;

        private drawable() {
        }
    }

    /**
     * Mipmap resource ids. The values must match the packaged resources.
     */
    public static final class mipmap extends aapt_all.R.mipmap {
        public static final int ic_launcher=2131689485;
        public static final int ic_launcher_round=2131689486;

        private mipmap() {
        }
    }

    /**
     * String resource ids. The value must match the packaged resources.
     */
    public static final class string extends aapt_all.R.string {
        public static final int app_name=2131886487;

        private string() {
        }
    }

    public static final class id extends aapt_all.R.id {
        private id() {
        }
    }

    public static final class layout extends aapt_all.R.layout {
        private layout() {
        }
    }
}
