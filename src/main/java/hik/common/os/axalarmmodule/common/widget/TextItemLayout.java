/*
 * A settings row that inflates a title and a content text into itself and fills them from the
 * text_title and text_content XML attributes. The constructor, both setters and getContent all
 * turn null into an empty string, so getContent never returns null.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.common.os.axalarmmodule.common.R;

/**
 * <p>描述：文本item</p>
 */

public class TextItemLayout extends LinearLayout {
    private TextView tvTitle;
    private TextView tvContent;

    public TextItemLayout(Context context) {
        this(context, null);
    }

    public TextItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View currentView = LayoutInflater.from(context).inflate(R.layout.item_setting_text_layout_axalarmmodule_common, this);
        tvTitle = (TextView) currentView.findViewById(R.id.tv_title);
        tvContent = (TextView) currentView.findViewById(R.id.tv_content);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemLayout, defStyleAttr, 0);
        if(typedArray != null){
            String title = typedArray.getString(R.styleable.TextItemLayout_text_title);
            String content = typedArray.getString(R.styleable.TextItemLayout_text_content);
            // Both strings are read before recycle, since the TypedArray cannot be used
            // afterwards.
            typedArray.recycle();

            tvTitle.setText(title == null ? "" : title);
            tvContent.setText(content == null ? "" : content);
        }
    }

    public String getContent(){
        // Returns the displayed text as a plain String, with null treated as empty.
        return tvContent.getText() == null ? "" : tvContent.getText().toString();
    }

    public void setContent(String content) {
        tvContent.setText(content == null ? "" : content);
    }

    public void setTitle(String title) {
        tvTitle.setText(title == null ? "" : title);
    }
}
