/*
 * Runs one GuideViewHelper step for an activity when executed, with index 0 mapped to the internal
 * guide update and any other index to showing the guide.
 */
package app.guide.ui;

import android.app.Activity;

import hik.common.os.commonwidget.guideview.GuideViewHelper;

public final class GuideHelperRunnable implements Runnable {

    public final int index;
    public final GuideViewHelper helper;
    public final Activity activity;

    public GuideHelperRunnable(GuideViewHelper helper, Activity activity, int i) {
        this.index = i;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void run() {
        /* Run target function */
        if (this.index == 0) {
            // Index 0 updates; any other, such as 1 or 2, shows.
            GuideViewHelper.runUpdateGuideInternal(this.helper, this.activity);
        } else {
            GuideViewHelper.runShowGuide(this.helper, this.activity);
        }
    }
}
