/*
 * A settings row that inflates a title, a content text and an arrow icon into this LinearLayout
 * and fills them from XML attributes when it is built. Afterwards callers can read and replace the
 * title and content, show or hide the arrow, swap the start icon, mask the content as a password
 * and grey the title when disabled. The shorter constructors chain to the three-argument one,
 * which looks up the child views once, so every public method depends on that inflation having
 * run.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.common.os.axalarmmodule.common.R;

/**
 * description : 含箭头的 dataItem Layout
 */
public class ArrowItemLayout extends LinearLayout {
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivArrow;

    public ArrowItemLayout(Context context) {
        this(context, null);
    }

    public ArrowItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a non-null root, the inflater attaches the layout's children to this row and
        // returns this same view, so the lookups below search this row's own children.
        View view = layoutInflater.inflate(R.layout.item_setting_arrow_layout_axalarmmodule_common, this);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        ivArrow = view.findViewById(R.id.iv_arrow);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowItemLayout, defStyleAttr, 0);

        if (typedArray != null) {
            String title = typedArray.getString(R.styleable.ArrowItemLayout_arrow_title);
            String content = typedArray.getString(R.styleable.ArrowItemLayout_arrow_content);
            String contentHint = typedArray.getString(R.styleable.ArrowItemLayout_arrow_content_hint);
            // The arrow attribute is read as an int: 0, which is also the default when it is
            // unset, shows the arrow; 1 hides it but keeps its space; 2 removes it. Any other
            // value leaves whatever visibility the inflated layout gave it.
            int visible = typedArray.getInt(R.styleable.ArrowItemLayout_arrow_visibility, 0);
            Drawable image = typedArray.getDrawable(R.styleable.ArrowItemLayout_arrow_image);
            // All values are copied out before recycle, because a TypedArray must not be read
            // after it has gone back to the pool.
            typedArray.recycle();

            tvTitle.setText(title);
            tvContent.setText(content);
            tvContent.setHint(contentHint);
            // The optional drawable goes on the start side of the title; a null drawable clears
            // any icon already there.
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(image, null, null, null);
            if (visible == 0) {
                ivArrow.setVisibility(VISIBLE);
            } else if (visible == 1) {
                ivArrow.setVisibility(INVISIBLE);
            } else if (visible == 2) {
                ivArrow.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns an empty string rather than null when the content has no text.
     */
    public String getContent() {
        if (tvContent.getText() == null) {
            return "";
        } else {
            return tvContent.getText().toString();
        }
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE directly, not the 0/1/2 codes used by the XML
     * attribute.
     */
    public void setArrowVisibility(int visibility) {
        ivArrow.setVisibility(visibility);
    }

    public void setContent(String content) {
        if (content == null) {
            tvContent.setText("");
        } else {
            tvContent.setText(content);
        }
    }

    /**
     * The zeros clear the other three sides; passing 0 as resId removes the start icon as well.
     */
    public void setDrawableStart(int resId) {
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Clickability follows the enabled state, so a disabled row stops taking clicks. Only the
        // title colour switches between black and the disabled colour; the content keeps its
        // colour.
        setClickable(enabled);

        if (enabled) {
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.black));
        } else {
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.unenable_title));
        }
    }

    /**
     * The transformation method shows the content as dots; the input type marks it as the web
     * password variation.
     */
    public void setPwdType() {
        tvContent.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        tvContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setTitle(String title) {
        if (title == null) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
    }
}
