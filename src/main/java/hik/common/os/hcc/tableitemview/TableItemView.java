/*
 * Builds a plain text list row by inflating a layout of top line, center row and bottom line into
 * itself; the center row holds a left icon, a main title, a sub text and a right icon. The
 * constructors first cache the views and then apply the XML attributes to them. The public setters
 * then change those cached views. setLineStyle turns a LINE_STYLE value into divider visibility
 * and margins. Item clicks are attached to the center row rather than to this outer layout.
 */
package hik.common.os.hcc.tableitemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 列表Item，将左侧图标 + 主标题 + 子标题 + 右侧图标排列
 * <p>
 * 如需要输入列表项，请使用{@link EditableTableItemView}
 * <p>
 * 如需要选择列表项，请使用{@link SelectTableItemView}
 * <p>
 * 如需要特殊需求的列表项，请使用{@link EllipTableItemView}
 */
public class TableItemView extends LinearLayout {
    /**
     * 分割线样式
     */
    public static final int LINE_STYLE_FULL = 0;
    /**
     * setLineStyle switches on these ints, and the tiv_topLine and tiv_bottomLine attributes are
     * read as the same ints. An int outside 0 to 3 shows the line and keeps its margins.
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
    /**
     * Divider inset in pixels, the resource dimension truncated by the cast.
     */
    private int mLineMargin;
    /**
     * Only valid within initAttrs, where it is recycled after the last read.
     */
    private TypedArray customAttrs;


    public TableItemView(Context context) {
        this(context, null);
    }

    /**
     * The order matters: initAttrs fills the views that findView looks up, so swapping the calls
     * would reach null fields.
     */
    public TableItemView(Context context, AttributeSet attrs) {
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
        // Turns a missing view id in the inflated layout into an immediate, clearly worded
        // failure.
        if (view == null) {
            throw new RuntimeException("View is NULL !");
        }
    }

    /**
     * 通过ID遍历各个View
     */
    private void findView() {
        // With this as the root, the layout's children become children of this view and the
        // lookups below find them.
        inflate(getContext(), R.layout.os_hcc_table_item_view_default, this);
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
        // Defaults when an attribute is absent: icons shown, dividers hidden, the arrow as right
        // image and the row clickable. An absent text attribute gives null, shown as empty text.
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
        // Recycle has to follow the last read, because the array is reused by the framework
        // afterwards.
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
        // Views other than the two dividers are ignored.
        if (view != mTopLine && view != mBottomLine) {
            return;
        }

        // The early return skips the margin code, so a hidden line keeps its old margins for when
        // it is shown again.
        if (lineStyle == LINE_STYLE_GONE) {
            view.setVisibility(GONE);
            return;
        }
        view.setVisibility(VISIBLE);
        // Each divider's parent must be a LinearLayout for this cast. With mLineMargin of 20,
        // LINE_STYLE_RIGHT_MARGIN gives margins (0, 0, 20, 0), and LINE_STYLE_FULL clears all
        // four.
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
        // The center row mirrors the flag because it is the view that receives the item click
        // listener.
        mCenterLayout.setClickable(clickable);
    }

    public void setItemClickListener(OnClickListener onClickListener) {
        // Null is ignored, so an existing listener cannot be cleared this way. Android's
        // setOnClickListener also makes the center row clickable, even after setClickable(false).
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
        // GONE rather than INVISIBLE, so a hidden icon takes up no space in the row.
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
