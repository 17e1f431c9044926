/*
 * Adapts a list of site devices into rows built by SiteDeviceListHolder, with a single row type
 * and a single layout. A full bind hands the row its device and both click listeners. An Integer
 * payload instead redraws only one part of the row. setSiteModel and refreshList redraw every row.
 */
package hik.business.os.convergence.site.detail.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;

import java.util.List;

public class SiteDeviceListAdapter extends RecyclerAdapter<SiteDeviceModel> {
    private SiteDeviceListHolder.DeviceActionListener holderActionListener;
    private SiteDeviceItemListener    actionListener;
    private Context                   context;
    private SiteModel                 siteModel;


    public SiteDeviceListAdapter(SiteDeviceListAdapter.SiteDeviceItemListener itemListener,
            SiteDeviceListHolder.DeviceActionListener listener, Context mContext,
            SiteModel siteModel) {
        super(mContext);
        this.context = mContext;
        this.siteModel = siteModel;
        actionListener = itemListener;
        this.holderActionListener = listener;
    }

    @Override
    public BaseViewHolder<SiteDeviceModel> onCreateBaseViewHolder(ViewGroup viewGroup, int type) {
        return new SiteDeviceListHolder(viewGroup, R.layout.site_device_item_layout);
    }

    /**
     * Only the first payload is read. Integer 1 refreshes the upgrade text, 4 the sync and upgrade
     * icons, 3 the access tags, and any other Integer (for example 2) the status views. An empty
     * payload list or a non-Integer payload goes to the base adapter. The cast cannot fail,
     * because onCreateBaseViewHolder only builds SiteDeviceListHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<SiteDeviceModel> holder, int position,
            @NonNull List<Object> payloads) {
        // 局部刷新：payload 为刷新类型
        if(payloads.isEmpty()==false && payloads.get(0) instanceof Integer){
            Integer type=(Integer)payloads.get(0);
            if(type!=null){
                // Example: notifyItemChanged(position, 3) lands in case 3 and redraws only the
                // DDNS tags and the status text of that row.
                switch (type){
                    case 1:
                        ((SiteDeviceListHolder)holder).updateUpgradeText(mData.get(position));
                        break;
                    case 4:
                        ((SiteDeviceListHolder)holder).refreshDeviceIcons(mData.get(position));
                        break;
                    case 3:
                        ((SiteDeviceListHolder)holder).updateAccessTags(mData.get(position));
                        break;
                    default:
                        ((SiteDeviceListHolder)holder).updateStatusViews(mData.get(position));
                        break;
                }
            };
        }else{
            super.onBindViewHolder(holder, position,payloads);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof SiteDeviceListHolder) {
            SiteDeviceListHolder siteDeviceHolder = ((SiteDeviceListHolder) holder);
            siteDeviceHolder.bindDevice(mData.get(position));

            // Listeners are set again on every bind because holders are recycled. The click
            // lambdas created in bindDevice read these fields when clicked, so setting them after
            // bindDevice still takes effect.
            siteDeviceHolder.setActionListener(holderActionListener);
            siteDeviceHolder.setItemListener(actionListener);
        }
        super.onBindViewHolder(holder, position);
    }


    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Every row reports type 1, so onCreateBaseViewHolder ignores its type argument.
        return 1;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return mViewCount;
    }


    /**
     * 更新当前的站点信息
     */
    public void setSiteModel(SiteModel siteModel){
        this.siteModel = siteModel;
        // This redraws every row, not only those that depend on the site.
        refreshList();
    }
    /**
     * 刷新列表
     */
    public void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * 设备项监听
     */
    public interface SiteDeviceItemListener {
        void onCertificateClick(SiteDeviceModel deviceModel);

        void onItemClick(SiteDeviceModel deviceModel);
    }
}
