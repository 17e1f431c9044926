/*
 * Binds one row of a site picker list and handles its selection. setData shows the site name and
 * marks the row with a radio icon when its id matches the adapter's selectedSite. A click copies
 * the row into a SiteModel and puts it in SiteDataManager. It also records the site as the
 * dialog's and the adapter's selection and enables the dialog's select button. The adapter's
 * selectedSite is the state that all rows share.
 */
package app.sitelist2;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;

import app.widget.MultiCallbackAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.home.SiteListDialogFragment;
import hik.business.os.convergence.feature.home.adapter.SimpleSiteAdapter;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.SiteListBean;
import hik.business.os.convergence.model.repository.SiteDataManager;

import java.util.Objects;

public final class SiteItemViewHolder extends BaseViewHolder {
    public TextView nameView;
    public final SimpleSiteAdapter adapter;

    public SiteItemViewHolder(SimpleSiteAdapter adapter, ViewGroup parent, int resId) {
        super(parent, resId);
        this.adapter = adapter;
    }

    @Override
    public final void onInitializeView() {
        super.onInitializeView();
        // setData writes to nameView, so this lookup must have run first.
        nameView = (TextView) findViewById(R.id.nameTv);
    }


    @Override
    public final void onItemViewClick(Object data) {
        SiteListBean.RowsBean site = (SiteListBean.RowsBean) data;
        super.onItemViewClick(site);
        SimpleSiteAdapter adapter = this.adapter;
        // A click changes nothing when the adapter has no listener. When it has one, the
        // listener's target must be a SiteListDialogFragment or the cast throws.
        MultiCallbackAdapter adapterListener = adapter.listener;
        if (adapterListener!= null) {
            SiteListDialogFragment parent = (SiteListDialogFragment) adapterListener.target;
           parent.siteAdapter.notifyDataSetChanged();
           parent.selectedSite = site;
           SiteModel siteModel = new SiteModel();
           siteModel.setId(site.getId());
           siteModel.setGroupId(site.getGroupId());
           siteModel.setFrozen(site.isFrozen());
           siteModel.setChanged(site.isChanged());
           siteModel.setDelegateState(site.getDelegateState());
           // The transfer state is stored as text through String.valueOf, so an int 2 becomes "2".
           siteModel.setSiteTransferState(String.valueOf(site.getSiteTransferState()));
           siteModel.setTimeSync(site.isTimeSync());
           siteModel.setSiteState(site.getSiteState());
           siteModel.setSiteCity(site.getSiteCity());
           siteModel.setSiteStreet(site.getSiteStreet());
           siteModel.setSystemType(site.getSystemType());
           // 把选中的站点放进站点缓存里面
           SiteDataManager.INSTANCE.put(siteModel);
           parent.selectBtn.setEnabled(true);
           adapter.selectedSite = site;
        }
    }

    @Override
    public final void setData(Object data) {
        SiteListBean.RowsBean site = (SiteListBean.RowsBean) data;
        super.setData(site);
        nameView.setText(site.getSiteName());
        SimpleSiteAdapter adapter = this.adapter;
        Drawable icon = null;
        SiteListBean.RowsBean selectedSiteBean = adapter.selectedSite;
        // Objects.equals compares the ids without failing on null; with no selection, no row gets
        // an icon.
        if (selectedSiteBean!= null && Objects.equals(selectedSiteBean.getId(), site.getId())) {
             icon = ContextCompat.getDrawable(adapter.getContext(), R.drawable.common_radio_selected);
            if (icon != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size here or the icon would not appear.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

            }
        }
        // Passing a null icon clears a tick left on a reused row.
        this.nameView.setCompoundDrawables(null, null, icon, null);
    }
}
