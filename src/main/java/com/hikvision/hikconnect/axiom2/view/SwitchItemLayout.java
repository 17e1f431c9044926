/*
 * Builds a settings row with a title and a tappable switch image. switchOn holds the state, and
 * setSwitchState keeps the image in step with it. Taps on the image go to a SwitchClickListener
 * built around this layout. switchListener stays null until setOnSwitchListener is called.
 */
package com.hikvision.hikconnect.axiom2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hikvision.hikconnect.axiom2.R;

import ezpm.itemview.OnSwitchListener;
import ezpm.itemview.SwitchClickListener;

public class SwitchItemLayout extends LinearLayout {
    public final TextView titleView;
    public final ImageView switchIcon;
    public OnSwitchListener switchListener;

    /**
     * Starts false, but the image keeps the layout's drawable until setSwitchState is first
     * called.
     */
    public boolean switchOn = false;

    public SwitchItemLayout(Context context) {
        this(context, null);
    }

    public SwitchItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SwitchItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_setting_switch_layout_axiom2_component, this);
        titleView = view.findViewById(R.id.tv_title);
        switchIcon = view.findViewById(R.id.iv_switch);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchItemLayout, defStyleAttr, 0);
        if (typedArray != null) {
            String title = typedArray.getString(R.styleable.SwitchItemLayout_switch_title);
            typedArray.recycle();
            titleView.setText(title);
        }
        // Only the image is clickable, not the whole row.
        switchIcon.setOnClickListener(new SwitchClickListener(this));
    }


    public void setOnSwitchListener(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }
        titleView.setText(title);
    }

    /**
     * Changes the state and the image together. It does not call switchListener.
     */
    public void setSwitchState(boolean on) {
        switchOn = on;
        int icon = on ? R.drawable.autologin_on : R.drawable.autologin_off;
        switchIcon.setImageResource(icon);
    }

    public boolean getIsSwitchOn() {
        return switchOn;
    }
}
