package hik.pm.widget.arcview;

public final class R {
    private R() {
    }

    /**
     * Holds attribute resource ids, with no instances.
     */
    public static final class attr extends aapt_all.R.attr {
        /**
         * 圆环View 宽度
         */
        public static final int av_arcViewWidth = 2130968708;

        /**
         * 圆环View样式
         */
        public static final int customArcViewStyle = 2130969136;

        private attr() {
        }
    }

    /**
     * Holds the default arc width dimension id, with no instances.
     */
    public static final class dimen extends aapt_all.R.dimen {
        public static final int arcViewDefaultWidth = 2131165303;

        private dimen() {
        }
    }

    /**
     * Holds string resource ids, with no instances.
     */
    public static final class string extends aapt_all.R.string {
        public static final int app_name = 2131886487;

        private string() {
        }
    }

    /**
     * Holds style resource ids, with no instances.
     */
    public static final class style extends aapt_all.R.style {
        /**
         * 自定义圆环View默认样式
         */
        public static final int CustomArcViewDefault = 2131951937;

        private style() {
        }
    }

    /**
     * Index constants point into the ArcView array, so av_arcViewWidth must stay at index 0.
     */
    public static final class styleable extends aapt_all.R.styleable {
        /**
         * Styleable = ArcView
         */
        public static final int[] ArcView = {
            0x7f040084
        };

        /**
         * Attribute = av_arcViewWidth
         */
        public static final int ArcView_av_arcViewWidth = 0;

        private styleable() {
        }
    }
}
