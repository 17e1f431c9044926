/*
 * Builds a settings row with a title above an editable field. It inflates its layout into itself
 * and applies the title, text and hint from the EditTextItemLayout XML attributes. After that,
 * callers read and change the field through the setters and getEditContent.
 */
package com.hikvision.hikconnect.axiom2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hikvision.hikconnect.axiom2.R;

public class EditTextItemLayout extends LinearLayout {

    public final TextView titleView;
    public final EditText editText;

    public EditTextItemLayout(Context context) {
        this(context, null);
    }

    public EditTextItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View view = layoutInflater.inflate(R.layout.item_edit_text_layout_axiom2_component, this);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        editText = (EditText) view.findViewById(R.id.edit_text);

        // Unlike the other row layouts, this one reads the TypedArray without a null check.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextItemLayout, defStyleAttr, 0);
        String titleString = typedArray.getString(R.styleable.EditTextItemLayout_edit_title);
        String contentString = typedArray.getString(R.styleable.EditTextItemLayout_edit_text);
        String textHint = typedArray.getString(R.styleable.EditTextItemLayout_edit_hint);

        titleView.setText(titleString);
        editText.setText(contentString);
        editText.setHint(textHint);
        // Recycled only after all three values have been applied.
        typedArray.recycle();

    }

    public void setEditContent(String content) {
        editText.setText(content);
    }

    /**
     * Takes a string resource id instead of literal text.
     */
    public void setEditContent(int resId) {
        editText.setText(resId);
    }

    /**
     * Returns the field's current text as a plain String.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }
    /**
     * Takes InputType flags and passes them straight to the field, for example to switch it to
     * number or password input.
     */
    public void setInputType(int type) {
        editText.setInputType(type);
    }
}
