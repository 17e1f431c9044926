/*
 * Builds a list row by inflating a layout of top line, center row and bottom line into itself; the
 * center row holds a left icon, a main title, a sub text, a right image and a checkbox. The
 * constructors look up all views and then apply the XML attributes. The public setters then adjust
 * those cached views. Checked state is not handled here: callers read and change it through
 * getRightCheckBox. setLineStyle maps LINE_STYLE values to divider visibility and margins.
 * setItemClickListener keeps the center row's clickable flag across listener changes.
 */
package hik.common.os.hcc.tableitemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 样式：左侧图标 + 主标题 + 子标题 + 右侧选择按钮。
 * <p>
 * 如需要文字列表项，请使用{@link TableItemView}
 * <p>
 * 如需要输入列表项，请使用{@link EditableTableItemView}
 * <p>
 * 如需要特殊需求的列表项，请使用{@link EllipTableItemView}
 */
public class SelectTableItemView extends LinearLayout {

    /**
     * 分割线样式
     */
    public static final int LINE_STYLE_FULL = 0;
    /**
     * These ints are what setLineStyle switches on and what the tiv_topLine and tiv_bottomLine
     * attributes supply. Values other than 0 to 3 show the line with unchanged margins.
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
    private TextView mSubText;
    private CheckBox mRightCheckBox;
    /**
     * Pixel inset read once from the dimension resource and truncated to int; used by the left and
     * right margin styles.
     */
    private int mLineMargin;
    /**
     * Usable only inside initAttrs, which recycles it.
     */
    private TypedArray customAttrs;


    public SelectTableItemView(Context context) {
        this(context, null);
    }

    /**
     * findView must come first, because initAttrs writes into the views it looks up.
     */
    public SelectTableItemView(Context context, AttributeSet attrs) {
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
        // A layout missing an expected id is reported here at once.
        if (view == null) {
            throw new RuntimeException("View is NULL !");
        }
    }

    /**
     * 通过ID遍历各个View
     */
    private void findView() {
        // Using this as the root attaches the inflated children here, so the lookups below resolve
        // against this view.
        inflate(getContext(), R.layout.os_hcc_table_item_view_select_view, this);
        mTopLine = findViewById(R.id.table_item_top_line);
        mBottomLine = findViewById(R.id.table_item_bottom_line);
        mCenterLayout = findViewById(R.id.table_item_content);
        mLeftView = findViewById(R.id.table_item_left_image);
        mRightView = findViewById(R.id.table_item_right_image);
        mMainText = findViewById(R.id.table_item_main_text);
        mSubText = findViewById(R.id.table_item_sub_text);
        // 此处右侧为多选框
        mRightCheckBox = findViewById(R.id.select_table_item_right_image);
        mLineMargin = (int) getResources().getDimension(R.dimen.os_hcc_table_item_line_margin);
    }

    /**
     * 读取自定义属性
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Unset attributes give visible icons, hidden dividers, the arrow image on the right and a
        // clickable row. Missing text attributes give null, shown as empty.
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
        // All reads must come before this, since the recycled TypedArray is no longer ours.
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
        // Only the two divider lines are styled; any other view is left alone.
        if (view != mTopLine && view != mBottomLine) {
            return;
        }
        // Returning early keeps earlier margins, which reappear when the line is shown again.
        if (lineStyle == LINE_STYLE_GONE) {
            view.setVisibility(GONE);
            return;
        }
        view.setVisibility(VISIBLE);
        // The cast needs each divider's parent to be a LinearLayout. With mLineMargin of 16,
        // LINE_STYLE_LEFT_MARGIN yields margins (16, 0, 0, 0).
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
     * 右边选择框CheckBox
     *
     * @return CheckBox
     */
    public CheckBox getRightCheckBox() {
        // This class never reads or sets the checkbox state, so callers use this view directly for
        // checking and listening.
        return mRightCheckBox;
    }

    /**
     * 获取子标题TextView
     *
     * @return 子标题TextView
     */
    public TextView getSubText() {
        checkNotNull(mSubText);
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
        super.setClickable(clickable);
        // The center row carries the item click listener, so it gets the same flag.
        mCenterLayout.setClickable(clickable);
    }

    public void setItemClickListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            // On Android, setOnClickListener makes the row clickable, so the flag is saved first
            // and restored after. Example: after setClickable(false), this reads false, the
            // listener makes the row clickable, and the restore sets it back to false, so clicks
            // stay off. A null listener changes nothing.
            boolean clickable = mCenterLayout.isClickable();
            mCenterLayout.setOnClickListener(onClickListener);
            mCenterLayout.setClickable(clickable);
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

    /**
     * 设置右侧图标
     *
     * @param drawable icon img Id
     */
    public void setRightIcon(@DrawableRes int drawable) {
        checkNotNull(mRightView);
        mRightView.setImageResource(drawable);
    }

    /**
     * 设置右侧图标是否显示
     *
     * @param show 是否显示
     */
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
     * @param subTitle sub hint
     */
    public void setSubText(String subTitle) {
        checkNotNull(mSubText);
        mSubText.setText(subTitle);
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
