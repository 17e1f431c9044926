/*
 * Backs the site selection list, where each row shows a site name, a second line, a select icon
 * and a repeat marker. onBindViewHolder fills these from TenantViewModel or ShardViewModel items.
 * It then wires two listeners, both given the bound position: SiteTransferClickListener for the
 * whole row and MyDeviceClickListener for the icon.
 */
package hik.business.os.convergence.feature.site.transfer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import app.site.transfer.click.MyDeviceClickListener;
import app.site.transfer.click.MyDeviceViewHolder;
import app.site.transfer.click.SiteTransferClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel;
import hik.business.os.convergence.feature.site.transfer.model.ShardViewModel;
import hik.business.os.convergence.feature.site.transfer.model.TenantViewModel;
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyDeviceActivity;

import java.util.List;

/**
 * 站点选择页面Adapter
 */
public class SiteMyDeviceAdapter extends RecyclerAdapter<PrepareSiteBaseViewModel> {

    public SiteMyDeviceActivity activity;

    public SiteMyDeviceActivity hostActivity;

    public final Context context;

    public SiteMyDeviceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the adapter's live backing list, not a copy, so edits made through it change what is
     * shown once the adapter is notified.
     */
    public static List dataOf(SiteMyDeviceAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MyDeviceViewHolder(parent, R.layout.item_my_device_layout);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // SiteMyOrOtherAdapter passes 1 in the argument that holds 0 here.
        holder.itemView.setOnClickListener(new SiteTransferClickListener(this, position, 0));

        if (holder instanceof MyDeviceViewHolder) {
            MyDeviceViewHolder myDeviceViewHolder = (MyDeviceViewHolder) holder;
            // An out-of-range position yields null, which skips the view updates below but still
            // sets the icon listener.
            PrepareSiteBaseViewModel model =
                    position >= 0 && position < mData.size() ? mData.get(position) : null;
            String title = "";
            String content = "";
            Boolean selectPrepareModel = Boolean.FALSE;
            // Tenant rows show the site name over the owner name, and shared rows show the site
            // name on both lines; any other model type shows empty text and the unselected icon.
            if (model instanceof TenantViewModel) {
                title = ((TenantViewModel) model).getSiteName();
                content = ((TenantViewModel) model).getSiteOwnerName();
                selectPrepareModel = ((TenantViewModel) model).isSelect();
            } else if (model instanceof ShardViewModel) {
                title = ((ShardViewModel) model).getSiteName();
                content = ((ShardViewModel) model).getSiteName();
                selectPrepareModel = ((ShardViewModel) model).isSelect();
            }

            if (model != null) {
                myDeviceViewHolder.titleText.setText(title);
                myDeviceViewHolder.subTitleText.setText(content);
                myDeviceViewHolder.selectIcon.setImageDrawable(selectPrepareModel
                        ? context.getResources().getDrawable(R.drawable.multi_select_s)
                        : context.getResources().getDrawable(R.drawable.ic_common_multi_select_n));
                // Shown only when the model reports a same site name, and hidden otherwise.
                myDeviceViewHolder.repeatText.setVisibility(model.getSameSiteName() ? View.VISIBLE : View.GONE);
            }
            //点击事件
            myDeviceViewHolder.selectIcon.setOnClickListener(new MyDeviceClickListener(this, position));
        }
        super.onBindViewHolder(holder, position);
    }
}
