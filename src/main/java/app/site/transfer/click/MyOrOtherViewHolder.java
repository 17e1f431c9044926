/*
 * View holder for a my-or-other row. After the base holder is built from the parent and layout id,
 * onInitializeView looks up the select icon, title, subtitle, bottom view and repeat label. It
 * uses the same ids as MyDeviceViewHolder, so one layout can serve either holder.
 */
package app.site.transfer.click;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;

public final class MyOrOtherViewHolder extends BaseViewHolder {

    /**
     * These fields stay null until onInitializeView runs.
     */
    public ImageView selectIcon;
    public TextView titleText;
    public TextView subTitleText;
    public View bottomView;
    public TextView repeatText;

    @Override
    public final void onInitializeView() {
        super.onInitializeView();
        this.selectIcon = (ImageView) this.findViewById(R.id.iv_my_or_other_device_select);
        this.titleText = (TextView) this.findViewById(R.id.tv_my_or_other_device_title);
        this.subTitleText = (TextView) this.findViewById(R.id.tv_my_or_other_device_sub_title);
        this.bottomView = this.findViewById(R.id.v_my_or_other_device_bottom);
        this.repeatText = (TextView) this.findViewById(R.id.tv_repeat);
    }

    public MyOrOtherViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
}
