/*
 * A placeholder view for empty states that inflates its own layout and exposes an image, a title,
 * a description and a clickable action text. XML attributes set the image and texts at
 * construction, and a child is made visible only when its attribute is present. The setters change
 * texts, visibility and the click listener later.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import hik.business.os.convergence.R;

/**
 * 状态布局
 *
 */

public class EmptyDataConstraintLayout extends ConstraintLayout {

    /**
     * These children come from the inflated layout, so they exist only if it defines these ids.
     * The setters that null-check guard against a missing view.
     */
    public final AppCompatImageView ivEmptyBg;
    public final AppCompatTextView tvEmptyContent;
    public final AppCompatTextView tvEmptyContentDes;
    public final AppCompatTextView tvEmptyClick;

    public EmptyDataConstraintLayout(Context context) {
        this(context, null);
    }

    /**
     * Changes only the text, not the visibility. setTvEmptyContentDes, by contrast, also makes the
     * description visible.
     */
    public void setEmptyContent(String content) {
        tvEmptyContent.setText(content);
    }

    public void setEmptyContentDes(String content) {
        tvEmptyContentDes.setText(content);
    }

    /**
     * Shows or hides the action text; GONE also removes it from the constraint layout's
     * measurement.
     */
    public void setmIvEmptyClickIsVisible(boolean show) {
        if (tvEmptyClick != null) {
            tvEmptyClick.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Registering a listener always makes the action visible, even when the listener is null.
     */
    public void setTvEmptyClick(OnClickListener l) {
        if (tvEmptyClick != null) {
            tvEmptyClick.setVisibility(VISIBLE);
            tvEmptyClick.setOnClickListener(l);
        }

    }

    public void setTvEmptyContentDes(String str) {
        if (tvEmptyContentDes != null) {
            tvEmptyContentDes.setVisibility(VISIBLE);
            tvEmptyContentDes.setText(str);
        }
    }

    public void setTvEmptyContentDesGravity(int direction) {
        if (tvEmptyContentDes != null) {
            tvEmptyContentDes.setGravity(direction);
        }
    }


    public EmptyDataConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyDataConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated children to this layout and returns this
        // layout itself, so the lookups below search its children.
        View rootView = View.inflate(context, R.layout.empty_data_constraint_layout, this);

        // Must be recycled after the last attribute read, which happens at the end of this
        // constructor.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyDataConstraintLayout);


        ivEmptyBg = rootView.findViewById(R.id.iv_empty_bg);
        // -1 marks a missing image attribute, in which case the image's visibility is left
        // unchanged.
        int ivImageSrc = ta.getResourceId(R.styleable.EmptyDataConstraintLayout_ivImageSrc, -1);
        if (ivImageSrc != -1) {
            ivEmptyBg.setVisibility(View.VISIBLE);
            ivEmptyBg.setImageResource(ivImageSrc);
        }

        tvEmptyContent = rootView.findViewById(R.id.tv_empty_content);

        String mTvEmptyContent = ta.getString(R.styleable.EmptyDataConstraintLayout_tvEmptyContent);
        if (!TextUtils.isEmpty(mTvEmptyContent)) {
            tvEmptyContent.setVisibility(VISIBLE);
        }
        // setText runs even when the attribute is null, which leaves the title empty. Only the
        // visibility depends on the text being non-empty.
        tvEmptyContent.setText(mTvEmptyContent);

        tvEmptyContentDes = rootView.findViewById(R.id.tv_empty_content_des);
        String mTvEmptyContentDes = ta.getString(R.styleable.EmptyDataConstraintLayout_tvEmptyContentDes);
        if (!TextUtils.isEmpty(mTvEmptyContentDes)) {
            tvEmptyContentDes.setVisibility(VISIBLE);
        }
        tvEmptyContentDes.setText(mTvEmptyContentDes);

        tvEmptyClick = rootView.findViewById(R.id.tv_empty_click);

        ta.recycle();
    }

}
