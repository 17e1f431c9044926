/*
 * Forwards XRecyclerView loading events to the activity's static loadDevices routine, holding the
 * activity for the listener's lifetime; the two events differ only in the boolean flag passed.
 */
package ezpm.hcc.device.ui;

import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity;
import hik.common.os.commonwidget.list.xrecyclerview.XRecyclerView;

public final class PreDeliverLoadingListener implements XRecyclerView.LoadingListener {
    public final PreDeliverToHccDeviceListActivity activity;

    public PreDeliverLoadingListener(PreDeliverToHccDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override // hik.common.os.commonwidget.list.xrecyclerview.XRecyclerView.LoadingListener
    public final void onLoadMore() {
        // Load-more calls with false and refresh with true; loadDevices alone decides what that
        // flag changes.
        PreDeliverToHccDeviceListActivity.loadDevices(this.activity, false);
    }

    @Override // hik.common.os.commonwidget.list.xrecyclerview.XRecyclerView.LoadingListener
    public final void onRefresh() {
        PreDeliverToHccDeviceListActivity.loadDevices(this.activity, true);
    }
}
