/*
 * Implements an on-screen joystick: a fixed background disk with a smaller knob that follows the
 * finger and reports one of eight directions. onMeasure records the view center and creates the
 * knob rectangle once. onLayout centers the background and places the knob from that rectangle.
 * Touch handling waits until the finger has moved EFFECTIVE_DISTANCE pixels from the down point.
 * Then move clamps the knob to the background rim, lays it out again, and turns the offset into an
 * angle and then a Direction for the listener. Lifting or cancelling recenters the knob and, if
 * the drag had become effective, reports NONE.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

@SuppressWarnings("unused")
public class DirectionView extends ViewGroup {

    private static final String TAG = "DirectionView";

    // 重置为中心的有效移动距离
    private static final int EFFECTIVE_DISTANCE = 30;
    // 默认的中心视图和背景视图宽度
    private static final int CENTER_VIEW_WIDTH_IN_DP = 47;
    /**
     * Default sizes in dp. initAttributeSet converts them to pixels, and they are used only when
     * the XML attribute is absent.
     */
    private static final int BACKGROUND_VIEW_WIDTH_IN_DP = 91;

    private int mCenterViewWidth;
    private int mBackgroundViewWidth;

    /**
     * Current knob bounds in this view's coordinates. It is null until the first onMeasure and is
     * rewritten by move and reset, so layoutCenterView must not run before measuring.
     */
    private Rect mCenterViewRect;
    // down点坐标
    private float mDownX;
    private float mDownY;
    // 背景View中心点坐标
    private int mCenterX;
    /**
     * Set in onMeasure to half the spec sizes; move measures the finger's offset from this point.
     */
    private int mCenterY;
    // 是否触发重置为中心的有效距离
    private boolean mEffective = false;

    private Drawable mCenterViewDrawable;
    private Drawable mBackgroundViewDrawable;

    private View mCenterView;
    private View mBackgroundView;

    private OnDirectionChangedListener mListener;

    public DirectionView(Context context) {
        super(context);
        init(context, null);
    }

    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // 根据弧度计算移动方向
    private Direction calculateDirection(double radian) {
        // Splits the circle into eight sectors of π/4, each centered on a compass direction and
        // counted clockwise from UP. For example, π/2 (pointing right) falls in [3π/8, 5π/8) and
        // gives RIGHT, and angles near both 0 and 2π give UP.
        Direction direction = Direction.NONE;
        if (radian >= 0 && radian < Math.PI / 8) {
            direction = Direction.UP;
        } else if (radian >= Math.PI / 8 && radian < Math.PI / 8 * 3) {
            direction = Direction.RIGHT_UP;
        } else if (radian >= Math.PI / 8 * 3 && radian < Math.PI / 8 * 5) {
            direction = Direction.RIGHT;
        } else if (radian >= Math.PI / 8 * 5 && radian < Math.PI / 8 * 7) {
            direction = Direction.RIGHT_DOWN;
        } else if (radian >= Math.PI / 8 * 7 && radian < Math.PI / 8 * 9) {
            direction = Direction.DOWN;
        } else if (radian >= Math.PI / 8 * 9 && radian < Math.PI / 8 * 11) {
            direction = Direction.LEFT_DOWN;
        } else if (radian >= Math.PI / 8 * 11 && radian < Math.PI / 8 * 13) {
            direction = Direction.LEFT;
        } else if (radian >= Math.PI / 8 * 13 && radian < Math.PI / 8 * 15) {
            direction = Direction.LEFT_UP;
        } else if (radian > Math.PI / 8 * 15) {
            direction = Direction.UP;
        }
        return direction;
    }

    // 根据中心块坐标计算弧度
    private double calculateRadian(float y, float x) {
        // Expects a unit vector with y pointing up, and returns the clockwise angle from straight
        // up, in the range 0 to 2π. asin gives the angle from the horizontal, and each quadrant
        // branch maps it. For example, (x=0, y=1) gives π/2 − π/2 = 0 (up), (x=1, y=0) gives π/2
        // (right), and (x=0, y=−1) takes the y<=0, x<=0 branch and gives 3π/2 − π/2 = π (down).
        double radian = Math.asin(Math.abs(y));
        // 由asin计算得到的弧度结果需要根据直角坐标系中象限带来的情况进行微调, 最终得到0-360度的弧度值
        if (y >= 0 && x >= 0) {
            radian = Math.PI / 2 - radian;
        } else if (y >= 0 && x <= 0) {
            radian = Math.PI / 2 * 3 + radian;
        } else if (y <= 0 && x <= 0) {
            radian = Math.PI / 2 * 3 - radian;
        } else if (y <= 0 && x >= 0) {
            radian = Math.PI / 2 + radian;
        }
        return radian;
    }

    // 计算并通知方向
    private void callback(float y, float x) {
        // Notifies on every effective move, even when the direction has not changed since the last
        // call.
        Direction direction = calculateDirection(calculateRadian(y, x));
        if (mListener != null) {
            mListener.onDirectionChanged(direction);
        }
    }

    // 判断中心View是否可移动
    private boolean checkMoveable(float x, float y) {
        if (!mEffective) {
            // Latches: once the finger has been 30 pixels or more from the down point, the flag
            // stays true until up or cancel clears it, even if the finger comes back. For example,
            // with a down at (50,50), a move to (70,70) measures 28 after truncation and does
            // nothing, while (72,72) measures 31 and unlocks the knob.
            int distance = (int) getDistance(mDownX, mDownY, x, y);
            if (distance >= EFFECTIVE_DISTANCE) {
                mEffective = true;
            }
        }
        return mEffective;
    }

    // dp转px
    private int dp2px(float dp) {
        // applyDimension returns a float, which is truncated here; for example, 47dp at density 2
        // gives 94px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    // 计算两点间距
    private float getDistance(float startX, float startY, float endX, float endY) {
        double x = Math.pow(startX - endX, 2);
        double y = Math.pow(startY - endY, 2);
        return (float) Math.sqrt(y + x);
    }

    private void init(Context context, AttributeSet attrs) {
        initAttributeSet(context, attrs);
        initChild(context);
    }

    // 读取并处理属性
    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DirectionView);
        // getDimension returns pixels, so both XML values and the converted defaults end up as
        // pixel widths.
        mCenterViewWidth = (int) typedArray.getDimension(R.styleable.DirectionView_CenterViewWidth, dp2px(CENTER_VIEW_WIDTH_IN_DP));
        mBackgroundViewWidth = (int) typedArray.getDimension(R.styleable.DirectionView_BackgroundViewWidth, dp2px(BACKGROUND_VIEW_WIDTH_IN_DP));
        // May be null when the attribute is absent, which leaves that child without a background.
        mCenterViewDrawable = typedArray.getDrawable(R.styleable.DirectionView_CenterViewSrc);
        mBackgroundViewDrawable = typedArray.getDrawable(R.styleable.DirectionView_BackgroundViewSrc);
        typedArray.recycle();
    }

    // 初始化中心View和背景View并添加到ViewGroup中
    private void initChild(Context context) {
        mCenterView = new ImageView(context);
        mBackgroundView = new View(context);

        mCenterView.setBackground(mCenterViewDrawable);
        mBackgroundView.setBackground(mBackgroundViewDrawable);

        ViewGroup.LayoutParams backgroundLp = new ViewGroup.LayoutParams(mBackgroundViewWidth, mBackgroundViewWidth);
        ViewGroup.LayoutParams centerLp = new ViewGroup.LayoutParams(mCenterViewWidth, mCenterViewWidth);
        // The background is added first, so the knob, added second, is drawn on top of it.
        addView(mBackgroundView, backgroundLp);
        addView(mCenterView, centerLp);
    }

    // 根据mCenterViewRect的值对mCenterView进行布局
    private void layoutCenterView() {
        // Positions only the knob, using mCenterViewRect, which onMeasure must already have
        // created.
        mCenterView.layout(mCenterViewRect.left, mCenterViewRect.top, mCenterViewRect.right, mCenterViewRect.bottom);
    }

    // 移动Child
    private void move(float x, float y) {
        float distance = getDistance(x, y, mCenterX, mCenterY);
        // dx and dy form the unit vector from the center to the finger. dy is measured against
        // screen y so that up is positive, as calculateRadian expects.
        float dx = (x - mCenterX) / distance;
        float dy = (mCenterY - y) / distance;

        // 当触碰点到中心点的距离大于背景宽度的一半时，重新计算 x 和 y，使中心块停在背景边缘
        if (distance > mBackgroundViewWidth / 2) {
            // Projects the finger onto the rim. With the center at (100,100), a background width
            // of 180 and the finger at (250,100), the distance is 150 > 90, so the knob center
            // becomes (190,100).
            x = mCenterX + dx * mBackgroundViewWidth / 2;
            y = mCenterY - dy * mBackgroundViewWidth / 2;
        }
        mCenterViewRect.set((int) (x - mCenterViewWidth / 2), (int) (y - mCenterViewWidth / 2),
                (int) (x + mCenterViewWidth / 2), (int) (y + mCenterViewWidth / 2));

        layoutCenterView();
        // dy goes first, matching the (y, x) order of callback.
        callback(dy, dx);
    }

    // 重置中心块位置
    private void reset() {
        // 计算中心块的坐标
        int start = (getMeasuredWidth() - mCenterViewWidth) / 2;
        // Uses the measured width for both axes, so the knob lands in the middle only when the
        // view is square.
        mCenterViewRect.set(start, start, start + mCenterViewWidth, start + mCenterViewWidth);
        layoutCenterView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recenters the knob on up or cancel before the normal dispatch, and returns true whatever
        // the children or onTouchEvent did, so this view keeps receiving the rest of each gesture.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            reset();
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centers the background, using the width for both axes. The knob keeps its current rect,
        // so a relayout during a drag does not snap it back.
        int start = (getMeasuredWidth() - mBackgroundViewWidth) / 2;
        mBackgroundView.layout(start, start, start + mBackgroundViewWidth, start + mBackgroundViewWidth);
        layoutCenterView();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;

        // Taken from the spec sizes before super.onMeasure runs; move measures offsets from this
        // point.
        mCenterX = width / 2;
        mCenterY = height / 2;

        // 计算中心块的坐标
        if(mCenterViewRect==null){
            int start = (width - mCenterViewWidth) / 2;
            // Created only once, so later measure passes leave the knob where it is.
            mCenterViewRect = new Rect(start, start, start + mCenterViewWidth, start + mCenterViewWidth);
        }

        // ViewGroup's default sizing sets only this view's own size; the children are placed with
        // explicit bounds in onLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录down点坐标
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Moves inside the threshold are ignored completely: the knob stays put and no
                // direction is sent.
                if (!checkMoveable(moveX, moveY)) {
                    break;
                }
                move(moveX, moveY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // NONE is sent only after a direction could have been sent, so a plain tap
                // produces no callback.
                reset();
                // 发送方向为NONE的信号
                if (mEffective) {
                    mEffective = false;
                    if (mListener != null) {
                        mListener.onDirectionChanged(Direction.NONE);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true claims the DOWN event, which is needed for MOVE and UP to reach this
        // method.
        super.onTouchEvent(ev);
        return true;
    }

    // 方向
    public enum Direction {
        /**
         * Reported on release after an effective drag.
         */
        NONE,
        LEFT, UP, RIGHT, DOWN,
        LEFT_UP, LEFT_DOWN,
        RIGHT_UP, RIGHT_DOWN,
    }

    // 回调接口
    public interface OnDirectionChangedListener {
        void onDirectionChanged(Direction direction);
    }

    // 设置移动方向回调监听器
    public void setListener(OnDirectionChangedListener listener) {
        // Only one listener is kept, and null turns notifications off.
        mListener = listener;
    }
}
