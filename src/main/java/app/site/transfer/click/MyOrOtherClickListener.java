/*
 * Toggles selection of one row in the my-or-other site list when it is clicked. The adapter and
 * the row position are fixed when the listener is created. On a click it reads that row's model
 * from the adapter's data, flips the select flag of a tenant or shard model, and redraws only that
 * row. The activity, if set, then gets its own current items back so it can react to the changed
 * selection.
 */
package app.site.transfer.click;

import android.view.View;

import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel;
import hik.business.os.convergence.feature.site.transfer.model.ShardViewModel;
import hik.business.os.convergence.feature.site.transfer.model.TenantViewModel;
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyOrOtherActivity;
import hik.business.os.convergence.feature.site.transfer.ui.adapter.SiteMyOrOtherAdapter;

import java.util.List;

public final class MyOrOtherClickListener implements View.OnClickListener {
    public final SiteMyOrOtherAdapter adapter;
    public final int position;

    public MyOrOtherClickListener(SiteMyOrOtherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SiteMyOrOtherAdapter adapter = this.adapter;
        List list = SiteMyOrOtherAdapter.dataOf(adapter);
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
        // Runs even when the model matches neither type, so such a row is redrawn unchanged.
        adapter.notifyItemChanged(position);
        SiteMyOrOtherActivity activity = adapter.activity;
        // With no activity set, the toggle appears in the list but is not reported.
        if (activity != null) {
            activity.onSelectionChanged(activity.getItems());
        }
    }
}
