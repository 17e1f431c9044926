package com.hikvision.commonwidget.compose.components;

public final class R {
    private R() {
    }

    /**
     * Drawable resource ids for this module. The build tools assign these values, and they must match
     * the packaged resources, so they are not edited by hand.
     */
    public static final class drawable extends aapt_all.R.drawable {
        public static final int commonwidget_dialog_close = 2131232695;
        public static final int commonwidget_dialog_error = 2131232696;
        public static final int commonwidget_dialog_info = 2131232697;
        public static final int commonwidget_dialog_question = 2131232698;
        public static final int commonwidget_dialog_success = 2131232699;
        public static final int commonwidget_dialog_warning = 2131232700;
        public static final int commonwidget_picture_failure = 2131232701;
        public static final int commonwidget_video_retry = 2131232702;
        public static final int ic_retry = 2131233343;
        public static final int ic_topbar = 2131233395;
        public static final int icon_toast_close = 2131233762;
        public static final int icon_toast_error = 2131233763;
        public static final int icon_toast_success = 2131233764;
        public static final int icon_toast_suggest = 2131233765;
        public static final int icon_toast_warning = 2131233766;
        public static final int picture_icon = 2131235372;
        public static final int selector_leading_ic = 2131235524;
        public static final int slider_arrow_16 = 2131235601;
        public static final int voice_input_add = 2131235736;
        public static final int voice_input_mic = 2131235737;
        public static final int voice_input_send = 2131235738;
        public static final int voice_input_stop = 2131235739;

        private drawable() {
        }
    }
}
