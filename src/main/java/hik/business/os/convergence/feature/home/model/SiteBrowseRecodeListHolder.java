/*
 * Shows a SiteBrowseModel's name in a single TextView. onInitializeView must have found the view
 * before setData uses it.
 */
package hik.business.os.convergence.feature.home.model;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;

public class SiteBrowseRecodeListHolder extends BaseViewHolder<SiteBrowseModel> {
    TextView siteBrowseRecodeTitleTv;

    public SiteBrowseRecodeListHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        siteBrowseRecodeTitleTv = (TextView) findViewById(R.id.site_browse_recode_title_tv);
    }

    @Override
    public void onItemViewClick(SiteBrowseModel data) {
        // Only delegates; clicks are handled by the adapter's row listener.
        super.onItemViewClick(data);
    }

    @Override
    public void setData(SiteBrowseModel data) {
        super.setData(data);
        siteBrowseRecodeTitleTv.setText(data.getName());
    }
}
