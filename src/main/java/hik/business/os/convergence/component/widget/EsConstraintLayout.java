/*
 * Builds a title bar by inflating a fixed layout into this ConstraintLayout and configuring its
 * left icon, left text, left dot, center text, right text and right icon from XML attributes. Text
 * parts are shown only when their attribute holds text. Icon and dot visibility come from boolean
 * attributes that default to hidden. After construction, callers change the texts, the left icon
 * and the dot through the public setters and fields.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * 统一的标题显示
 */
public class EsConstraintLayout extends ConstraintLayout {

    /**
     * Passed as defStyleAttr, where 0 means no default style attribute is consulted.
     */
    public static final int DEFAULT_FLAG = 0;

    public AppCompatImageView ivLeft;
    public AppCompatTextView tvLeft;

    public View viewLeftDot;

    public AppCompatTextView tvCenter;

    public AppCompatTextView tvRight;

    public EsConstraintLayout(Context context) {
        this(context, null);
    }

    public EsConstraintLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_FLAG);
    }

    public EsConstraintLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        // The fallback text size is 16sp converted to pixels with the app-wide scaled density, not
        // this view's context, and rounded half up; e.g. a scaled density of 3.0 gives 48.5,
        // stored as 48 px.
        super(context, attrs, defStyleAttr);

        //默认16sp对应的像素值
        int defaultSize = (int) (16 * App.instance.getResources().getDisplayMetrics().scaledDensity + 0.5f);

        // Passing this as the root attaches the inflated children directly to this layout, so the
        // returned view is this layout and the findViewById calls search its children.
        View view = inflate(context, R.layout.es_constraint_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EsConstraintLayout);

        ivLeft = view.findViewById(R.id.iv_left);
        boolean ivLeftVisibility = typedArray.getBoolean(R.styleable.EsConstraintLayout_ivLeftVisibility, false);
        ivLeft.setVisibility(ivLeftVisibility ? View.VISIBLE : View.GONE);
        // -1 marks an unset source; a source attribute shows the icon even when ivLeftVisibility
        // is false or absent.
        int ivLeftSrc = typedArray.getResourceId(R.styleable.EsConstraintLayout_ivLeftSrc, -1);
        if (ivLeftSrc != -1) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(ivLeftSrc);
        }

        tvLeft = view.findViewById(R.id.tv_left);
        String tvLeftContent = typedArray.getString(R.styleable.EsConstraintLayout_tvLeftContent);
        tvLeft.setVisibility(TextUtils.isEmpty(tvLeftContent) ? View.GONE : View.VISIBLE);
        tvLeft.setText(tvLeftContent);
        //默认颜色为70%不透明度的黑色
        int tvLeftColor = typedArray.getColor(R.styleable.EsConstraintLayout_tvLeftColor, 0xB3000000);
        tvLeft.setTextColor(tvLeftColor);
        // getDimensionPixelSize already converts the attribute to pixels, so the size is applied
        // as COMPLEX_UNIT_PX to avoid scaling it a second time.
        int tvLeftSize = typedArray.getDimensionPixelSize(R.styleable.EsConstraintLayout_tvLeftSize, defaultSize);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvLeftSize);
        //设置字体
        String tvLeftFontFamily = typedArray.getString(R.styleable.EsConstraintLayout_tvLeftFontFamily);
        // Without a font family attribute the text view keeps its default typeface.
        if (!TextUtils.isEmpty(tvLeftFontFamily)) {
            Typeface typeface = Typeface.create(tvLeftFontFamily, Typeface.NORMAL);
            tvLeft.setTypeface(typeface);
        }
        //dot
        viewLeftDot = view.findViewById(R.id.view_left_dot);
        boolean vleftdotVisibility = typedArray.getBoolean(R.styleable.EsConstraintLayout_vleftdotVisibility, false);
        viewLeftDot.setVisibility(vleftdotVisibility ? View.VISIBLE : View.GONE);

        tvCenter = view.findViewById(R.id.tv_center);
        String tvCenterContent = typedArray.getString(R.styleable.EsConstraintLayout_tvCenterContent);
        tvCenter.setVisibility(TextUtils.isEmpty(tvCenterContent) ? View.GONE : View.VISIBLE);
        tvCenter.setText(tvCenterContent);
        int tvCenterColor = typedArray.getColor(R.styleable.EsConstraintLayout_tvCenterColor, 0xB3000000);
        tvCenter.setTextColor(tvCenterColor);
        int tvCenterSize = typedArray.getDimensionPixelSize(R.styleable.EsConstraintLayout_tvCenterSize, defaultSize);
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvCenterSize);

        // The right text has no color or size attributes, and the right icon is kept only as a
        // local, so it cannot be reached after construction.
        tvRight = view.findViewById(R.id.tv_right);
        String tvRightContent = typedArray.getString(R.styleable.EsConstraintLayout_tvRightContent);
        tvRight.setVisibility(TextUtils.isEmpty(tvRightContent) ? View.GONE : View.VISIBLE);
        tvRight.setText(tvRightContent);
        AppCompatImageView ivRight = view.findViewById(R.id.iv_right);
        boolean ivRightVisibility = typedArray.getBoolean(R.styleable.EsConstraintLayout_ivRightVisibility, false);
        ivRight.setVisibility(ivRightVisibility ? View.VISIBLE : View.GONE);

        // Recycled only after the last attribute read, since the array must not be read once
        // recycled.
        typedArray.recycle();
    }

    public void setLeftDotVisibility(int visibility) {
        viewLeftDot.setVisibility(visibility);
    }

    /**
     * Forces the left text visible, unlike the center and right setters, which only change the
     * text.
     */
    public void setLeftContent(String leftContent) {
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(leftContent);
    }

    /**
     * A center title hidden at inflation because its attribute was empty stays GONE after this
     * call.
     */
    public void setCenterContent(String centerContent) {
        tvCenter.setText(centerContent);
    }

    public void setRightContent(String rightContent) {
        tvRight.setText(rightContent);
    }

    /**
     * Ids of zero or below are ignored, leaving the icon and its visibility unchanged.
     */
    public void setLeftImage(int iamgid) {
        if (iamgid > 0) {
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setImageResource(iamgid);
        }
    }

    public interface OnLeftIconClickListener {
    }

    public void setIvLeftOnClick(final OnLeftIconClickListener listener) {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
