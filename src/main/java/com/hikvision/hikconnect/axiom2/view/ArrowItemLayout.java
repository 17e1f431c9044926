/*
 * Builds a settings row with a title (optionally with a start icon), a content text with a hint,
 * and a trailing arrow. The constructors chain to the three-argument one. It inflates the row
 * layout into itself and applies the ArrowItemLayout XML attributes once. After that, the setters
 * and getters change or read the child views directly.
 */
package com.hikvision.hikconnect.axiom2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hikvision.hikconnect.axiom2.R;

public class ArrowItemLayout extends LinearLayout {

    public final TextView titleTextView, contentView;
    public final ImageView imageArrow;

    public ArrowItemLayout(Context context) {
        this(context, null);
    }

    public ArrowItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_setting_arrow_layout_axiom2_component, this);
        titleTextView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        imageArrow = view.findViewById(R.id.iv_arrow);
        // defStyleAttr is passed on, so a theme style can supply defaults for these attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowItemLayout, defStyleAttr, 0);
        if (typedArray != null) {
            String titleString = typedArray.getString(R.styleable.ArrowItemLayout_arrow_title);
            String contentString = typedArray.getString(R.styleable.ArrowItemLayout_arrow_content);
            String contentHint = typedArray.getString(R.styleable.ArrowItemLayout_arrow_content_hint);
            // A missing attribute reads as View.VISIBLE, which is 0, so the arrow falls into the
            // visible branch below.
            int arrowVisibility = typedArray.getInt(R.styleable.ArrowItemLayout_arrow_visibility, View.VISIBLE);
            Drawable imageDrawable = typedArray.getDrawable(R.styleable.ArrowItemLayout_arrow_image);
            // The array is recycled only after every value has been read, since it must not be
            // used afterwards.
            typedArray.recycle();
            titleTextView.setText(titleString);
            contentView.setText(contentString);
            contentView.setHint(contentHint);
            // A null drawable leaves the title with no start icon.
            titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(imageDrawable, null, null, null);
            // attribute values: 0 visible, 1 invisible, 2 gone
            if (arrowVisibility == 0) {
                imageArrow.setVisibility(View.VISIBLE);
            } else if (arrowVisibility == 1) {
                imageArrow.setVisibility(View.INVISIBLE);
            } else if (arrowVisibility == 2) {
                imageArrow.setVisibility(View.GONE);
            }
        }
    }


    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }
        titleTextView.setText(title);
    }

    public String getTitle() {
        return titleTextView.getText().toString();
    }

    /**
     * Unlike the XML attribute, this method takes View.VISIBLE, INVISIBLE or GONE directly.
     */
    public void setArrowVisibility(int visibility) {
        imageArrow.setVisibility(visibility);
    }

    public void setContent(String content) {
        if (content == null) {
            content = "";
        }
        contentView.setText(content);
    }


    /**
     * Returns an empty string rather than null when the view has no text.
     */
    public String getContent() {
        if (contentView.getText() == null) {
            return "";
        } else {
            return contentView.getText().toString();
        }

    }

    /**
     * Takes a drawable resource id. A value of 0 removes the start icon.
     */
    public void setDrawableStart(int drawableStart) {
        titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, 0, 0, 0);
    }

}
