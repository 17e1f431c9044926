/*
 * A FrameLayout that swaps its single content child with empty, loading and error screens. After
 * inflation, onFinishInflate keeps only the first child as content, registers it and shows the
 * loading screen. showLayout hides every view in layoutViews and inflates and adds a screen the
 * first time its layout id is requested. It fills the empty and error screens from the attributes
 * read in the constructor, then shows the requested view. The error screen's retry button is wired
 * to retryListener, which is built around this layout.
 */
package com.hikvision.hikconnect.audioprocess.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.hikconnect.audioprocess.R;

import app.clicks.dispatch.SwitchClickListener;
import ezpm.pullrefresh.LoadingRetryClickListener;

import java.util.HashMap;

public class LoadingContentLayout extends FrameLayout {
    /**
     * Every constructor path ends in the three-argument one, which overwrites the three layout ids
     * with attribute values or the default loading_layout_* resources. contentId is set once the
     * content view is registered.
     */
    public int emptyLayoutId = -1;
    public int loadingLayoutId = -1;
    public int errorLayoutId = -1;
    public int contentId = -1;

    public SwitchClickListener callback;
    public final LayoutInflater inflater;
    public final LoadingRetryClickListener retryListener = new LoadingRetryClickListener(this);

    // 资源
    public final int emptyImageRes;
    public final int errorImageRes;
    // 资源文字颜色
    public final int textColor;
    // 资源文字大小
    public final int textSize;
    // Retry 按钮相关
    public final int buttonTextColor;
    public final int buttonTextSize;
    // 提示文字
    public String emptyText;
    public final String errorText;
    public final String retryText;

    // 布局集合
    public final HashMap<Integer, View> layoutViews = new HashMap<>();

    // 构造函数
    public LoadingContentLayout(Context context) {
        this(context, null, R.attr.styleLoadingLayout);
    }

    public LoadingContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.styleLoadingLayout);
    }

    public LoadingContentLayout(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);

        inflater = LayoutInflater.from(context);
        // Values resolve from the XML attributes first, then from the theme style named by
        // defStyle, then from LoadingLayout_Style.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingContentLayout, defStyle, R.style.LoadingLayout_Style);

        emptyImageRes = a.getResourceId(R.styleable.LoadingContentLayout_llEmptyImage, -1);
        emptyText = a.getString(R.styleable.LoadingContentLayout_llEmptyText);
        errorImageRes = a.getResourceId(R.styleable.LoadingContentLayout_llErrorImage, -1);
        errorText = a.getString(R.styleable.LoadingContentLayout_llErrorText);
        retryText = a.getString(R.styleable.LoadingContentLayout_llRetryText);
        textColor = a.getColor(R.styleable.LoadingContentLayout_llTextColor, 0xff4c4c4c);
        // The default text size is 14sp rounded to whole pixels: with scaledDensity 3.0 it is
        // 14*3.0+0.5 = 42.5, which truncates to 42 px.
        textSize = a.getDimensionPixelSize(R.styleable.LoadingContentLayout_llTextSize,
                (int) (14 * getResources().getDisplayMetrics().scaledDensity + 0.5f));
        buttonTextColor = a.getColor(R.styleable.LoadingContentLayout_llButtonTextColor, 0xffff5353);
        buttonTextSize = a.getDimensionPixelSize(R.styleable.LoadingContentLayout_llButtonTextSize,
                (int) (14 * getResources().getDisplayMetrics().scaledDensity + 0.5f));

        emptyLayoutId = a.getResourceId(R.styleable.LoadingContentLayout_llEmptyResId,
                R.layout.loading_layout_empty);
        loadingLayoutId = a.getResourceId(R.styleable.LoadingContentLayout_llLoadingResId,
                R.layout.loading_layout_loading);
        errorLayoutId = a.getResourceId(R.styleable.LoadingContentLayout_llErrorResId,
                R.layout.loading_layout_error);
        // The TypedArray must be recycled once all values are read, and it is not used again.
        a.recycle();
    }

    /**
     * Stores the view under its own id, so showLayout(contentId) finds it in the map and only
     * toggles its visibility instead of inflating anything.
     */
    private void setContentView(View contentView) {
        contentId = contentView.getId();
        layoutViews.put(contentId, contentView);
    }


    /**
     * Callers pass emptyLayoutId, loadingLayoutId, errorLayoutId or contentId. Every registered
     * view is set GONE first, so the requested one is the only registered view left visible. Empty
     * and error screens are filled only when first inflated, so a later change to emptyText does
     * not reach a screen that is already built.
     */
    public final void showLayout(int layoutId) {
        // 改变显示
        for (View view : layoutViews.values()) {
            view.setVisibility(GONE);
        }
        View layout;
        if (layoutViews.containsKey(layoutId)) {
            layout = layoutViews.get(layoutId);
        } else {
            // Inflating with this as parent but attachToRoot false gives the view FrameLayout
            // layout params. It is added GONE and cached so the next call reuses it, and the final
            // setVisibility covers both the new and the cached path.
            layout = inflater.inflate(layoutId, this, false);
            layout.setVisibility(GONE);
            addView(layout);
            layoutViews.put(layoutId, layout);

            // 增加更新显示
            if (layoutId == emptyLayoutId) {
                ImageView imageView = (ImageView) layout.findViewById(R.id.empty_image);
                if (imageView != null) {
                    // Resource ids are positive, so the -1 default from getResourceId means no
                    // image was configured and the image view is hidden.
                    if (emptyImageRes > 0) {
                        imageView.setVisibility(VISIBLE);
                        imageView.setImageResource(emptyImageRes);
                    } else {
                        imageView.setImageDrawable(null);
                        imageView.setVisibility(GONE);
                    }
                }
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                if (textView != null) {
                    textView.setText(emptyText);
                    textView.setTextColor(textColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            } else if (layoutId == errorLayoutId) {
                ImageView imageView = (ImageView) layout.findViewById(R.id.error_image);
                if (imageView != null) {
                    if (errorImageRes > 0) {
                        imageView.setVisibility(VISIBLE);
                        imageView.setImageResource(errorImageRes);
                    } else {
                        imageView.setImageDrawable(null);
                        imageView.setVisibility(GONE);
                    }
                }
                TextView textView = (TextView) layout.findViewById(R.id.error_text);
                if (textView != null) {
                    textView.setText(errorText);
                    textView.setTextColor(textColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                TextView renewButton = (TextView) layout.findViewById(R.id.retry_button);
                if (renewButton != null) {
                    renewButton.setText(retryText);
                    renewButton.setTextColor(buttonTextColor);
                    renewButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                    // Every error screen's retry button shares the single retryListener created
                    // with this layout.
                    renewButton.setOnClickListener(retryListener);
                }
            }
        }
        layout.setVisibility(VISIBLE);
    }

    /*
     * Overrides
     */


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // In case we have zero children, we have nothing to do here
        if (getChildCount() == 0) {
            return;
        }

        // If there is more than one child view, we remove all but the first.
        // This view will stay in this hierarchy, all other views will be used
        // when inflating empty, loading and error layouts
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
        }

        // The remaining first child becomes the content view, and the loading screen is shown at
        // once, hiding the content until a caller switches to contentId.
        setContentView(getChildAt(0));
        showLayout(loadingLayoutId);
    }

}
