/*
 * Runs one GuideViewHelper step for a fragment when executed: showing the guide for index 0, or
 * the internal guide update otherwise, with the stored activity and fragment.
 */
package app.guide.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import hik.common.os.commonwidget.guideview.GuideViewHelper;

public final class GuideFragmentRunnable implements Runnable {

    public final int index;
    public final GuideViewHelper helper;
    public final Activity activity;
    public final Fragment fragment;

    public GuideFragmentRunnable(GuideViewHelper helper, Activity activity, Fragment fragment, int index) {
        this.index = index;
        this.helper = helper;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        /* 根据索引条件执行呼叫 */
        if (this.index == 0) {
            GuideViewHelper.runShowGuideWithFragment(this.helper, this.activity, this.fragment);
        } else {
            // Every index other than 0, such as 1 or -1, ends here and runs the update path.
            GuideViewHelper.runUpdateGuideInternalWithFragment(this.helper, this.activity, this.fragment);
        }
    }

}
