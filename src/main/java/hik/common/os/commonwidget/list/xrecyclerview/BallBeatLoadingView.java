/*
 * Draws a pull-to-refresh indicator. As the drag fraction from setPercent rises, one gray dot
 * grows, then splits into three dots that slide apart, and while refreshing the three dots pulse
 * in opacity. setProgressBarBackgroundColor runs init, which builds the paint, the dot sizes and
 * three looping alpha animators, so it must be called before the view draws. Each animator update
 * writes one entry of mAlphas and posts a redraw. startAnimation and cancelAnimation toggle the
 * refreshing flag that onDraw branches on.
 */
package hik.common.os.commonwidget.list.xrecyclerview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import ezpm.dispatch2.AnimatorDispatchListener;

import java.util.ArrayList;
import java.util.List;

public class BallBeatLoadingView extends View {
    private static final int DEFAULT_DOT_COUNT = 3;

    private static final float DEFAULT_RADIUS = 7;

    private static final float DEFAULT_DIST = 16;

    private static final float DEFAULT_SPLIT_POINT = 0.5f;

    private int mCircleCount = DEFAULT_DOT_COUNT;

    private List<Animator> mAnimators;

    /**
     * One opacity per dot, indexed like the animators; its length of three matches
     * DEFAULT_DOT_COUNT and the delays array.
     */
    private int[] mAlphas = {255, 255, 255};

    private Paint mPaint;

    private float mMaxRadius;

    private float mMaxDist;

    /**
     * Drag fraction; at or below DEFAULT_SPLIT_POINT only the single growing dot is drawn.
     */
    private float mPercent = 0f;

    private boolean mIsRefreshing = false;

    private Context mContext;

    private int backgroundColor = Color.GRAY;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2.0f;
        float y = getHeight() / 2.0f;
        if (mPercent <= DEFAULT_SPLIT_POINT) {
            mPaint.setColor(backgroundColor);
            // The radius reaches mMaxRadius exactly at the split: mPercent 0.25 gives half of
            // mMaxRadius, and 0.5 gives all of it.
            canvas.drawCircle(x, y, 2 * mPercent * mMaxRadius, mPaint);
        } else {
            if (mIsRefreshing) {
                for (int i = 0; i < mCircleCount; i++) {
                    canvas.save();
                    mPaint.setAlpha(mAlphas[i]);
                    // Index 0, 1, 2 maps to offsets -mMaxDist, 0, +mMaxDist, so the middle dot
                    // sits at the center.
                    float distX = (i - 1) * mMaxDist;
                    canvas.drawCircle(x + distX, y,  mMaxRadius / 2, mPaint);
                    canvas.restore();
                }
            } else {
                // Rescales the second half of the drag to 0..1. For example, mPercent 0.75 gives
                // 0.5, so the center dot has radius 0.75 times mMaxRadius and the side dots sit at
                // plus or minus 0.5 times mMaxDist.
                float percent = (mPercent - DEFAULT_SPLIT_POINT) / DEFAULT_SPLIT_POINT;

                canvas.save();

                canvas.drawCircle(x, y, mMaxRadius - mMaxRadius / 2 * percent, mPaint);

                canvas.drawCircle(x - mMaxDist * percent, y,  mMaxRadius / 2, mPaint);

                canvas.drawCircle(x + mMaxDist * percent, y,  mMaxRadius / 2, mPaint);

                canvas.restore();
            }
        }
    }

    public void setPercent(float percent) {
        mPercent = percent;
        invalidate();
    }

    public void setProgressBarBackgroundColor(@ColorInt int bacground) {
        // Zero is ignored, so the gray default or an earlier color stays; init still runs and
        // rebuilds the paint and animators.
        if (bacground != 0){
            backgroundColor = bacground;
        }
        init(mContext);
    }

    public void startAnimation() {
        mIsRefreshing = true;
        for(Animator animator:mAnimators){
            animator.start();
        }
    }

    public void cancelAnimation() {
        mIsRefreshing = false;
        for(Animator animator:mAnimators){
            animator.cancel();
        }
    }

    public BallBeatLoadingView(Context context) {
        super(context);
        mContext = context;
    }

    public BallBeatLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BallBeatLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setColor(backgroundColor);
        mPaint.setAntiAlias(true);
        if (mAnimators != null) {
            for (Animator animator : mAnimators) {
                animator.cancel();
            }
        }
        mAnimators = createAnimation();
        if (mIsRefreshing) {
            startAnimation();
        }
        mMaxRadius = dp2px(context, DEFAULT_RADIUS);
        mMaxDist = dp2px(context, DEFAULT_DIST);
    }

    private List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // Start delays per dot: the middle dot pulses first, then the right dot at 300 ms, then
        // the left dot at 600 ms.
        int[] delays = new int[]{600, 0, 300};
        for (int i = 0; i < mCircleCount; i++) {
            final int index = i;
            // Opacity goes from 255 to 51 and back over 900 ms, repeating forever (-1).
            ValueAnimator scaleAnim = ValueAnimator.ofInt(255, (int) (255 * 0.2), 255);
            scaleAnim.setDuration(900);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new AnimatorDispatchListener(BallBeatLoadingView.this, index, 2));
            animators.add(scaleAnim);
        }
        return animators;
    }

    /**
     * Static entry point that takes the view explicitly and forwards one animator update to it.
     */
    public static void updateAlpha(BallBeatLoadingView ballBeatLoadingView,int index,ValueAnimator animation) {
        ballBeatLoadingView.setAlphaFromAnimator(index,animation);
    }

    private void setAlphaFromAnimator(int index,ValueAnimator animation){
        int alpha = (Integer) animation.getAnimatedValue();
        mAlphas[index] = alpha;
        // Uses postInvalidate rather than invalidate, so the redraw request also works off the UI
        // thread.
        postInvalidate();
    }

    public void destroy(){
        cancelAnimation();
        mAnimators.clear();
        mAnimators = null;
    }
    public int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 + 0.5 = 11 px.
        return (int) (dp * density + 0.5f);
    }
}
