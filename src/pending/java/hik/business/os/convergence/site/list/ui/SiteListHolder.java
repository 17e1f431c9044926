/*
 * Fills a regular site row: name, a status or owner line, street address, device totals, and a
 * mask over sites that fail the hasVelraVio check. setData chooses the owner line from the
 * transfer state first, then falls back to the delegate state and owner name. The adapter reads
 * maskingLayout from this holder to make taps on the mask show a tip.
 */
package hik.business.os.convergence.site.list.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.TextViewUtils;

/**
 * 站点列表Holder
 *
 */

public class SiteListHolder extends BaseViewHolder<SiteModel> {

    TextView siteNameView;

    TextView ownerNameView;

    TextView streetView;

    TextView totalView;

    TextView abnormalView;

    /**
     * Package-private so the adapter can attach the tip listener to it.
     */
    LinearLayout maskingLayout;

    public SiteListHolder(ViewGroup parent, int itemViewResId) {
        super(parent, itemViewResId);
    }


    @Override
    public void setData(SiteModel data) {
        super.setData(data);
        // Calling equals on the literal keeps a null transfer state from throwing; any value other
        // than "0", "1" or "2" falls through to the owner branch.
        if ("0".equals(data.getSiteTransferState())){
            ownerNameView.setText(itemView.getContext().getString(R.string.kOSCVGNotBeanInvited));
        } else if ("1".equals(data.getSiteTransferState())){
            ownerNameView.setText(itemView.getContext().getString(R.string.kOSCVGToRegistered));
        } else if ("2".equals(data.getSiteTransferState())){
            ownerNameView.setText(itemView.getContext().getString(R.string.kOSCVGRegistereding));
        } else {
            // A site in delegate state 2 with no name shows an unknown owner rather than an empty
            // line.
            if (2 == data.getDelegateState() && TextUtils.isEmpty(data.getSiteName()))
                ownerNameView.setText(itemView.getContext().getString(R.string.kOSCVGUnknown));
            else ownerNameView.setText(data.getSiteOwnerName());
        }


        // The mask is shown when hasVelraVio(data, true) is false; the adapter makes taps on
        // it show a permission tip.
        if (!LoginManager.getInstance().hasVelraVio(data, true)) {
            maskingLayout.setVisibility(View.VISIBLE);
        } else {
            maskingLayout.setVisibility(View.GONE);
        }

        streetView.setText(data.getSiteStreetAddress());
        siteNameView.setText(data.getSiteName());
        TextViewUtils.applyStyle(siteNameView);
        if (data.getDeviceStatistics() != null) {
            int normal = data.getDeviceStatistics().getNormal();
            int total = data.getDeviceStatistics().getTotal();
            // Visibility is set on every bind, so a recycled row that hid the abnormal count shows
            // it again.
            abnormalView.setVisibility(View.VISIBLE);
            totalView.setText(App.getInstance().getText(R.string.kOSCVGDeviceTotal) + " " + total);
            // Example: total 10 and normal 7 show a total of 10 and abnormal 3; with total 5 and
            // normal 5, the abnormal text is hidden.
            abnormalView.setText(App.getInstance().getText(R.string.kOSCVGAbnormal) + " " + (total - normal));
            if (total == normal) abnormalView.setVisibility(View.GONE);
        } else {
            // A row with no statistics shows zeros and hides the abnormal text.
            totalView.setText(App.getInstance().getText(R.string.kOSCVGDeviceTotal) + " 0");
            abnormalView.setText(App.getInstance().getText(R.string.kOSCVGAbnormal) + " 0");
            abnormalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        siteNameView = findViewById(R.id.site_name);
        ownerNameView = findViewById(R.id.site_email);
        streetView = findViewById(R.id.site_street_address);
        totalView = findViewById(R.id.device_total_tv);
        abnormalView = findViewById(R.id.device_abnormal_tv);
        maskingLayout = findViewById(R.id.site_list_masking);
    }


    @Override
    public void onItemViewClick(SiteModel data) {
        super.onItemViewClick(data);
    }
}
