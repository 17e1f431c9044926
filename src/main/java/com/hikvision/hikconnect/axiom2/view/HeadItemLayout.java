/*
 * Builds a header row showing an icon, a name with an edit mark drawn at its end, and a serial
 * line. The constructor inflates its layout, applies the HeadItemLayout XML attributes and
 * attaches an ActionClickListener holding this layout to the name view. The name setters and
 * getters convert null to an empty string.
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

import app.media.loader.ActionClickListener;
import ezpm.itemview.EditClickListener;

public class HeadItemLayout extends LinearLayout {
    /** Told when the name (with its edit mark) is tapped; null until set. */
    public EditClickListener editClickListener;

    public static final int DEFAULT_VALUE = 0;
    public final ImageView imageView;
    public final TextView nameView, serialView;

    public HeadItemLayout(Context context) {
        this(context, null);
    }

    public HeadItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_setting_head_axiom2_component, this);
        imageView = view.findViewById(R.id.iv_icon);
        nameView = view.findViewById(R.id.tv_name);
        serialView = view.findViewById(R.id.tv_serial);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadItemLayout, defStyleAttr, 0);
        if (typedArray != null) {
            String name = typedArray.getString(R.styleable.HeadItemLayout_head_name);
            String serial = typedArray.getString(R.styleable.HeadItemLayout_head_serial);
            Drawable icon = typedArray.getDrawable(R.styleable.HeadItemLayout_head_icon_background);
            // The edit drawable is placed at the end of the name text, so tapping the name also
            // covers tapping the mark.
            Drawable edit = typedArray.getDrawable(R.styleable.HeadItemLayout_head_edit_background);
            typedArray.recycle();
            // Null attribute values become empty strings, so getName and getSerial return text
            // rather than null.
            if (name == null) {
                name = "";
            }
            nameView.setText(name);
            if (serial == null) {
                serial = "";
            }
            serialView.setText(serial);
            imageView.setImageDrawable(icon);
            nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, edit, null);
        }

        // The click handler is attached outside the attribute block, so the name is clickable even
        // when no attributes are given.
        nameView.setOnClickListener(new ActionClickListener(this, 20));
    }

    public void setName(String name) {
        if (name == null) {
            name = "";
        }
        nameView.setText(name);
    }

    public String getName() {
        if (nameView.getText() == null) {
            return "";
        } else {
            return nameView.getText().toString();
        }
    }

    public void setSerial(String serial) {
        if (serial == null) {
            serial = "";
        }
        serialView.setText(serial);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setSerialVisible(int visibility) {
        serialView.setVisibility(visibility);
    }

    public String getSerial() {
        if (serialView.getText() == null) {
            return "";
        } else {
            return serialView.getText().toString();
        }
    }

    public void setDeviceImage(int image) {
        imageView.setImageResource(image);
    }

    /**
     * Takes a drawable resource id for the end of the name. A value of 0 removes the mark.
     */
    public void setEditImage(int image) {
        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,image,0);
    }

    public void setOnEditClickListener(EditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }
}
