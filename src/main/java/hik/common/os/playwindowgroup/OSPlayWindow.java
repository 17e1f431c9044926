/*
 * A RelativeLayout cell of the play-window group that draws its own stroke border, with a colour
 * chosen by state: transparent when not draggable, otherwise the replaceable colour, then the
 * selected colour, then the base colour at low alpha. It holds a serial number used to sort
 * windows through compareTo, and an "initial" rect that getRestoreAnim animates the view back to
 * with direct layout calls. It also keeps flags for selected, dragged, replaceable, double-clicked
 * and exclusive. The selection and replaceable setters redraw and notify an optional
 * OnPlayWindowCallback. The drag and replace setters start the animation returned by getDragAnim
 * or getReplaceAnim when it is not null; in this class both return null, so the setters only
 * invalidate.
 */
package hik.common.os.playwindowgroup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 预览Item
 *
 */
public class OSPlayWindow extends RelativeLayout implements Comparable<OSPlayWindow> {
    private static final String TAG = "OSPlayWindow";
    /**
     * 默认的可替换窗口边框颜色
     **/
    @ColorInt
    private static final int DEFAULT_REPLACEABLE_COLOR = 0;
    /**
     * 默认的选中窗口边框颜色
     **/
    @ColorInt
    private static final int DEFAULT_SELECTED_COLOR = 0xfffa3239;
    /**
     * 默认的窗口边框颜色
     **/
    @ColorInt
    private static final int DEFAULT_BORDER_COLOR = 0;
    /**
     * 预览窗口容器宽高比
     **/
    private float mRatio = -1;
    /**
     * 预览窗口的边框颜色
     **/
    @ColorInt
    private int mBorderColor = DEFAULT_BORDER_COLOR;
    /**
     * 预览窗口选中的边框颜色
     **/
    @ColorInt
    private int mSelectedBorderColor = DEFAULT_SELECTED_COLOR;
    /**
     * 预览窗口可替换的边框颜色
     **/
    @ColorInt
    private int mReplaceableBorderColor = DEFAULT_REPLACEABLE_COLOR;
    /**
     * 画笔
     **/
    private final Paint mPaint = new Paint();
    /**
     * 边框矩形
     **/
    private final RectF mBorderRectF = new RectF();
    /**
     * 窗口的矩形
     **/
    private final Rect mRect = new Rect();
    /**
     * 窗口序列号，用于排序
     */
    private int mWindowSerial = -1;
    /**
     * 是否为被选中的预览Item
     */
    private boolean mIsWindowSelected = false;
    /**
     * 是否为被拖动的预览Item
     */
    private boolean mIsWindowDragged = false;
    /**
     * 是否为待替换的预览Item
     */
    private boolean mIsWindowReplaceable = false;
    /**
     * 是否为被双击的预览Item
     */
    private boolean mIsDoubleClicked = false;
    /**
     * 是否独占
     */
    private boolean mIsExclusive = false;
    /**
     * 是否可拖动
     */
    private boolean mIsDraggable = true;
    /**
     * 是否可双击
     */
    private boolean mIsDoubleClickable = true;
    /**
     * 窗口Item消息回调
     */
    private OnPlayWindowCallback mOnWindowCallback = null;
    /**
     * 窗口动画监听
     */
    public interface OnPlayWindowAnimationEndListener {
        /**
         * Called once the restore animation in restoreInitialLocation has finished and the view
         * has snapped to its rect.
         */
        void onAnimationEnd(OSPlayWindow window);
    }
    /**
     * 窗口回调接口
     */
    public interface OnPlayWindowCallback {
        //窗口被选中
        void onWindowSelected(boolean isSelected);
        //窗口可替换
        void onWindowReplaceable(boolean isReplaceable);
    }

    public OSPlayWindow(Context context) {
        this(context, null);
    }

