/*
 * A header row showing an icon, a name and a serial number, with an optional edit icon at the end
 * of the name. Values come from XML attributes when the row is built and can later be replaced
 * through setters that turn null into empty text. A tap on the name, including its edit icon, goes
 * to the OnEditClickListener registered most recently and is ignored while none is set.
 */
package hik.common.os.axalarmmodule.common.widget;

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

import hik.common.os.axalarmmodule.common.R;

/**
 * description : 含图标、名称、序列号的头部 Layout
 */
public class HeadItemLayout extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvSerial;

    /**
     * Single listener slot: setting a new listener replaces the old one, and null stops
     * notifications.
     */
    private OnEditClickListener onEditClickListener;

    public HeadItemLayout(Context context) {
        this(context, null);
    }

    public HeadItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_setting_head_axalarmmodule_common, this);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
        tvSerial = view.findViewById(R.id.tv_serial);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadItemLayout, defStyleAttr, 0);

        if (typedArray != null) {
            String name = typedArray.getString(R.styleable.HeadItemLayout_head_name);
            String serial = typedArray.getString(R.styleable.HeadItemLayout_head_serial);
            Drawable iconImage = typedArray.getDrawable(R.styleable.HeadItemLayout_head_icon_background);
            Drawable editImage = typedArray.getDrawable(R.styleable.HeadItemLayout_head_edit_background);
            typedArray.recycle();

            // Unset attributes show as empty text.
            tvName.setText(name == null ? "" : name);
            tvSerial.setText(serial == null ? "" : serial);
            ivIcon.setImageDrawable(iconImage);
            // The edit drawable sits on the end side of the name, so a tap on it reaches the
            // name's click handler.
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, editImage, null);
        }
        // The click handler is attached outside the attribute block, so name taps are forwarded
        // even when no attributes were read.
        tvName.setOnClickListener(view1 -> notifyEditClick(view1));
    }

    public String getName() {
        if (tvName.getText() == null) {
            return "";
        } else {
            return tvName.getText().toString();
        }
    }

    public String getSerial() {
        if (tvSerial.getText() == null) {
            return "";
        } else {
            return tvSerial.getText().toString();
        }
    }

    public void setDeviceImage(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setEditImage(int resId) {
        // Passing 0 removes the edit icon.
        tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setName(String name) {
        if (name == null) {
            tvName.setText("");
        } else {
            tvName.setText(name);
        }
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public void setSerial(String serial) {
        if (serial == null) {
            tvSerial.setText("");
        } else {
            tvSerial.setText(serial);
        }
    }

    /**
     * Takes View visibility constants; GONE also gives up the serial's space in the row.
     */
    public void setSerialVisible(int visibility) {
        tvSerial.setVisibility(visibility);
    }

    private void notifyEditClick(View view) {
        // The null check means taps made before a listener is registered are dropped.
        if (onEditClickListener != null) {
            onEditClickListener.onEditClick();
        }
    }

    public interface OnEditClickListener {
        void onEditClick();
    }
}
