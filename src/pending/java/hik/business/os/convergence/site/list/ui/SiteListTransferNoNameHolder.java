/*
 * Fills a permission row for a site with an empty name. Unlike the named variant, it shows no site
 * name: only the group-id message, a re-apply text and the hasVelraVio mask. The adapter uses it
 * for view types 11, 31 and 41 and wires requestPermissionView to the group-id listener.
 */
package hik.business.os.convergence.site.list.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.list.model.SiteModel;

/**
 * 无名称接入站点-站点列表页
 *
 */

public class SiteListTransferNoNameHolder extends BaseViewHolder<SiteModel> {

    TextView noPermissionView;

    /**
     * Read by the adapter to attach the group-id click listener.
     */
    TextView requestPermissionView;

    LinearLayout maskingLayout;

    public SiteListTransferNoNameHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }


    @Override
    public void setData(SiteModel data) {
        super.setData(data);
        // The localized message is appended to "ID:%1$s \n" and becomes part of the pattern; a
        // null group id prints as "ID:null".
        String format = "ID:%1$s \n" + itemView.getContext().getString(R.string.kOSCVGNoVelraVio);
        String content = String.format(format, data.getGroupId());
        noPermissionView.setText(content);
        String requestContent = itemView.getContext().getString(R.string.kOSCVGReApply);
        requestPermissionView.setText(requestContent);
        // The mask is shown when hasVelraVio(data, true) is false.
        if (!LoginManager.getInstance().hasVelraVio(data, true)) {
            maskingLayout.setVisibility(View.VISIBLE);
        } else {
            maskingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // No site-name view is looked up, and setData never sets a name.
        noPermissionView = findViewById(R.id.tv_no_host_permission);
        requestPermissionView = findViewById(R.id.tv_request_host_permission);
        maskingLayout = findViewById(R.id.site_list_masking);
    }


    @Override
    public void onItemViewClick(SiteModel data) {
        super.onItemViewClick(data);
    }
}
