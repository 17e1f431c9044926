/*
 * Pull-to-refresh header whose visible height is the layout height of an inner container that
 * starts at zero and grows as the list reports drag offsets through onMove. Dragging past
 * mContainerHeight switches the status text to release-to-refresh. releaseAction then enters
 * refreshing, starts the spinner and animates the container to mContainerHeight, or animates it
 * back to zero. refreshComplete marks the header done and schedules a delayed task, and reset
 * animates the header shut and schedules another. The static returnToNormal and applyVisibleHeight
 * give outside callers access to the private state and height setters.
 */
package hik.common.os.commonwidget.list.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.ui.refresh.DotRefreshHeaderTask;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.horizonui.loading.CWLoadingView;
import hik.common.os.commonwidget.theme.TokenHelper;

public class DotRefreshHeader extends LinearLayout implements BaseRefreshHeader {
    private LinearLayout mContainer;
    private CWLoadingView mProgressBar;
    private TextView mStatusTextView;
    private int mState = STATE_NORMAL;

    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;
    private final int ROTATE_ANIM_DURATION = 180;

    /**
     * Pull threshold and resting height while refreshing, measured once in initView.
     */
    public int mContainerHeight;

    public DotRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public DotRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.os_cw_xrecyclerview_header, null);
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        // The container starts at height 0. With bottom gravity, its content stays pinned to the
        // bottom edge as it is revealed.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);

        //loadingView
        mStatusTextView = (TextView) findViewById(R.id.refresh_status_textview);
        mProgressBar = (CWLoadingView)findViewById(R.id.listview_header_progressbar);
        mProgressBar.setLoadingColor(TokenHelper.getCIcDis());
        mStatusTextView.setTextColor(TokenHelper.getCTxt2th());
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
        measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainerHeight = this.getMeasuredHeight();
    }

    public void setHeaderBackgroundColor(@ColorInt int color) {
        mContainer.setBackgroundColor(color);
    }

    public void setProgressBarBackgroundColor(@ColorInt int color) {
        if (color!=0){
            mProgressBar.setLoadingColor(color);
        }
    }

    public void setArrowImageView(int resid) {
    }

    public void setState(int state) {
        // Repeated states are ignored, so the spinner is not restarted and no second scroll
        // starts.
        if (state == mState) return ;

        switch(state){
            case STATE_NORMAL:
                mStatusTextView.setText(R.string.ep_toast_refresh_pull);
                break;

            case STATE_REFRESHING:
                smoothScrollTo(mContainerHeight);
                mProgressBar.start();
                mStatusTextView.setText(R.string.hz_msg_refresh_refreshing);
                break;
            case STATE_RELEASE_TO_REFRESH:
                mStatusTextView.setText(R.string.hf_release_to_refresh_name);
                break;
            case STATE_DONE:
                mProgressBar.stop();
                mStatusTextView.setText("");
                break;
            default:
        }

        mState = state;
    }

    public int getState(){
        return mState;
    }

    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams)mContainer.getLayoutParams();
        return lp.height;
    }

    @Override
    public void onMove(float delta) {
        // Upward drags are ignored while the header is fully hidden; once it is visible, negative
        // deltas shrink it and setVisibleHeight clamps at 0.
        if(getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());

            // Only normal and release-to-refresh follow the threshold; refreshing and done keep
            // their state while dragged. With mContainerHeight 150, a height of 140 plus a delta
            // of 20 gives 160 and release-to-refresh.
            if(mState <= STATE_RELEASE_TO_REFRESH) {
                if(getVisibleHeight() > mContainerHeight ) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    @Override
    public void refreshComplete(){
        setState(STATE_DONE);
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread
        // such as the UI thread.
        new Handler().postDelayed(new  DotRefreshHeaderTask(this, 0), 200);
    }

    @Override
    public boolean releaseAction(){
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        // Only normal or release-to-refresh can start a refresh, so a header that is already
        // refreshing or done returns false here.
        if (height > mContainerHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // After release, the header either collapses to 0 or settles at mContainerHeight if it is
        // refreshing.
        if (mState != STATE_REFRESHING){
            smoothScrollTo(0);
        }

        if (mState == STATE_REFRESHING) {
            smoothScrollTo(mContainerHeight);
        }
        return isOnRefresh;
    }

    public void destroy(){
        if (mProgressBar != null){
            mProgressBar.stop();
            mProgressBar = null;
        }
        if (mRotateUpAnim != null){
            mRotateUpAnim.cancel();
            mRotateUpAnim = null;
        }
        if (mRotateDownAnim != null){
            mRotateDownAnim.cancel();
            mRotateDownAnim = null;
        }
    }

    /**
     * Negative heights are clamped to 0; reassigning the params makes the container relayout.
     */
    public void setVisibleHeight(int height) {
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public void reset() {
        smoothScrollTo(0);
        new Handler().postDelayed(new  DotRefreshHeaderTask(this, 1), 500);
    }

    public static void returnToNormal(DotRefreshHeader dotRefreshHeader) {
        dotRefreshHeader.setStateNormal();
    }

    public static void applyVisibleHeight(DotRefreshHeader dotRefreshHeader,ValueAnimator animator) {
        dotRefreshHeader.applyAnimatedHeight(animator);
    }

    private void setStateNormal() {
        setState(STATE_NORMAL);
    }

    private void applyAnimatedHeight(ValueAnimator animator) {
        // ofInt animators yield Integer values, which the cast unboxes.
        setVisibleHeight((int) animator.getAnimatedValue());
    }

    private void smoothScrollTo(int destHeight) {
        // Each call creates a new 300 ms animator from the current height, and its updates go
        // through applyVisibleHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(animation -> applyVisibleHeight(DotRefreshHeader.this, animation));
    }

}
