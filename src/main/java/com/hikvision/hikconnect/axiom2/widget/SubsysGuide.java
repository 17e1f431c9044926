/*
 * Builds a wrap-content PopupWindow around an inflated layout, with a transparent background,
 * outside touches enabled and a click handler on the content view; the constructor does not show
 * the window.
 */
package com.hikvision.hikconnect.axiom2.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hikvision.hikconnect.axiom2.R;

import app.clicks.dispatch.SwitchClickListener;

public class SubsysGuide {
    /** popupwindow对象*/
    public final PopupWindow popupWindow;
    /** 弹窗内容视图 */
    public final View contentView;

    public SubsysGuide(Context context) {

        contentView = LayoutInflater.from(context).inflate(R.layout.subsys_guide_layout_axiom2_component, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        contentView.getMeasuredWidth();

        // Outside-touchable together with a background drawable lets a touch outside the window
        // dismiss it; the colour is fully transparent, so the background is not visible.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));


        contentView.setOnClickListener(new SwitchClickListener(this, 23));
    }
}
