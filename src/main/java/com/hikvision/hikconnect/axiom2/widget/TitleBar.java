/*
 * Lays out a title bar as a FrameLayout that inflates a fixed layout with a left strip, a right
 * strip and a title area holding main and subtitle text. addView redirects children whose align is
 * left or right into those strips; all other children stay in the frame. Buttons added in code are
 * inserted first in their strip. Each layout pass resizes the title area to leave, on both sides,
 * the width of the wider strip. The back icon depends on the app type that Axiom2Service reports.
 */
package com.hikvision.hikconnect.axiom2.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;

import app.clicks.dispatch.SwitchClickListener;
import ezpm.service.ServiceLocator;

public class TitleBar extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    // 标题颜色
    public int textColor = DEFAULT_VALUE;
    // 按钮标题颜色
    public final ColorStateList textButtonColor;
    // 返回按钮图标
    public Drawable backDrawable;
    // 标题栏整体布局
    public final ViewGroup titleLayout;
    // 用于设置onClick响应的布局
    public final ViewGroup titleTextLayout;
    // 主标题内容
    public final TextView titleText;
    // 副标题内容
    public final TextView subTitleText;
    // 左边布局
    public final LinearLayout leftLayout;
    // 右边布局
    public final LinearLayout rightLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // App type 1 picks the title_back icon below; any other value picks
        // title_back_hpp_selector.
        int type = ServiceLocator.getService(Axiom2Service.class).getAppType();

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.TitleBar, defStyleAttr, R.style.TitleBar_Light);

        // 初始化标题颜色
        textColor = ta.getColor(R.styleable.TitleBar_textColor, DEFAULT_VALUE);

        textButtonColor = ta.getColorStateList(R.styleable.TitleBar_textButtonColor);
        // 初始化背景样式
        Drawable background = ta.getDrawable(R.styleable.TitleBar_titleBackground);
        // 初始化返回按钮图标
        if (type == 1) {
            backDrawable = ContextCompat.getDrawable(context, R.drawable.title_back);
        } else {
            backDrawable = ContextCompat.getDrawable(context, R.drawable.title_back_hpp_selector);
        }

        String title = ta.getString(R.styleable.TitleBar_titleText);
        ta.recycle();
        // Inflating with this as root attaches the layout through the overridden addView; that
        // call must take the default branch, because leftLayout and rightLayout are only assigned
        // afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_axiom2_component, this);
        titleLayout = (ViewGroup) findViewById(R.id.title_layout);
        titleLayout.setBackgroundDrawable(background);
        titleTextLayout = (ViewGroup) findViewById(R.id.title_text_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        subTitleText = (TextView) findViewById(R.id.sub_title_text);
        titleText.setTextColor(textColor);
        subTitleText.setTextColor(textColor);

        leftLayout = (LinearLayout) findViewById(R.id.title_left);
        rightLayout = (LinearLayout) findViewById(R.id.title_right);


        // Unlike setTitleText, this leaves the title area's visibility alone, so a missing title
        // leaves the area visible but empty.
        titleText.setText(title);
    }

    /**
     * The button takes backDrawable as it is at call time, so setBackButton must come first to
     * change the icon. Index 0 puts it before the existing left children, and each call adds
     * another button with the same id.
     */
    public final Button addBackButton(OnClickListener listener) {
        Button backBtn = new Button(getContext());
        backBtn.setId(R.id.title_bar_back_finish);
        backBtn.setBackgroundDrawable(backDrawable);
        backBtn.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        leftLayout.addView(backBtn, 0, params);
        return backBtn;
    }

    /**
     * Only affects later addBackButton calls; a back button that was already added keeps its old
     * background.
     */
    public void setBackButton(int backResId) {
        backDrawable = getResources().getDrawable(backResId);
    }

    public final void addDefaultBackButton() {
        addBackButton(new SwitchClickListener(this, 24));
    }

    /**
     * Inserted at index 0, so the newest button sits leftmost in the right strip; every button
     * added here shares the title_bar_right_save id.
     */
    public final Button addRightButton(int imgRes, OnClickListener listener) {
        Drawable d = this.getResources().getDrawable(imgRes);
        Button saveBtn = new Button(getContext());
        saveBtn.setId(R.id.title_bar_right_save);
        saveBtn.setBackgroundDrawable(d);
        saveBtn.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params.rightMargin = 0;
        rightLayout.addView(saveBtn, 0, params);
        return saveBtn;
    }

    public void setTextColor(int color) {
        textColor = color;
        titleText.setTextColor(textColor);
        subTitleText.setTextColor(textColor);
    }

    public final TextView setTitleText(CharSequence title) {
        titleText.setText(title);
        // An empty or null title hides the whole title area with GONE, so it takes no space; a
        // non-empty title shows the area again.
        titleTextLayout.setVisibility(!TextUtils.isEmpty(title) ? VISIBLE : GONE);
        return titleText;
    }

    public final void setTitleRes(int titleRes) {
        setTitleText(getContext().getText(titleRes));
    }

    /**
     * Colours the inner title layout rather than the frame, replacing the background drawable
     * taken from the attributes.
     */
    @Override
    public void setBackgroundColor(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setOnTitleClickListener(OnClickListener unfoldLsn) {
        titleTextLayout.setOnClickListener(unfoldLsn);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a 1080 px frame with a 150 px left strip and a 200 px right strip gives lrWidth
        // 200 and a 680 px title area, so both sides keep equal space whatever the narrower strip
        // holds.
        int leftWidth = leftLayout.getWidth();
        int rightWidth = rightLayout.getWidth();
        int lrWidth = leftWidth <= rightWidth ? rightWidth : leftWidth;
        int width = getWidth() - lrWidth * 2;
        ViewGroup.LayoutParams params = titleTextLayout.getLayoutParams();
        // setLayoutParams requests another layout, so the params are reassigned only when the
        // width actually changes; otherwise every pass would start the next one.
        if (params.width != width) {
            params.width = width;
            titleTextLayout.setLayoutParams(params);
        }

    }

    /**
     * The size-only LayoutParams constructor leaves align at Java's default 0, which equals
     * ALIGN_LEFT, so align is reset here to keep these children in the frame.
     */
    @Override
    public final FrameLayout.LayoutParams generateDefaultLayoutParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        lp.align = LayoutParams.ALIGN_DEFAULT;
        return lp;
    }

    /**
     * Converted params also start with align 0, so they are reset to ALIGN_DEFAULT for the same
     * reason.
     */
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        LayoutParams newlp = new LayoutParams(lp);
        newlp.align = LayoutParams.ALIGN_DEFAULT;
        return newlp;
    }

    @Override
    public final FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The cast needs TitleBar.LayoutParams; XML inflation supplies them through
        // generateLayoutParams(AttributeSet), and addView without params through
        // generateDefaultLayoutParams.
        LayoutParams lp = (LayoutParams) params;
        int align = lp.align;
        switch (align) {
            case LayoutParams.ALIGN_LEFT:
                // Left and right children are appended at the end of their strip, and index is
                // ignored; the LinearLayout params copy width, height and margins from lp.
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(lp);
                leftLayout.addView(child, leftParams);
                break;
            case LayoutParams.ALIGN_RIGHT:
                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(lp);
                rightLayout.addView(child, rightParams);
                break;
            default:
                super.addView(child, index, params);
                break;
        }

    }

    /**
     * align chooses where addView puts the child: -1 keeps it in the frame, 0 puts it in the left
     * strip, 1 in the right strip.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int ALIGN_DEFAULT = -1;
        /** 布局属于左边 */
        public static final int ALIGN_LEFT = 0;
        /** 组件属于右边 */
        public static final int ALIGN_RIGHT = 1;
        public int align;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            this.align = ALIGN_DEFAULT;
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.TitleBar_Layout);
            // Read from the child's layout_align attribute; a child without it stays in the frame.
            this.align = a.getInt(R.styleable.TitleBar_Layout_layout_align, ALIGN_DEFAULT);

            a.recycle();
        }

        /**
         * This constructor and the copy constructor below leave align at 0, meaning ALIGN_LEFT,
         * unless the caller sets it.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

}
