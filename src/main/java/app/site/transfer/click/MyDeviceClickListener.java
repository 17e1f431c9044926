/*
 * Toggles selection of one row in the my-device site list when it is clicked. The listener is
 * bound to an adapter and a row position when it is created. On a click it reads that row's model
 * from the adapter's data, flips the select flag of a tenant or shard model, and redraws only that
 * row. It then passes the activity's current items back to the activity so the activity can react
 * to the new selection.
 */
package app.site.transfer.click;

import android.view.View;

import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel;
import hik.business.os.convergence.feature.site.transfer.model.ShardViewModel;
import hik.business.os.convergence.feature.site.transfer.model.TenantViewModel;
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyDeviceActivity;
import hik.business.os.convergence.feature.site.transfer.ui.adapter.SiteMyDeviceAdapter;

import java.util.List;

public final class MyDeviceClickListener implements View.OnClickListener {
    public final SiteMyDeviceAdapter adapter;
    public final int position;

    public MyDeviceClickListener(SiteMyDeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SiteMyDeviceAdapter adapter = this.adapter;
        List list = SiteMyDeviceAdapter.dataOf(adapter);
        int position = this.position;
        PrepareSiteBaseViewModel model = (PrepareSiteBaseViewModel) list.get(position);
        // Toggle the selection of the clicked tenant or shard.
        if (model instanceof TenantViewModel) {
            PrepareSiteBaseViewModel tenant = (TenantViewModel) model;
            tenant.setSelect(!tenant.isSelect());
        } else if (model instanceof ShardViewModel) {
            PrepareSiteBaseViewModel shard = (ShardViewModel) model;
            shard.setSelect(!shard.isSelect());
        }
        // Runs even when the model is neither a tenant nor a shard, so such a row is redrawn
        // unchanged.
        adapter.notifyItemChanged(position);
        SiteMyDeviceActivity activity = adapter.activity;
        // With no activity set, the toggle shows in the list but is not reported.
        if (activity != null) {
            activity.onSelectionChanged(activity.getItems());
        }
    }
}
