/*
 * A settings row that inflates a title text and an IOSSwitch into itself and takes its initial
 * title from the switch_title XML attribute. It forwards switch state changes to an optional
 * listener, passing along this row so one listener can serve several rows. The listener field is
 * read each time the switch reports a change, so it can be set or cleared at any point after
 * construction.
 */
package hik.common.os.axalarmmodule.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.common.os.axalarmmodule.common.R;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

/**
 * <p>描述：Switch item</p>
 */

public class SwitchItemLayout extends LinearLayout {
    private TextView tvTitle;
    private IOSSwitch switchView;
    private OnSwitchListener onSwitchListener;

    public SwitchItemLayout(Context context) {
        this(context, null);
    }

    public SwitchItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SwitchItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout as children, so currentView is this
        // row and the lookups below search the inflated children.
        View currentView = LayoutInflater.from(context).inflate(R.layout.item_setting_switch_layout_axalarmmodule_common, this);
        tvTitle = (TextView) currentView.findViewById(R.id.tv_title);
        switchView = (IOSSwitch) currentView.findViewById(R.id.switch_View);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchItemLayout, defStyleAttr, 0);
        if(typedArray != null){
            String title = typedArray.getString(R.styleable.SwitchItemLayout_switch_title);
            // The title is read before recycle because the TypedArray must not be used once it is
            // returned.
            typedArray.recycle();
            tvTitle.setText(title);
        }

        switchView.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                // Without a listener, switch changes are simply dropped.
                if(null != onSwitchListener) {
                    onSwitchListener.onSwitch(SwitchItemLayout.this, isOn);
                }
            }
        });
    }

    /**
     * Reads the state from the switch itself rather than a cached copy, so it matches what the
     * user sees.
     */
    public boolean getIsSwitchOn() {
        return switchView.isOn();
    }

    public void setOnSwitchListener(@Nullable OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public void setSwitchState(boolean isEnable) {
        // Changes only the switch; the second argument is always false here.
        switchView.setOn(isEnable, false);
    }

    public void setTitle(String title) {
        // A null title is shown as empty text.
        tvTitle.setText(title == null ? "" : title);
    }

    public interface OnSwitchListener {
        void onSwitch(SwitchItemLayout switchItemLayout, boolean on);
    }
}
