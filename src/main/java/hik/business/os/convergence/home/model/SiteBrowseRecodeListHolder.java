/*
 * Binds one SiteBrowseModel to a row by putting the model's name into the title TextView that
 * onInitializeView looks up.
 */
package hik.business.os.convergence.home.model;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;

public class SiteBrowseRecodeListHolder extends BaseViewHolder<SiteBrowseModel> {

    TextView siteBrowseRecodeTitleTv;

    public SiteBrowseRecodeListHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(SiteBrowseModel data) {
        super.setData(data);
        // Relies on onInitializeView having already assigned the TextView; if it has not, this
        // call throws NullPointerException.
        siteBrowseRecodeTitleTv.setText(data.getName());
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        siteBrowseRecodeTitleTv = findViewById(R.id.site_browse_recode_title_tv);
    }

    @Override
    public void onItemViewClick(SiteBrowseModel data) {
        super.onItemViewClick(data);
    }
}
