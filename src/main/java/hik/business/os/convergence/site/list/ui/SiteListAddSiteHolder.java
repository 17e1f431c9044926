/*
 * Row holder for the list's add-site entry; it only looks up its child views, and the list adapter
 * sets their visibility, the total-count text and the button click.
 */
package hik.business.os.convergence.site.list.ui;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.site.list.model.SiteModel;

/**
 * 站点列表添加站点Holder
 *
 */

public class SiteListAddSiteHolder extends BaseViewHolder<SiteModel> {

    /**
     * Package-private so the adapter in this package can set visibility, text and listeners on
     * these views directly.
     */
    LinearLayout addSiteLayout;

    TextView totalView;

    ImageView addButton;

    TextView titleView;


    public SiteListAddSiteHolder(ViewGroup parent, int itemViewResId) {
        super(parent, itemViewResId);
    }


    @Override
    public void setData(SiteModel data) {
        super.setData(data);
    }

    @Override
    public void onInitializeView() {
        // The fields stay null until this lookup runs after the base setup.
        super.onInitializeView();
        addSiteLayout = findViewById(R.id.site_list_add_layout);
        totalView = findViewById(R.id.site_total_tv);
        titleView = findViewById(R.id.site_title_tv);
        addButton = findViewById(R.id.add_site);
    }


    @Override
    public void onItemViewClick(SiteModel data) {
        super.onItemViewClick(data);
    }
}
