/*
 * Adapter for linkage rule cards. onCreateBaseViewHolder wires each LinkageRuleHolder with the
 * listeners given to the constructor and with the shared itemAnimator dispatcher. Selection and
 * expansion state live on the LinkRuleModel items themselves. setSelectionMode flags every item
 * and sends a payload update so that only the selection marks are redrawn, getSelectedItems reads
 * those flags back, and clearExpanded collapses every card.
 */
package hik.business.os.convergence.feature.site.linkage.manager.ui;

import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import app.dispatch.CallbackDispatcher;
import ezpm.linkageui.ActionCallback;
import ezpm.linkageui.LinkageRuleListener;
import ezpm.linkageui.RuleSwitchCheckListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;

import java.util.ArrayList;
import java.util.List;

public class LinkageRuleAdapter extends RecyclerAdapter<LinkRuleModel> {
    public final AppCompatActivity activity; //activity
    public final LinkageRuleListener ruleListener; //规则事件监听器
    public final SiteModel siteModel; //站点
    public final AdapterView.OnItemLongClickListener longClickListener; //item 长按事件
    public final ActionCallback itemClickListener; //item 点击事件
    /**
     * Handed to every holder as its item click callback.
     */
    public final CallbackDispatcher itemAnimator = new CallbackDispatcher(this, 28); //item点击回调管理

    public boolean selectionMode = false;


    public LinkageRuleAdapter(AppCompatActivity activity, SiteModel siteModel, AdapterView.OnItemLongClickListener longClickListener, ActionCallback itemClickListener, LinkageRuleListener ruleListener) {
        super(activity);
        this.activity = activity;
        this.siteModel = siteModel;
        this.longClickListener = longClickListener;
        this.itemClickListener = itemClickListener;
        this.ruleListener = ruleListener;
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        LinkageRuleHolder linkageRuleHolder = new LinkageRuleHolder(parent, R.layout.item_linkage_rule_card);
        linkageRuleHolder.longPressListener = null;
        linkageRuleHolder.switchCheckListener = new RuleSwitchCheckListener(linkageRuleHolder);
        linkageRuleHolder.context = getContext();
        linkageRuleHolder.itemClickCallback = itemAnimator;
        linkageRuleHolder.longClickListener = longClickListener;
        linkageRuleHolder.ruleEventListener = ruleListener;
        // These holders are not recycled, so each card keeps its own views and listeners.
        linkageRuleHolder.setIsRecyclable(false);
        return linkageRuleHolder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        // An empty payload list means a full bind through setData. Any payload, such as the 0 sent
        // by setSelectionMode, only refreshes the selection icon and the switch visibility.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            if (holder instanceof LinkageRuleHolder) {
                LinkRuleModel rule = getData().get(position);
                ((LinkageRuleHolder) holder).updateSelectState(rule);
            }
        }
    }

    /**
     * 设置多选模式
     *
     */
    public final void setSelectionMode(boolean selection) {
        // Does nothing when the mode is unchanged; otherwise it clears every item's selection, so
        // both entering and leaving the mode start with nothing selected.
        if (selectionMode != selection) {
            selectionMode = selection;
            for (LinkRuleModel rule : getData()) {
                rule.setCanSelected(selectionMode);
                rule.setSelected(false);
            }
            notifyItemRangeChanged(0, getItemCount(), 0);
        }
    }

    /**
     * 获取所有选中项
     */
    public final ArrayList<LinkRuleModel> getSelectedItems() {
        // Returns a new list in data order, empty when nothing is selected.
        ArrayList<LinkRuleModel> rules = new ArrayList<>();
        for (LinkRuleModel rule : getData()) {
            if (rule.isSelected())
                rules.add(rule);
        }
        return rules;
    }

    /**
     * 清除所有展开项
     */
    public final void clearExpanded() {
        for (LinkRuleModel rule : getData()) {
            rule.setExpanded(false);
        }
        // Full rebind, since any card may have been open.
        notifyDataSetChanged();
    }
}
