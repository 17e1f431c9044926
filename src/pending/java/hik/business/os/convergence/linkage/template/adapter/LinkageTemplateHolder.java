/*
 * A view holder for one scenario template tile. onInitializeView finds the container, icon and
 * title views. setData routes to bindTemplate, which looks up the background, icon and name
 * resources for the template id in LinkageTemplateResModel. A tap forwards only the adapter
 * position to the listener that the adapter shares among all holders, so the adapter decides what
 * the tap does.
 */
package hik.business.os.convergence.linkage.template.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.LinkageTemplateListBean;
import hik.business.os.convergence.linkage.template.model.LinkageTemplateResModel;
import hik.business.os.convergence.site.list.model.SiteModel;

public class LinkageTemplateHolder extends BaseViewHolder {

    private Context context;
    private LinearLayout templateLayout;
    private ImageView templateIv;
    private TextView templateTv;
    private AdapterView.OnItemClickListener itemClickListener;

    @Override
    public void onItemViewClick(Object data) {
        this.onTemplateClick((LinkageTemplateListBean.LinkageTemplateBean) data);
    }

    @Override
    public void setData(Object data) {
        this.bindTemplate((LinkageTemplateListBean.LinkageTemplateBean) data);
    }

    LinkageTemplateHolder(ViewGroup parent, Context context, int resId,
                          SiteModel siteModel, AdapterView.OnItemClickListener itemClickListener) {
        super(parent, resId);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void bindTemplate(LinkageTemplateListBean.LinkageTemplateBean template) {
        super.setData(template);
        // The template id is expected to have a resource model, because the result is used without
        // a null check.
        LinkageTemplateResModel resModel = LinkageTemplateResModel.get(template.getId());
        templateLayout.setBackgroundResource(resModel.getSmallBgId());
        templateIv.setImageDrawable(ContextCompat.getDrawable(context, resModel.getIconId()));
        // setText receives a string resource id, so the name is resolved from resources.
        templateTv.setText(resModel.getNameId());
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        templateLayout = findViewById(R.id.templateLayout);
        templateTv = findViewById(R.id.templateTv);
        templateIv = findViewById(R.id.templateIv);
    }

    public void onTemplateClick(LinkageTemplateListBean.LinkageTemplateBean template) {
        if (itemClickListener != null) {
            // Parent and view are passed as null and the id as 0. Only the position is meaningful
            // to the receiving listener.
            itemClickListener.onItemClick(null, null, getAdapterPosition(), 0);
        }
    }
}
