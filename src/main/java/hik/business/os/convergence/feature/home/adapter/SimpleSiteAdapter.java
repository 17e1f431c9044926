/*
 * Recycler adapter for site rows that remembers which row matches selectedId. addAll checks each
 * incoming row before storing it, and each holder is a SiteItemViewHolder that gets this adapter.
 */
package hik.business.os.convergence.feature.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import app.widget.MultiCallbackAdapter;
import app.sitelist2.SiteItemViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.model.bean.SiteListBean;

import java.util.List;

public class SimpleSiteAdapter extends RecyclerAdapter<SiteListBean.RowsBean> {
    public SiteListBean.RowsBean selectedSite;
    public String selectedId;
    public MultiCallbackAdapter listener;

    @Override
    public final void addAll(java.util.Collection<? extends SiteListBean.RowsBean> collection) {
        // The last row whose id equals selectedId wins. If none match, selectedSite keeps its old
        // value, and a null selectedId never matches because equals(null) is false.
        for (SiteListBean.RowsBean c : collection
        ) {
            if (c.getId().equals(selectedId)) {
                selectedSite = c;
            }
        }
        super.addAll(collection);
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SiteItemViewHolder(this, parent, R.layout.item_common_type);
    }

    public SimpleSiteAdapter(Context context) {
        super(context);
    }
}
