/*
 * Forwards adapter list clicks to DeviceFragment's static handlers. It adds the fragment and the
 * Context captured at construction to the adapter, view and position that each callback receives.
 */
package app.alarm.handlers;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hik.common.os.axalarmmodule.main.device.DeviceFragment;

public final class DeviceFragmentListener implements ezpm.fc.f, ezpm.fc.d {
    public final Context context;
    public final DeviceFragment fragment;

    public DeviceFragmentListener(DeviceFragment deviceFragment, Context context) {
        this.fragment = deviceFragment;
        this.context = context;
    }

    /**
     * c sends child-view clicks to onItemChildClick and passes the position on unchanged.
     */
    @Override
    public void c(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DeviceFragment.onItemChildClick(this.fragment, this.context, baseQuickAdapter, view, position);
    }

    /**
     * f sends whole-item clicks to onItemClick, with the same fragment and Context as c.
     */
    @Override
    public void f(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DeviceFragment.onItemClick(this.fragment, this.context, baseQuickAdapter, view, position);
    }
}
