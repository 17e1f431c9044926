/*
 * Shows SiteModel items as single rows holding only the site name, and forwards row taps to an
 * optional AdapterView.OnItemClickListener. The inner holder finds its TextView in
 * onInitializeView, fills it in setData, and on click reports only the adapter position. The
 * listener can be set or replaced at any time, since it is read on each click.
 */
package hik.business.os.convergence.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.site.list.model.SiteModel;

public class SimpleSiteAdapter extends RecyclerAdapter<SiteModel> {

    private AdapterView.OnItemClickListener itemClickListener;

    public SimpleSiteAdapter(Context context) {
        super(context);
    }


    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder<SiteModel> onCreateBaseViewHolder(ViewGroup parent, int layoutId) {
        // The layoutId argument is ignored, so every row uses item_site_name.
        return new SiteViewHolder(parent, R.layout.item_site_name);
    }

    class SiteViewHolder extends BaseViewHolder<SiteModel> {

        TextView nameView;

        SiteViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(SiteModel siteModel) {
            super.setData(siteModel);
            nameView.setText(siteModel.getSiteName());
        }

        @Override
        public void onItemViewClick(SiteModel siteModel) {
            super.onItemViewClick(siteModel);
            if (itemClickListener != null) {
                // The listener gets null for the AdapterView and the View, and 0 for the id, so it
                // must look up the site by position.
                itemClickListener.onItemClick(null, null, getAdapterPosition(), 0L);
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            nameView = (TextView) findViewById(R.id.nameTv);
        }
    }
}
