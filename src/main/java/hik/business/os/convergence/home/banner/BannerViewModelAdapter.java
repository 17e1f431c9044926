/*
 * Feeds BannerViewModel pages to the youth Banner library and picks a fixed layout for each
 * BannerType, with no per-item binding. getItemViewType turns a banner position into a data index
 * and returns that item's type code. onCreateHolder then compares the code against each enum value
 * to choose the layout to inflate.
 */
package hik.business.os.convergence.home.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.adapter.BannerAdapter;

import hik.business.os.convergence.R;

import java.util.List;

public class BannerViewModelAdapter extends BannerAdapter<BannerViewModel, BannerViewHolder> {

    public BannerViewModelAdapter(List<BannerViewModel> datas) {
        super(datas);
    }

    @Override
    public int getItemViewType(int position) {
        // The banner's position can differ from the index in mDatas, so getRealPosition maps it
        // back before the item is read.
        return mDatas.get(getRealPosition(position)).getBannerType().getType();
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view;
        // The view types are compared by the integer code, because getItemViewType returns only
        // that code.
        if (viewType == BannerViewModel.BannerType.LINKAGE_BANNER.getType()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_linkage_layout, parent, false);
        } else if (viewType == BannerViewModel.BannerType.SITE_BANNER.getType()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_site_layout, parent, false);
        } else if (viewType == BannerViewModel.BannerType.HC_BANNER.getType()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_hc_layout, parent, false);
        } else if (viewType == BannerViewModel.BannerType.TEMP_DETECT_BANNER.getType()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_temp_layout, parent, false);
        } else if (viewType == BannerViewModel.BannerType.MIGRATE_DEVICE_BANNER.getType()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_migrate_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_invite_layout, parent, false);
        }
        // The inflated root's layout params are replaced so that each page fills the whole banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    /**
     * This is left empty because every page's content comes from its static layout.
     */
    @Override
    public void onBindView(BannerViewHolder holder, BannerViewModel data, int position, int size) {
        
    }
}
