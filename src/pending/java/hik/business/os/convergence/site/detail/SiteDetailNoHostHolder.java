/*
 * View holder for the row shown when there is no host permission. onInitializeView finds the "no
 * permission" and "request permission" text views and exposes them as public fields for the owning
 * code to fill or wire.
 */
package hik.business.os.convergence.site.detail;

import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;

public class SiteDetailNoHostHolder extends BaseViewHolder<SiteDeviceModel> {


    public TextView noHostPermissionText;

    public TextView requestHostPermissionText;


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        noHostPermissionText = (TextView) findViewById(R.id.tv_no_host_permission);

        requestHostPermissionText = (TextView) findViewById(R.id.tv_request_host_permission);
    }

    protected SiteDetailNoHostHolder() {
        super(null);
    }
}
