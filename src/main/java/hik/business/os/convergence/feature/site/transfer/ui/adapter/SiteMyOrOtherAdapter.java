/*
 * Backs a site list built from item_my_or_other_device rows inside MyOrOtherViewHolder. Binding
 * fills the site name, a second line and a selected or unselected icon from TenantViewModel or
 * ShardViewModel items, and toggles a repeat marker. It then attaches SiteTransferClickListener to
 * the row and MyOrOtherClickListener to the icon, each holding the bound position.
 */
package hik.business.os.convergence.feature.site.transfer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import app.site.transfer.click.MyOrOtherClickListener;
import app.site.transfer.click.MyOrOtherViewHolder;
import app.site.transfer.click.SiteTransferClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel;
import hik.business.os.convergence.feature.site.transfer.model.ShardViewModel;
import hik.business.os.convergence.feature.site.transfer.model.TenantViewModel;
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyOrOtherActivity;

import java.util.List;

public class SiteMyOrOtherAdapter extends RecyclerAdapter<PrepareSiteBaseViewModel> {

    public SiteMyOrOtherActivity activity;

    public SiteMyOrOtherActivity hostActivity;

    public final Context context;

    public SiteMyOrOtherAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Hands out the adapter's own backing list, so callers outside the adapter see and change the
     * same items.
     */
    public static List dataOf(SiteMyOrOtherAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MyOrOtherViewHolder(parent, R.layout.item_my_or_other_device);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Passes 1 where SiteMyDeviceAdapter passes 0 to the same listener type.
        holder.itemView.setOnClickListener(new SiteTransferClickListener(this, position, 1));
        if (holder instanceof MyOrOtherViewHolder) {
            MyOrOtherViewHolder myOrOtherViewHolder = (MyOrOtherViewHolder) holder;
            // A position past the data, such as 5 in a 3-item list, gives null; the text and icon
            // then keep whatever this recycled view showed before.
            PrepareSiteBaseViewModel model =
                    position >= 0 && position < mData.size() ? mData.get(position) : null;
            //站点名称
            String title = "";
            //站点拥有者名称
            String content = "";
            Boolean selectPrepareModel = Boolean.FALSE;
            // For ShardViewModel items the second line also takes the site name; a model of any
            // other type leaves both lines empty and the icon unselected.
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
                myOrOtherViewHolder.titleText.setText(title);
                myOrOtherViewHolder.subTitleText.setText(content);
                myOrOtherViewHolder.selectIcon.setImageDrawable(selectPrepareModel
                        ? context.getResources().getDrawable(R.drawable.multi_select_s)
                        : context.getResources().getDrawable(R.drawable.ic_common_multi_select_n));
                // For any non-null model the label is set either way, so a recycled row does not
                // keep an earlier row's repeat label.
                myOrOtherViewHolder.repeatText.setVisibility(model.getSameSiteName() ? View.VISIBLE : View.GONE);
            }
            //点击事件
            myOrOtherViewHolder.selectIcon.setOnClickListener(
                    new MyOrOtherClickListener(this, position));
        }
        super.onBindViewHolder(holder, position);
    }
}
