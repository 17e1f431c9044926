package com.dalsabex.mobileutility;

public final class R {

    private R() {}

    public static final class string extends aapt_all.R.string {
        public static final int app_name = 2131886487;

        private string() {}
    }
}
