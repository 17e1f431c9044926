/*
 * Builds a list row by inflating a layout of top line, center row and bottom line into itself; the
 * center row holds a left icon, a main title, an editable sub text and a right icon. Both
 * constructors run findView and then initAttrs, so XML attributes land on views that are already
 * looked up. After that, the public setters change the same cached views. setLineStyle turns a
 * LINE_STYLE value into visibility and margins for either divider. Clicks go to the center row
 * rather than to the outer layout.
 */
package hik.common.os.hcc.tableitemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import hik.common.os.hcc.tableitemview.widget.ClearEditText;

/**
 * 中间内容为输入框的列表项
 * <p>
 * 样式：左侧图标 + 主标题 + 输入框（子标题） + 右侧图标
 * <p>
 * 如需要文字列表项，请使用{@link TableItemView}
 * <p>
 * 如需要选择列表项，请使用{@link SelectTableItemView}
 * <p>
 * 如需要特殊需求的列表项，请使用{@link EllipTableItemView}
 */
public class EditableTableItemView extends LinearLayout {
    /**
     * 文字限制的长度
     */
    public static final int SUB_TEXT_MAX_LENGTH = 32;

    /**
     * 分割线样式
     */
    public static final int LINE_STYLE_FULL = 0;
    /**
     * setLineStyle switches on these ints, and the tiv_topLine and tiv_bottomLine XML attributes
     * are read as the same ints. A value outside 0 to 3 shows the line but leaves its margins as
     * they were.
     */
    public static final int LINE_STYLE_LEFT_MARGIN = 1;
    public static final int LINE_STYLE_RIGHT_MARGIN = 2;
    public static final int LINE_STYLE_GONE = 3;

    private LinearLayout mTopLine;
    private LinearLayout mCenterLayout;
    private LinearLayout mBottomLine;
    private ImageView mLeftView;
    private ImageView mRightView;
    private TextView mMainText;
    private ClearEditText mSubText;
    /**
     * Pixel size from the dimension resource, truncated by the int cast, used as the left or right
     * inset of a divider.
     */
    private int mLineMargin;
    /**
     * Only usable inside initAttrs, which recycles it at the end, so its getters must not be
     * called afterwards.
     */
    private TypedArray customAttrs;


    public EditableTableItemView(Context context) {
        this(context, null);
    }

