/*
 * Shows a horizontal row of an optional icon and a white mm:ss label, and counts seconds while the
 * view is visible. Making the view VISIBLE starts an endlessly reversing fade on the icon. Each
 * animation start and each repeat adds one to the shared count, redraws the label and reports the
 * new count to the callback. Any other visibility clears the fade and sets the count back to zero.
 * XML attributes are read once in the constructor and shape the icon and text before they are
 * added.
 */
package hik.common.os.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.common.os.videoplayer.R;

import java.util.Locale;

/**
 * 时间计时器控件
 */

public class TimeCounterView extends LinearLayout {
    /**
     * Icon width and height in pixels; 0 when no attributes are given, since initAttr returns
     * early.
     */
    private int mIconSize;
    /**
     * Seconds counted so far; written by the animation listener, resetTime, setVisibility and
     * stopTimeCounter, and read by updateText.
     */
    private int mCount;
    private ImageView mIconImg;
    private TextView mTimeTv;
    /**
     * Optional listener; while null, counts are only shown, not reported.
     */
    private TimeUpdateCallback mCallback = null;
    private Animation mAnimation;
    private boolean showMark;
    private boolean useMarkColor;
    private boolean isBold;
    /**
     * Tint for the icon, with -1 read as unset.
     */
    private int markColor;
    private Drawable mDrawable;
    private static final int TEXT_SIZE_IN_SP = 12;
    private static final int ICON_WIDTH_IN_DP = 8;

    public TimeCounterView(Context context) {
        super(context);
        init(context, null);
    }

    public TimeCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TimeCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Converts dp to pixels for the current screen density, dropping any fraction; for example 8
     * dp at density 2.0 gives 16.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Attributes must be read before the views are built, because initView uses the size,
     * drawable, tint and bold flags that initAttr sets.
     */
    private void init(Context context, AttributeSet attrs) {
        this.setOrientation(HORIZONTAL);
        initAttr(context, attrs);
        initView(context);
        initAnimator();
    }

    private void initAnimator() {
        mAnimation = new AlphaAnimation(1, 0);
        // With REVERSE repeat mode each 1000 ms pass (fade out, then fade back in) fires
        // onAnimationRepeat, so the count rises by one each second.
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The first tick comes at start, so a count of 0 shows as 00:01 as soon as the
                // fade begins.
                mCount = mCount + 1;
                updateText();
                if (mCallback != null) {
                    mCallback.onTimeUpdate(mCount);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                mCount = mCount + 1;
                updateText();
                if (mCallback != null) {
                    mCallback.onTimeUpdate(mCount);
                }
            }
        });

    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Without attributes the fields keep their Java defaults: no icon, size 0, mark hidden, no
        // tint, regular text.
        if (attrs == null) {
            return;
        }

        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.TimeCounterView);
        showMark = ta.getBoolean(R.styleable.TimeCounterView_tcv_showMark, true);
        mDrawable = ta.getDrawable(R.styleable.TimeCounterView_tcv_markSrc);
        mIconSize = (int) ta.getDimension(R.styleable.TimeCounterView_tcv_markSize, dp2px(ICON_WIDTH_IN_DP));
        useMarkColor = ta.getBoolean(R.styleable.TimeCounterView_tcv_useColor, false);
        isBold = ta.getBoolean(R.styleable.TimeCounterView_tcv_isBold, false);
        // -1 is returned when tcv_markColor is absent, which is how initView tells a set tint from
        // none.
        markColor = ta.getColor(R.styleable.TimeCounterView_tcv_markColor, -1);
        ta.recycle();
    }

    private void initView(Context context) {
        //elements in the center
        this.setGravity(Gravity.CENTER);
        // the icon
        mIconImg = new ImageView(context);
        // The tint is applied only when tcv_useColor is true and a colour other than -1 was given;
        // SRC_ATOP keeps the drawable's shape and replaces its colour.
        if (useMarkColor && markColor != -1) {
            // change the icon color
            PorterDuffColorFilter porterDuffColorFilter =
                    new PorterDuffColorFilter(markColor, PorterDuff.Mode.SRC_ATOP);
            mDrawable.setColorFilter(porterDuffColorFilter);
        }
        mIconImg.setImageDrawable(mDrawable);
        LayoutParams lp =
                new LayoutParams(mIconSize, mIconSize);
        addView(mIconImg, lp);
        // The icon's visibility is decided only here, from tcv_showMark.
        mIconImg.setVisibility(showMark ? View.VISIBLE : View.GONE);

        // the time text
        mTimeTv = new TextView(context);
        mTimeTv.setTextColor(Color.parseColor("#FFFFFF"));
        mTimeTv.setTextSize(TEXT_SIZE_IN_SP);
        if (isBold) {
            mTimeTv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mTimeTv.setTypeface(Typeface.DEFAULT);
        }
        LayoutParams layoutParams =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(dp2px(8));
        addView(mTimeTv, layoutParams);
    }

    /**
     * Formats seconds as mm:ss with whole hours dropped; for 3725, 3725 % 60 = 5 and 3725 % 3600 /
     * 60 = 2, giving 02:05.
     */
    private String parse(long seconds) {
        int second = (int) (seconds % 60);
        int minute = (int) (seconds % 3600 / 60);
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    private void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    /**
     * 开始计时
     */
    private void startTimeCounter() {
        mIconImg.startAnimation(mAnimation);
    }

    /**
     * 停止计时器
     */
    private void stopTimeCounter() {
        // Clearing the animation stops further ticks; the count is zeroed, but the label keeps its
        // last text until the next update.
        mIconImg.clearAnimation();
        mCount = 0;
    }

    private void updateText() {
        String time = parse(mCount);
        mTimeTv.setText(time);
    }

    /**
     * 显示或者隐藏文本 <br>
     */
    public void hideOrShowText(boolean isShow) {
        mTimeTv.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Sets the count and label directly without calling the callback; a running animation keeps
     * counting on from this value.
     */
    public void resetTime(int resetCount) {
        mCount = resetCount;
        updateText();
    }

    /**
     * 设置Callback
     *
     * @param callback
     */
    public void setTimeUpdateCallback(TimeUpdateCallback callback) {
        this.mCallback = callback;
    }


    /**
     * 设置可视属性
     *
     * @param visibility
     */
    @Override
    public void setVisibility(int visibility) {
        // The super call runs first so the view state is set before the animation starts or is
        // cleared; any value other than VISIBLE, INVISIBLE included, stops the counter and zeroes
        // it.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startTimeCounter();
        } else {
            stopTimeCounter();
        }
    }

    /**
     * Shows resetCount at once. With VISIBLE, the start tick then moves it to resetCount + 1;
     * otherwise the count is zeroed while the label still shows resetCount.
     */
    public void setVisibility(int visibility, int resetCount) {
        mCount = resetCount;
        updateText();
        setVisibility(visibility);
    }


    /**
     * Receives the count, in seconds, after each tick of the icon animation.
     */
    public interface TimeUpdateCallback {
        void onTimeUpdate(int second);
    }
}
