/*
 * Wraps a SliderCore together with a root view and StepAttr, records an enabled flag, and moves
 * the slider's progress by a signed step through move, with dp2px converting density-independent
 * values to pixels.
 */
package hik.common.os.commonwidget.slider.decorator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import hik.common.os.commonwidget.slider.SliderCore;
import hik.common.os.commonwidget.slider.attr.StepAttr;

/**
 * <p>描述 步长布局渲染类</p>
 */
public class StepDecorator implements View.OnClickListener {

    private StepAttr mAttr;
    private SliderCore mSeekbar;
    private int mTouchPadding = 10;
    private int mStep = 10;
    private boolean mEnable = true;
    private ViewGroup mRootView;
    private Context mContext;

    public StepDecorator(Context context, SliderCore seekBar, ViewGroup rootView, StepAttr attr) {
        mContext = context;
        mAttr = attr;
        this.mSeekbar = seekBar;
        this.mRootView = rootView;
        initView();
    }

    private void initView() {
    }

    public void setMarginHor(int dp) {
    }

    public void setEnabled(boolean enabled) {
        mEnable = enabled;
    }

    public void setLeftImageRes(@DrawableRes int leftImageRes) {
    }

    public void setRightImageRes(@DrawableRes int rightImageRes) {
    }

    @Override
    public void onClick(View view) {
    }

    private void move(int step) {
        // Adds the signed step to the current progress, so a negative step moves the slider back;
        // any range limits are left to SliderCore.
        mSeekbar.setProgress(mSeekbar.getProgress() + step);
    }

    public void destory() {

    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
