/*
 * Draws a row of dots in which one highlighted dot steps along every 250 ms to show loading. The
 * inner Handler does the timing: each message advances the shared mCounter modulo mCircleCount,
 * invalidates the view and reposts itself. onDraw paints the dot at index mCounter in the move
 * colour and the others in the normal colour. The cycle starts when the view becomes visible and
 * stops when it is hidden or detached from the window.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BallLoadingView extends View {
    /**
     * ARGB colours with the same white RGB; the moving dot has a much higher alpha than the
     * resting dots.
     */
    private static final int DEFAULT_CIRCLE_MOVE_COLOR = 0xe0ffffff;
    private static final int DEFAULT_CIRCLE_NORMAL_COLOR = 0x33ffffff;
    private static final int DEFAULT_RADIUS_IN_DP = 3;
    private static final int DEFAULT_SPACE_IN_DP = 8;
    private int mCircleCount;
    private int mCircleMoveColor;
    private int mCircleNormalColor;
    /**
     * Index of the highlighted dot, kept within 0..mCircleCount-1 by the handler.
     */
    private int mCounter;
    private Paint mPaint;
    private int mRadius;
    private int mSpace;

    public class LoadingHandler extends Handler {
        /**
         * Prevents a second chain of ticks from starting, and makes any tick that arrives after
         * stop return without doing anything.
         */
        private boolean mRunning;

        private LoadingHandler() {
        }

        /**
         * Each tick is an empty message with what = 0, delayed by 250 ms; handleMessage reposts
         * it, which keeps the animation going.
         */
        private void post() {
            sendMessageDelayed(obtainMessage(), 250);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!mRunning) {
                return;
            }
            BallLoadingView.this.mCounter++;
            BallLoadingView ballLoadingView = BallLoadingView.this;
            // With three dots the counter runs 0, 1, 2, 0, ...; mCircleCount must be non-zero, or
            // the modulo throws ArithmeticException.
            ballLoadingView.mCounter = ballLoadingView.mCounter % BallLoadingView.this.mCircleCount;
            BallLoadingView.this.invalidate();
            post();
        }

        public void start() {
            if (!mRunning) {
                mRunning = true;
                post();
            }
        }

        public void stop() {
            if (mRunning) {
                mRunning = false;
            }
            // Clearing the queue as well as the flag means a pending tick cannot fire later.
            removeCallbacksAndMessages(null);
            removeMessages(0);
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the view,
     * normally the UI thread.
     */
    private LoadingHandler mHandler = new LoadingHandler();

    public BallLoadingView(Context context) {
        super(context);
        // Every constructor sets three dots; no attribute changes this count.
        mCircleCount = 3;
        init(context, null);
    }

    public BallLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircleCount = 3;
        init(context, attrs);
    }

    public BallLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCircleCount = 3;
        init(context, attrs);
    }

    /**
     * Converts dp to pixels for the current display and truncates toward zero; for example, 8 dp
     * at density 2.0 gives 16 px.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getContext().getResources().getDisplayMetrics());
    }

    private void init(Context context, AttributeSet attrs) {
        initAttribute(context, attrs);
        mPaint = new Paint();
        mPaint.setColor(mCircleNormalColor);
        mPaint.setAntiAlias(true);
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BallLoadingView);
        mCircleMoveColor = ta.getColor(R.styleable.BallLoadingView_CircleMoveColor, DEFAULT_CIRCLE_MOVE_COLOR);
        mCircleNormalColor = ta.getColor(R.styleable.BallLoadingView_CircleNormalColor, DEFAULT_CIRCLE_NORMAL_COLOR);
        mRadius = ta.getDimensionPixelSize(R.styleable.BallLoadingView_CircleRadius, dp2px(3.0f));
        mSpace = ta.getDimensionPixelSize(R.styleable.BallLoadingView_CircleSpace, dp2px(8.0f));
        ta.recycle();
    }

    /**
     * Clears the old handler's queue and replaces the handler with a new one, so repeated
     * visibility events never leave two tick chains running. mCounter is not reset, so the
     * highlight carries on from where it stopped.
     */
    private void start() {
        if (this.mHandler != null) {
            this.mHandler.stop();
        }
        this.mHandler = new LoadingHandler();
        this.mHandler.start();
    }

    private void stop() {
        if (this.mHandler != null) {
            this.mHandler.stop();
        }
    }

    @Override
    public void dispatchVisibilityChanged(@NonNull View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);
        ViewGroup parent = (ViewGroup) getParent();
        // Animates only while this view is visible and its parent and all of the parent's
        // ancestors are shown.
        if (parent != null && parent.isShown() && getVisibility() == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = (float) (getMeasuredHeight() / 2);
        float centerX = (float) (getMeasuredWidth() / 2);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.save();
            if (mCounter == i) {
                mPaint.setColor(mCircleMoveColor);
            } else {
                mPaint.setColor(mCircleNormalColor);
            }
            // Offsets each dot from the centre by (i - 1) * mSpace; with three dots and mSpace of
            // 16 px, they sit at -16, 0 and +16 px.
            canvas.translate(((float) (i - 1)) * ((float) mSpace), 0.0f);
            canvas.drawCircle(centerX, centerY, (float) mRadius, this.mPaint);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewGroup parent = (ViewGroup) getParent();
        // Unlike dispatchVisibilityChanged, this checks only this view's own visibility.
        if (getVisibility() == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }
}
