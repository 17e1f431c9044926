/*
 * Builds a settings row with a title and a read-only content text. It inflates its layout into
 * itself and applies the TextItemLayout XML attributes. Setters and getters convert null to an
 * empty string.
 */
package com.hikvision.hikconnect.axiom2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hikvision.hikconnect.axiom2.R;

public class TextItemLayout extends LinearLayout {
    public final TextView titleView, contentView;
    public TextItemLayout(Context context) {
        this(context, null);
    }

    public TextItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_setting_text_layout_axiom2_component, this);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemLayout, defStyleAttr, 0);
        if (typedArray != null) {
            String titleString = typedArray.getString(R.styleable.TextItemLayout_text_title);
            String contentString = typedArray.getString(R.styleable.TextItemLayout_text_content);

            typedArray.recycle();
            // Missing attributes become empty strings rather than null.
            titleView.setText(titleString != null ? titleString : "");
            contentView.setText(contentString != null ? contentString : "");
        }
    }

    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }
        titleView.setText(title);
    }

    public void setContent(String content) {
        if (content == null) {
            content = "";
        }
        contentView.setText(content);
    }

    /**
     * Returns an empty string if the view holds no text.
     */
    public String getContent() {
        if (contentView.getText() == null) {
            return "";
        } else {
            return contentView.getText().toString();
        }
    }
}
