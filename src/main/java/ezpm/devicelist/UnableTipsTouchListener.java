/*
 * Touch handler on a permission row's name that shows the device-unable tip when a touch lands
 * over the name view's right-hand drawable.
 */
package ezpm.devicelist;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.create.ui.DevicePermissionSetAdapter;

public final class UnableTipsTouchListener implements View.OnTouchListener {
    public final DevicePermissionSetAdapter adapter;
    public final PermissionNameViewHolder holder;

    public UnableTipsTouchListener(final DevicePermissionSetAdapter adapter, final PermissionNameViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // right-hand compound drawable of the name view
        Drawable drawable = this.holder.nameView.getCompoundDrawables()[2];
        if (drawable != null) {
            // A touch counts when its x lies within the drawable's width of the right edge: width
            // 300 with a 40-wide drawable matches x above 260. No action filter applies, so down,
            // move and up can each show it.
            if (event.getX() > this.holder.nameView.getWidth() - drawable.getBounds().width()) {
                CommonUtils2.showToast(this.adapter.context, this.adapter.context.getString(R.string.kOSCVGDeviceUnableTips));
            }
        }
        // Returning false leaves the event unconsumed for the view's other handling.
        return false;
    }
}
