/*
 * A horizontal, centred LinearLayout that shows a delete icon followed by a single-line hint, both
 * built from styled attributes. Selecting the view swaps the hint for the confirmation hint, and
 * deselecting it restores the normal hint.
 */
package hik.common.os.playwindowgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class OSWindowDeleteView extends LinearLayout {
    //DeleteIcon
    private Drawable mDrawable;
    //删除提示文字
    private String mDeleteHint;
    //删除确认提示
    private String mDeleteConfirmHint;
    //提示文字颜色
    private int mHintTextColor;
    //提示文字大小
    private int mHintTextSize;
    //删除ImageView
    private ImageView mDeleteIv;
    //删除提示Tv
    private TextView mDeleteTv;

    public OSWindowDeleteView(Context context) {
        this(context, null);
    }

    public OSWindowDeleteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OSWindowDeleteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initView, because initView copies the fields into the
        // child views. Without attrs, the icon and texts stay null and the colour and size stay 0.
        initAttr(attrs);
        initView();
    }
    /**
     * 获取自定义属性
     *
     * @param attrs 属性集
     */
    private void initAttr(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        //获取自定义属性值
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OSWindowDeleteView);
        //根据索引获取属性值
        mDrawable = typedArray.getDrawable(R.styleable.OSWindowDeleteView_deleteIcon);
        mDeleteHint = typedArray.getString(R.styleable.OSWindowDeleteView_deleteHint);
        mDeleteConfirmHint = typedArray.getString(R.styleable.OSWindowDeleteView_deleteConfirmHint);
        mHintTextColor = typedArray.getColor(R.styleable.OSWindowDeleteView_hintTextColor, Color.WHITE);
        // Size in pixels, defaulting to 0 when the attribute is absent.
        mHintTextSize = typedArray.getDimensionPixelSize(R.styleable.OSWindowDeleteView_hintTextSize, 0);

        //回收typedArray
        typedArray.recycle();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        mDeleteIv = new ImageView(getContext());
        // Added first, so the icon sits to the left of the text.
        addView(mDeleteIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mDeleteIv.setImageDrawable(mDrawable);

        mDeleteTv = new TextView(getContext());
        //设置文本在一行显示  超出部分省略
        mDeleteTv.setSingleLine();
        mDeleteTv.setEllipsize(TextUtils.TruncateAt.END);
        //设置文本居中
        mDeleteTv.setGravity(Gravity.CENTER);
        mDeleteTv.setTextColor(mHintTextColor);
        // Uses a pixel unit, because getDimensionPixelSize already converted the value.
        mDeleteTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHintTextSize);
        mDeleteTv.setText(mDeleteHint);
        addView(mDeleteTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
    /**
     * 设置是否选中
     *
     * @param selected 是否选中
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Only the text changes; the icon stays the same in both states.
        mDeleteTv.setText(selected ? mDeleteConfirmHint : mDeleteHint);
    }
}
