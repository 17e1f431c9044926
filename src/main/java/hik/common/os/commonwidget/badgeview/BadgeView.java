/*
 * Draws a small rounded badge: bold, centred text on a GradientDrawable background. The background
 * color, corner radius, text size, text color and padding come from XML attributes or fall back to
 * fixed defaults. Counts go through setBadgeCount, which caps the shown text at maxCount followed
 * by a plus sign and shows nothing for zero. Every text change passes through the setText
 * override, which switches to a fixed dot size when the text is empty or "0" and widens the side
 * padding for single characters. The constructor repeats the same check for text that came from
 * XML.
 */
package hik.common.os.commonwidget.badgeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import hik.common.os.commonwidget.R;

/**
 * 描述: 自定义控件：角标
 */
public class BadgeView extends AppCompatTextView {
    /*默认背景色*/
    private static final String DEF_BG_COLOR = "#E72528";
    /*默认字体颜色*/
    private static final String DEF_TEXT_COLOR = "#ffffff";
    /*默认字体大小*/
    private static final float DEF_TEXT_SIZE = 10;
    /*默认圆角大小*/
    private static final int DEF_RADIUS = 80;
    /*默认宽度*/
    private static final int DEF_NULL_SIZE = 8;
    /*默认左边距4dp*/
    private static final float DEF_PADDING_LEFT = 4f;
    /*默认右边距4dp*/
    private static final float DEF_PADDING_RIGHT = 4f;
    /*默认上边距1dp*/
    private static final float DEF_PADDING_TOP = 1f;
    /*默认底边距1dp*/
    private static final float DEF_PADDING_BOTTOM = 1f;

