/*
 * A form row that pairs a title label with an edit field, inflated into this LinearLayout. The
 * three-argument constructor fills the title, the starting text and the hint from XML attributes.
 * Afterwards the getters and setters read or replace the field's text, its input type and the
 * title.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.common.os.axalarmmodule.common.R;

public class EditTextItemLayout extends LinearLayout {


    private EditText editText;
    private TextView textView;

    public EditTextItemLayout(Context context) {
        this(context, null);
    }

    public EditTextItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public EditTextItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With this view as root, the children are attached here and the call returns this view.
        View view = layoutInflater.inflate(R.layout.item_edit_text_layout_axalarmmodule_common, this);

        textView = (TextView) view.findViewById(R.id.tv_title);
        editText = (EditText) view.findViewById(R.id.edit_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextItemLayout, defStyleAttr, 0);

        // An unset attribute gives null, which leaves the title or text empty and shows no hint.
        String title = typedArray.getString(R.styleable.EditTextItemLayout_edit_title);
        String text = typedArray.getString(R.styleable.EditTextItemLayout_edit_text);
        String hint = typedArray.getString(R.styleable.EditTextItemLayout_edit_hint);

        textView.setText(title);
        editText.setText(text);
        editText.setHint(hint);

        typedArray.recycle();

    }

    /**
     * Returns the field's current text, including anything the user has typed.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public void setEditContent(int stringId) {
        editText.setText(stringId);
    }

    public void setEditContent(String text) {
        editText.setText(text);
    }

    /**
     * Takes InputType flags, which replace the field's current input type.
     */
    public void setInputType(int type) {
        editText.setInputType(type);

    }

    public void setTitle(String title) {
        textView.setText(title);
    }

    public void setTitle(int stringResource) {
        textView.setText(stringResource);
    }


}
