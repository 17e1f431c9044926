package hik.common.os.playersdk;

public final class R {
    private R() {
    }

    public static final class id extends aapt_all.R.id {
        public static final int border_view_0 = 0x7f0902a4;
        public static final int border_view_1 = 0x7f0902a5;
        public static final int border_view_2 = 0x7f0902a6;
        public static final int border_view_3 = 0x7f0902a7;
        public static final int ez_view_container = 0x7f09083e;
        public static final int ez_view_container2 = 0x7f09083f;
        public static final int fec_view_0 = 0x7f090869;
        public static final int fec_view_1 = 0x7f09086a;
        public static final int fec_view_2 = 0x7f09086b;
        public static final int fec_view_3 = 0x7f09086c;
        public static final int playInfoTv = 0x7f091147;
        public static final int play_view = 0x7f09115b;
        public static final int view_container = 0x7f091b1f;
        public static final int view_container2 = 0x7f091b20;

        private id() {
        }
    }

    public static final class layout extends aapt_all.R.layout {
        public static final int os_playersdk_ez_textureview_container = 0x7f0c0546;
        public static final int os_playersdk_playview = 0x7f0c0547;
        public static final int os_playersdk_textureview_container = 0x7f0c0548;

        private layout() {
        }
    }
}
