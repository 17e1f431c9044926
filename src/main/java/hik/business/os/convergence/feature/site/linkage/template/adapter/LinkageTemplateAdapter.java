/*
 * Adapter for linkage template cards, built on the library RecyclerAdapter. The constructor fixes
 * the layout style and creates one click listener that every holder shares. onCreateBaseViewHolder
 * uses that style to choose between the horizontal and vertical item layouts. The site model is a
 * public field set after construction, and the two static accessors give outside code the
 * adapter's backing data.
 */
package hik.business.os.convergence.feature.site.linkage.template.adapter;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.linkage2.LinkageTemplateItemClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.list.model.SiteModel;

import java.util.List;

/**
 * 联动模板列表适配器
 */

public class LinkageTemplateAdapter extends RecyclerAdapter {

    public final AppCompatActivity activity;
    public final LinkageTemplateItemClickListener itemListener;
    public final int layoutStyle;
    /**
     * The constructor does not set this; the list dialog assigns it before attaching the adapter.
     */
    public SiteModel siteModel;

    /**
     * @param layoutStyle 风格 1:横向  其他：竖向
     */
    public LinkageTemplateAdapter(AppCompatActivity activity, int layoutStyle) {
        super(activity);
        // Created once here and passed to every holder, so all cards share one listener that is
        // built around this adapter.
        this.itemListener = new LinkageTemplateItemClickListener(this);
        this.activity = activity;
        this.layoutStyle = layoutStyle;
    }

    /**
     * Gives the item listener access to the adapter's data.
     */
    public static List dataOf(LinkageTemplateAdapter adapter) {
        return adapter.mData;
    }

    /**
     * Gives the item listener access to the adapter's data.
     */
    public static List dataListOf(LinkageTemplateAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Any value other than 1 falls through to the vertical layout.
        if (layoutStyle == 1) {
            viewHolder = new LinkageTemplateHolder(parent, getContext(), R.layout.item_linkage_template_h, itemListener);
        } else {
            viewHolder = new LinkageTemplateHolder(parent, getContext(), R.layout.item_linkage_template_v, itemListener);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from onCreateBaseViewHolder as a
        // LinkageTemplateHolder.
        super.onBindViewHolder((BaseViewHolder) holder,position);
    }
}
