/*
 * Fills a permission row: the site name, a no-permission message prefixed with the group id, a
 * re-apply text, and a mask shown when hasVelraVio fails. The adapter uses this holder for
 * delegate states 1, 3 and 4 when the site has a name, and attaches the group-id click to
 * requestPermissionView.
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

public class SiteListTransferHolder extends BaseViewHolder<SiteModel> {

    TextView siteNameView;

    TextView noPermissionView;

    /**
     * The adapter attaches the listener that passes the site's group id on.
     */
    TextView requestPermissionView;

    LinearLayout maskingLayout;

    public SiteListTransferHolder(ViewGroup parent, int itemViewResId) {
        super(parent, itemViewResId);
    }

    @Override
    public void setData(SiteModel data) {
        super.setData(data);
        // The localized text becomes part of the format pattern, so a % in it would be read as a
        // format specifier. Example: group id "G1" gives "ID:G1 ", then a newline and the message.
        String format = "ID:%1$s \n" + itemView.getContext().getString(R.string.kOSCVGNoVelraVio);
        String content = String.format(format, data.getGroupId());
        noPermissionView.setText(content);
        String requestContent = itemView.getContext().getString(R.string.kOSCVGReApply);
        requestPermissionView.setText(requestContent);
        siteNameView.setText(data.getSiteName());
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
        siteNameView = findViewById(R.id.site_name);
        noPermissionView = findViewById(R.id.tv_no_host_permission);
        requestPermissionView = findViewById(R.id.tv_request_host_permission);
        maskingLayout = findViewById(R.id.site_list_masking);
    }


    @Override
    public void onItemViewClick(SiteModel data) {
        super.onItemViewClick(data);
    }

}