    public OSPlayWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OSPlayWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init returns early when attrs is null, so windows built in code keep the default
        // colours.
        init(attrs);
    }

    /**
     * Rounds half up: 2 dp at density 2.75 gives 5.5 + 0.5 = 6 px.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 初始化配置
     *
     * @param attrs 属性集
     */
    private void init(AttributeSet attrs) {
        if (null == attrs) {
            return;
        }
        //获取自定义属性值
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OSPlayWindow);
        //根据索引获取属性值,边框颜色
        mBorderColor = typedArray.getColor(R.styleable.OSPlayWindow_borderColor, DEFAULT_BORDER_COLOR);
        //选中的边框颜色
        mSelectedBorderColor = typedArray.getColor(R.styleable.OSPlayWindow_selectedBorderColor, DEFAULT_SELECTED_COLOR);
        //可替换的边框颜色
        mReplaceableBorderColor = typedArray.getColor(R.styleable.OSPlayWindow_replaceableBorderColor, DEFAULT_REPLACEABLE_COLOR);

        //回收typedArray
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //边框宽度
        int strokeWidth = getPaddingLeft();
        int width = getWidth();
        int height = getHeight();
        // Skips drawing until layout has given the view a size.
        if (width <= 0 || height <= 0) {
            return;
        }
        //绘图样式
        mPaint.setStyle(Paint.Style.STROKE);
        //设置空心边框宽度
        mPaint.setStrokeWidth(strokeWidth * 2);
        //边框透明度
        mPaint.setAlpha(100);
        //设置空心矩形边框颜色
        if (!mIsDraggable) {
            //不可拖动时不显示边框
            mPaint.setColor(Color.TRANSPARENT);
        } else if (mIsWindowReplaceable) {
            // Replaceable takes priority over selected; the base colour branch below sets alpha 20
            // after setColor, so that lower alpha takes effect.
            mPaint.setColor(mReplaceableBorderColor);
        } else if (mIsWindowSelected) {
            mPaint.setColor(mSelectedBorderColor);
        } else {
            mPaint.setColor(mBorderColor);
            //边框透明度
            mPaint.setAlpha(20);
        }
        //抗锯齿
        mPaint.setAntiAlias(true);
        // The rect matches the view bounds, and the stroke is twice the left padding and centred
        // on the edges, so about one padding width of it lies inside the view.
        mBorderRectF.set(0, 0, width, height);
        canvas.drawRect(mBorderRectF, mPaint);
    }

    public float getRatio() {
        return mRatio;
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }
    /**
     * 获取窗口当前的初始矩形区域
     *
     * @return 窗口区域
     */
    public Rect getRect() {
        // Returns a copy, so callers cannot change the stored rect.
        return new Rect(mRect);
    }

    /**
     * 设置窗口初始矩形区域
     *
     * @param rect 窗口区域
     */
    public void setRect(@NonNull Rect rect) {
        mRect.set(rect);
    }
    /**
     * 设置窗口初始矩形区域
     *
     * @param left   左边距
     * @param top    顶边距
     * @param right  右边距
     * @param bottom 底边距
     */
    public void setRect(int left, int top, int right, int bottom) {
        // Stores the values as given, with no ordering check.
        mRect.left = left;
        mRect.top = top;
        mRect.right = right;
        mRect.bottom = bottom;
    }
    /**
     * 获取窗口Id
     *
     * @return WindowSerial
     */
    public int getWindowSerial() {
        return mWindowSerial;
    }
    /**
     * 设置窗口Id
     *
     * @param serial WindowSerial
     */
    public void setWindowSerial(int serial) {
        mWindowSerial = serial;
    }
    /**
     * 设置选中窗口边框颜色
     *
     * @param selectedBorderColor 颜色值
     */
    public void setSelectedBorderColor(@ColorInt int selectedBorderColor) {
        this.mSelectedBorderColor = selectedBorderColor;
    }
    /**
     * 设置可替换窗口边框颜色
     *
     * @param replaceableBorderColor 颜色值
     */
    public void setReplaceableBorderColor(@ColorInt int replaceableBorderColor) {
        this.mReplaceableBorderColor = replaceableBorderColor;
    }
    /**
     * 设置边框颜色
     *
     * @param borderColor 颜色值
     */
    public void setBorderColor(@ColorInt int borderColor) {
        this.mBorderColor = borderColor;
    }

    public boolean isWindowSelected() {
        return mIsWindowSelected;
    }
    /**
     * 设置窗口的选中状态
     *
     * @param isWindowSelected 是否选中
     */
    public void setWindowSelected(boolean isWindowSelected) {
        mIsWindowSelected = isWindowSelected;
        // Redraws first so the border reflects the new state, then notifies the callback if one is
        // set.
        invalidate();
        if (mOnWindowCallback == null) {
            return;
        }
        mOnWindowCallback.onWindowSelected(mIsWindowSelected);
    }

    public boolean isWindowDragged() {
        return mIsWindowDragged;
    }

    /**
     * 设置窗口的拖动状态
     *
     * @param isWindowDragged 是否被拖动
     */
    public void setWindowDragged(boolean isWindowDragged) {
        mIsWindowDragged = isWindowDragged;
        // Asks for the reverse (restore) animation when dragging ends; with no animation it simply
        // redraws.
        Animator anim = getDragAnim(!isWindowDragged);
        if (anim == null) {
            invalidate();
        } else {
            anim.start();
        }
    }

    public boolean isWindowReplaceable() {
        return mIsWindowReplaceable;
    }

    /**
     * 设置窗口的可替换状态
     *
     * @param isWindowReplaceable 是否可替换
     */
    public void setWindowReplaceable(boolean isWindowReplaceable) {
        mIsWindowReplaceable = isWindowReplaceable;
        // Same pattern as setWindowDragged, except the callback is notified whether or not an
        // animation ran.
        Animator anim = getReplaceAnim(!isWindowReplaceable);
        if (anim == null) {
            invalidate();
        } else {
            anim.start();
        }
        if (mOnWindowCallback != null) {
            mOnWindowCallback.onWindowReplaceable(mIsWindowReplaceable);
        }
    }

    public boolean isDoubleClicked() {
        return mIsDoubleClicked;
    }

    /**
     * 设置窗口的双击标志
     *
     * @param isDoubleClicked 是否双击
     */
    public void setDoubleClicked(boolean isDoubleClicked) {
        mIsDoubleClicked = isDoubleClicked;
    }

    public boolean isExclusive() {
        return mIsExclusive;
    }
    /**
     * 设置窗口的独占标志
     */
    public void setExclusive(boolean exclusive) {
        mIsExclusive = exclusive;
    }

    public boolean isDraggable() {
        return mIsDraggable;
    }
    /**
     * 设置窗口是否可拖动
     **/
    public void setDraggable(boolean draggable) {
        mIsDraggable = draggable;
    }

    public boolean isDoubleClickable() {
        return mIsDoubleClickable;
    }
    /**
     * 设置窗口是否可双击
     **/
    public void setDoubleClickable(boolean doubleClickable) {
        mIsDoubleClickable = doubleClickable;
    }

    public void setOnWindowCallback(OnPlayWindowCallback onWindowCallback) {
        mOnWindowCallback = onWindowCallback;
    }
    /**
     * 恢复初始状态
     */
    public void resetState() {
        // Leaves the draggable and double-clickable flags, colours, rect and callback unchanged,
        // and does not redraw.
        mWindowSerial = -1;
        mIsWindowSelected = false;
        mIsWindowDragged = false;
        mIsWindowReplaceable = false;
        mIsDoubleClicked = false;
        mIsExclusive = false;
    }

    /**
     * 获取拖动时的动画
     *
     * @param isRestore 是否为恢复到原来位置的动画
     * @return 动画效果
     */
    public Animator getDragAnim(boolean isRestore) {
        return null;
    }

    /**
     * 获取可替换时的动画
     *
     * @param isOverWrite 为 true 时表示取消可替换状态
     * @return 动画效果
     */
    public Animator getReplaceAnim(boolean isOverWrite) {
        return null;
    }

    /**
     * 获取恢复初始位置的动画
     *
     * @return 动画效果
     */
    public Animator getRestoreAnim() {
        // Offset from the current position to the home rect; for example, rect.left 0 with a
        // current left of 150 gives translateLeft -150.
        int translateLeft = getRect().left - getLeft();
        int translateTop = getRect().top - getTop();

        // The start bounds are captured once, so every frame interpolates from the same origin and
        // not from the last frame.
        final int initialLeft = getLeft();
        final int initialTop = getTop();
        final int initialRight = getRight();
        final int initialBottom = getBottom();

        // Progress from 0 to 100; each frame moves the view that fraction of the offset.
        ValueAnimator anim = ValueAnimator.ofInt(0, 100);
        anim.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();

            // At value 50 with translateLeft -150, l is -75, so left becomes 75; right shifts by
            // the same amount, keeping the width.
            float l = translateLeft * (value / 100.0f);
            float t = translateTop * (value / 100.0f);

            //X轴移动
            int left = (int) (initialLeft + l);
            //Y轴移动
            int top = (int) (initialTop + t);
            int right = (int) (initialRight + l);
            int bottom = (int) (initialBottom + t);
            layout(left, top, right, bottom);
        });
        return anim;
    }
    /**
     * 恢复到初始位置
     *
     * @param listener 监听
     */
    public void restoreInitialLocation(OnPlayWindowAnimationEndListener listener) {
        final Animator anim = getRestoreAnim();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flags are cleared directly rather than through the setters, so no callback
                // or animation is triggered; the view then snaps exactly to the rect, which
                // removes any int truncation from the frames.
                mIsWindowDragged = false;
                mIsWindowReplaceable = false;
                Rect rect = getRect();
                layout(rect.left, rect.top, rect.right, rect.bottom);
                invalidate();

                if (listener != null) {
                    listener.onAnimationEnd(OSPlayWindow.this);
                }
            }
        });
        anim.start();
    }
    /**
     * 使Item按照WindowSerial大小排序
     *
     * @return 比较结果
     */
    @Override
    public int compareTo(@NonNull OSPlayWindow o) {
        // Integer.compare avoids the overflow that subtracting serials could cause; reset windows
        // with serial -1 sort first.
        return Integer.compare(this.getWindowSerial(), o.getWindowSerial());
    }
}