    /**
     * Counts above this cap are shown as the cap plus a plus sign; for example, 120 shows as
     * "99+".
     */
    private int maxCount = 99;
    private int currentCount = 0;
    /**
     * These paddings are kept so that the setText override can reapply them on every text change.
     */
    private float paddingleft;
    private float paddingRight;
    private float paddingTop;
    private float paddingBottom;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.os_cw_badgeView,
                defStyleAttr, 0);

        //获取xml属性配置值，可以在xml中定义，覆盖代码默认值
        float radius = typedArray.getDimension(R.styleable.os_cw_badgeView_cw_badge_radius, DEF_RADIUS);
        int colorBg = typedArray.getColor(R.styleable.os_cw_badgeView_cw_badge_bgColor, Color.parseColor(DEF_BG_COLOR));
        float badgeTextSize = typedArray.getDimension(R.styleable.os_cw_badgeView_cw_badge_textSize, DEF_TEXT_SIZE);
        int colorText = typedArray.getColor(R.styleable.os_cw_badgeView_cw_badge_textColor, Color.parseColor(DEF_TEXT_COLOR));

        paddingleft = typedArray.getDimension(R.styleable.os_cw_badgeView_cw_badge_paddingLeft, DEF_PADDING_LEFT);
        paddingRight = typedArray.getDimension(R.styleable.os_cw_badgeView_cw_badge_paddingRight, DEF_PADDING_RIGHT);
        paddingTop = typedArray.getDimension(R.styleable.os_cw_badgeView_cw_badge_paddingTop, DEF_PADDING_TOP);
        paddingBottom = typedArray.getDimension(R.styleable.os_cw_badgeView_cw_badge_paddingBottom, DEF_PADDING_BOTTOM);
        typedArray.recycle();

        //使用GradientDrawable生成圆角背景色
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colorBg);
        drawable.setCornerRadius(radius);
        setBackground(drawable);
        setGravity(Gravity.CENTER);
        getPaint().setTextSize(badgeTextSize);
        setTextColor(colorText);
        //字体加粗
        setTypeface(Typeface.DEFAULT_BOLD);

        // XML text is applied during the super constructor, before the padding fields are read.
        // That is why the dot size and padding are checked again here with the attribute values.
        if (TextUtils.isEmpty(getText()) || getText().toString().equalsIgnoreCase("0")) {
            if (getLayoutParams() != null) {
                setWidth(dip2Px(DEF_NULL_SIZE));
                setHeight(dip2Px(DEF_NULL_SIZE));
                ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(0, dip2Px(DEF_NULL_SIZE), 0, 0);
            }
        }
        // A single character gets one extra unit on each side; with the defaults, the sides become
        // 5 dp instead of 4.
        if (!TextUtils.isEmpty(getText()) && getText().length() == 1) {
            setPadding(dip2Px(paddingleft + 1), dip2Px(paddingTop), dip2Px(paddingRight + 1), dip2Px(paddingBottom));
        } else {
            //padding（dp）
            setPadding(dip2Px(paddingleft), dip2Px(paddingTop), dip2Px(paddingRight), dip2Px(paddingBottom));
        }

    }

    /**
     * dp转px
     *
     * @param dip 值
     * @return px值
     */
    private int dip2Px(float dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 4 dp at density
        // 2.625 gives 10.5 + 0.5 = 11 px.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 获取小红点数值
     *
     * @return
     */
    public int getBadgeCount() {
        // This is the last value passed to setBadgeCount; text set through setBadgeText does not
        // change it.
        return currentCount;
    }

    /**
     * 设置小红点背景色
     *
     * @param color
     * @return
     */
    public BadgeView setBadgeBgColor(@ColorInt int color) {
        ((GradientDrawable) getBackground()).setColor(color);
        // Returns this so calls can be chained. The cast above relies on the GradientDrawable set
        // in the constructor.
        return this;
    }

    /**
     * 设置小红点显示数量
     *
     * @param count
     */
    @SuppressLint("SetTextI18n")
    public void setBadgeCount(int count) {
        this.currentCount = count;
        // With maxCount 99, a count of 150 shows "99+" and 0 shows empty text, which setText turns
        // into a dot. A negative count such as -3 is shown as its digits.
        if (count > maxCount) {
            this.setText(maxCount + "+");
        } else if (count == 0) {
            this.setText("");
        } else {
            this.setText(String.valueOf(count));
        }
    }

    /**
     * 设置小红点显示内容
     *
     * @param text
     */
    public void setBadgeText(CharSequence text) {
        this.setText(text);
    }

    /**
     * 设置小红点显示内容
     *
     * @param resId
     */
    public void setBadgeText(@StringRes int resId) {
        this.setText(resId);
    }

    /**
     * 设置小红点字体颜色
     *
     * @param color
     * @return
     */
    public BadgeView setBadgeTextColor(@ColorInt int color) {
        this.setTextColor(color);
        return this;
    }

    /**
     * 设置小红点字体大小
     *
     * @param size
     * @return
     */
    public BadgeView setBadgeTextSize(float size) {
        // The size is in pixels and is applied straight to the paint.
        this.getPaint().setTextSize(size);
        return this;
    }

    /**
     * 设置小红点最大数字显示值
     *
     * @param count
     * @return
     */
    public BadgeView setMaxCount(int count) {
        // The new cap takes effect on the next setBadgeCount; the text already shown is not
        // refreshed.
        this.maxCount = count;
        return this;
    }

    /**
     * 如果返回空或0则显示圆形的角标
     *
     * @param text
     * @param type
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Empty or "0" text turns the badge into an 8 dp square with an 8 dp top margin, so the
        // rounded background draws as a dot. Without layout params, nothing is resized.
        if (TextUtils.isEmpty(text) || text.toString().equalsIgnoreCase("0")) {
            if (getLayoutParams() != null) {
                setWidth(dip2Px(DEF_NULL_SIZE));
                setHeight(dip2Px(DEF_NULL_SIZE));
                ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(0, dip2Px(DEF_NULL_SIZE), 0, 0);
            }
        }
        if (!TextUtils.isEmpty(text) && text.length() == 1) {
            setPadding(dip2Px(paddingleft + 1), dip2Px(paddingTop), dip2Px(paddingRight + 1), dip2Px(paddingBottom));
        } else {
            //padding（dp）
            setPadding(dip2Px(paddingleft), dip2Px(paddingTop), dip2Px(paddingRight), dip2Px(paddingBottom));
        }

        super.setText(text, type);
    }
}