    /**
     * findView must run before initAttrs, because initAttrs writes attribute values into the views
     * that findView looks up; in the other order those calls would hit null fields.
     */
    public EditableTableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findView();
        initAttrs(context, attrs);
    }

    /**
     * 检查指定View是否为null
     * <p>
     * 如果为null抛出异常
     *
     * @param view 需要检测的View
     */
    private void checkNotNull(View view) {
        // A layout missing an expected id leaves the field null; this fails at once with a clear
        // message.
        if (view == null) {
            throw new RuntimeException("View is NULL !");
        }
    }

    /**
     * 通过ID遍历各个View
     */
    private void findView() {
        // Passing this as the root attaches the inflated children to this LinearLayout, which is
        // why the findViewById calls below can find them.
        inflate(getContext(), R.layout.os_hcc_table_item_view_editable_view, this);
        mTopLine = findViewById(R.id.table_item_top_line);
        mBottomLine = findViewById(R.id.table_item_bottom_line);
        mCenterLayout = findViewById(R.id.table_item_content);
        mLeftView = findViewById(R.id.table_item_left_image);
        mRightView = findViewById(R.id.table_item_right_image);
        mMainText = findViewById(R.id.table_item_main_text);
        mSubText = findViewById(R.id.table_item_sub_text);
        mLineMargin = (int) getResources().getDimension(R.dimen.os_hcc_table_item_line_margin);
    }

    /**
     * 读取自定义属性
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Unset attributes take the defaults below: both icons shown, both dividers hidden, the
        // arrow image on the right and the row clickable. A missing mainText or subText yields
        // null, which the views show as empty text.
        customAttrs = context.obtainStyledAttributes(attrs, R.styleable.tiv);
        mMainText.setText(customAttrs.getString(R.styleable.tiv_mainText));
        mSubText.setText(customAttrs.getString(R.styleable.tiv_subText));
        setLeftVisible(customAttrs.getBoolean(R.styleable.tiv_leftVisible, true));
        setRightVisible(customAttrs.getBoolean(R.styleable.tiv_rightVisible, true));
        setTopLine(customAttrs.getInt(R.styleable.tiv_topLine, LINE_STYLE_GONE));
        setBottomLine(customAttrs.getInt(R.styleable.tiv_bottomLine, LINE_STYLE_GONE));
        setRightIcon(customAttrs.getResourceId(R.styleable.tiv_rightImage,
                R.mipmap.os_hcc_table_item_view_list_arrows_normal));
        setClickable(customAttrs.getBoolean(R.styleable.tiv_clickable, true));
        // Recycling hands the TypedArray back to the framework, so every read has to come before
        // this call.
        customAttrs.recycle();
    }

    /**
     * 通过Style 改变View的Margin
     * <p>
     * 修改分割线的样式
     *
     * @param lineStyle 传入分割线样式
     */
    private void setLineStyle(View view, @LineStyle int lineStyle) {
        checkNotNull(view);
        // Only the two divider lines are styled; any other view returns here untouched.
        if (view != mTopLine && view != mBottomLine) {
            return;
        }
        // Hiding returns early, so margins from an earlier style are kept and come back if the
        // line is shown again.
        if (lineStyle == LINE_STYLE_GONE) {
            view.setVisibility(GONE);
            return;
        }
        view.setVisibility(VISIBLE);
        // The cast expects each divider's parent in the inflated layout to be a LinearLayout. With
        // mLineMargin of 16, LINE_STYLE_LEFT_MARGIN gives margins (16, 0, 0, 0) and
        // LINE_STYLE_RIGHT_MARGIN gives (0, 0, 16, 0).
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        switch (lineStyle) {
            case LINE_STYLE_FULL:
                layoutParams.setMargins(0, 0, 0, 0);
                break;
            case LINE_STYLE_LEFT_MARGIN:
                layoutParams.setMargins(mLineMargin, 0, 0, 0);
                break;
            case LINE_STYLE_RIGHT_MARGIN:
                layoutParams.setMargins(0, 0, mLineMargin, 0);
                break;
            default:
                break;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * 获取主标题TextView
     *
     * @return 主标题TextView
     */
    public TextView getMainText() {
        checkNotNull(mMainText);
        return mMainText;
    }

    /**
     * 获取子标题EditText
     *
     * @return 子标题EditText
     */
    public EditText getSubText() {
        return mSubText;
    }

    public void setBottomLine(@LineStyle int lineStyle) {
        setLineStyle(mBottomLine, lineStyle);
    }

    /**
     * 设置是否可点击
     *
     * @param clickable is clickable
     */
    @Override
    public void setClickable(boolean clickable) {
        // Clickability is set on both this view and the center row, because the item click
        // listener is attached to the center row.
        super.setClickable(clickable);
        mCenterLayout.setClickable(clickable);
    }

    public void setItemClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, so this cannot remove one that is already set. On Android,
        // setOnClickListener also makes the center row clickable again, even after
        // setClickable(false).
        if (onClickListener != null) {
            mCenterLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * 更设置左侧图标
     *
     * @param drawable img
     */
    public void setLeftIcon(@DrawableRes int drawable) {
        checkNotNull(mLeftView);
        mLeftView.setImageResource(drawable);
    }

    public void setLeftVisible(boolean show) {
        checkNotNull(mLeftView);
        mLeftView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置主标题(ResID)
     *
     * @param title text res id
     */
    public void setMainText(@StringRes int title) {
        checkNotNull(mMainText);
        mMainText.setText(title);
    }

    /**
     * 设置主标题
     *
     * @param title text String
     */
    public void setMainText(String title) {
        checkNotNull(mMainText);
        mMainText.setText(title);
    }

    public void setMainTextColor(@ColorInt int color) {
        checkNotNull(mMainText);
        mMainText.setTextColor(color);
    }

    public void setMainTextColor(String color) {
        checkNotNull(mMainText);
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        mMainText.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置右侧图标
     *
     * @param drawable icon img Id
     */
    public void setRightIcon(@DrawableRes int drawable) {
        checkNotNull(mRightView);
        mRightView.setImageResource(drawable);
    }

    public void setRightVisible(boolean show) {
        checkNotNull(mRightView);
        mRightView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置子标题(ResID)
     *
     * @param subTitleHint sub hint
     */
    public void setSubText(@StringRes int subTitleHint) {
        checkNotNull(mSubText);
        mSubText.setText(subTitleHint);
    }

    /**
     * 设置子标题
     *
     * @param subTitleHint sub hint
     */
    public void setSubText(String subTitleHint) {
        checkNotNull(mSubText);
        mSubText.setText(subTitleHint);
    }

    public void setSubTextEnabled(boolean enabled) {
        checkNotNull(mSubText);
        mSubText.setEnabled(enabled);
    }

    /**
     * 设置子标题-输入类型
     *
     * @param type input type
     */
    public void setSubTextInputType(int type) {
        checkNotNull(mSubText);
        mSubText.setInputType(type);
    }

    public void setSubTextMaxLength(int maxLines) {
        checkNotNull(mSubText);
        mSubText.setMaxLines(maxLines);
        // One number caps both the line count and, through a LengthFilter, the character count.
        // With SUB_TEXT_MAX_LENGTH (32), at most 32 characters can be entered. setFilters replaces
        // the whole filter array, so any filters set earlier on this field are dropped.
        mSubText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLines)});
    }

    public void setTopLine(@LineStyle int lineStyle) {
        setLineStyle(mTopLine, lineStyle);
    }

    /**
     * 注解枚举类型，设置分割线的显示位置
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true, value = {LINE_STYLE_FULL, LINE_STYLE_LEFT_MARGIN, LINE_STYLE_RIGHT_MARGIN, LINE_STYLE_GONE})
    public @interface LineStyle {
    }

}
