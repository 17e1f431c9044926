/*
 * Lists linkage rule cards and supports a multi-select mode. One shared click listener serves
 * every card: in selection mode it toggles the model's selected flag, refreshes that card and
 * reports the new selected count. Outside selection mode it shows a membership-expired dialog, or
 * opens the rule step-setting screen for the current site. Selection state lives on the
 * LinkRuleModel objects themselves; payload updates call the holder's refresh instead of a full
 * bind.
 */
package hik.business.os.convergence.linkage.manager.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.linkage.set.LinkageRuleStepSetActivity;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.detail.SiteDetailActivity;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class LinkageRuleAdapter extends RecyclerAdapter<LinkRuleModel> {
    private Fragment fragment;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    /**
     * Shared by every holder through onCreateBaseViewHolder, so clicks resolve their model by
     * position from the current data.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LinkRuleModel model = getData().get(position);
            // canSelected is set for every item by setSelectionMode, so here it acts as the
            // per-item selection-mode flag.
            if (model.isCanSelected()) {
                if (model.isSelected()) {
                    model.setSelected(false);
                } else {
                    model.setSelected(true);
                }
                // The non-empty payload routes this update to the holder's refresh path in
                // bindPayloads.
                notifyItemChanged(position, 0);
                if (selectionListener != null) {
                    // The count comes from a full scan of the data on every toggle.
                    selectionListener.onSelectionChanged(getSelectedRules().size());
                }
            }else {
                if (LoginManager.getInstance().isMembershipExpired()) {
                    new CommonDialog.Builder().setTitleType(0).
                            setContentType(0).
                            setTitle(fragment.getString(R.string.kOSCVGMemebershipExpireReminder)).
                            setContent(fragment.getString(R.string.kOSCVGMemebershipExpireContentReminder)).
                            setCanceledOnTouchOutside(true).
                            setButtonText(fragment.getString(R.string.kOSCVGOK)).
                            setConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {

                                }
                            }).build().show(fragment.getParentFragmentManager(), "");
                } else {
                    // 跳转到联动设置
                    if (SiteDetailActivity.currentSite !=null){
                        // Nothing opens when no current site is set.
                        LinkageRuleStepSetActivity.startFromFragment(fragment, SiteDetailActivity.currentSite,model, 1,1001);
                    }
                }
            }
        }
    };
    private OnSelectionChangeListener selectionListener;
    private OnRuleListener ruleListener;
    private boolean selectionMode = false;

    public LinkageRuleAdapter(Fragment fragment, AdapterView.OnItemLongClickListener itemLongClickListener,
                              OnSelectionChangeListener selectionListener, OnRuleListener ruleListener) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.itemLongClickListener = itemLongClickListener;
        this.selectionListener = selectionListener;
        this.ruleListener = ruleListener;
    }

    @Override
    public BaseViewHolder<LinkRuleModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        LinkageRuleHolder ruleHolder = new LinkageRuleHolder(parent, getContext(), R.layout.item_linkage_rule_card,
                itemClickListener, itemLongClickListener, ruleListener);
        // Holders are marked non-recyclable, so RecyclerView discards them instead of reusing them
        // for other rows.
        ruleHolder.setIsRecyclable(false);
        return ruleHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<LinkRuleModel> holder, int position, @NonNull List<Object> payloads) {
        // Every bind goes through bindPayloads so full and partial updates share one entry point.
        bindPayloads(holder, position, payloads);
    }

    public void bindPayloads(@NonNull BaseViewHolder<LinkRuleModel> holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind; any payload refreshes a LinkageRuleHolder with the
        // current model, and other holder types are left as they are.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            if (holder instanceof LinkageRuleHolder) {
                ((LinkageRuleHolder) holder).refresh(getData().get(position));
            }
        }
    }

    /**
     * Clears the expanded flag on every rule, then rebinds the whole list.
     */
    public void collapseAll(){
        for (LinkRuleModel ruleModel: mData) {
            ruleModel.setExpanded(false);
        }
        notifyDataSetChanged();
    }


    public void setSelectionMode(boolean isSelectionMode) {
        // Does nothing when the mode is unchanged; switching either way clears all selections and
        // sets selectability to the new mode, then refreshes every item through the payload path.
        if (selectionMode != isSelectionMode) {
            selectionMode = isSelectionMode;
            for (LinkRuleModel ruleModel : getData()) {
                ruleModel.setCanSelected(selectionMode);
                ruleModel.setSelected(false);
            }
            notifyItemRangeChanged(0, getItemCount(), 0);
        }
    }

    /**
     * 获取已经选中的数据
     */
    public List<LinkRuleModel> getSelectedRules() {
        // Builds a new list on each call, in data order, and returns it empty when nothing is
        // selected.
        ArrayList<LinkRuleModel> lists = new ArrayList<>();
        for (LinkRuleModel ruleModel : getData()) {
            if (ruleModel.isSelected()) {
                lists.add(ruleModel);
            }
        }
        return lists;
    }

    public interface OnSelectionChangeListener {
        /**
         * 多选模式选中数据变更
         * @param countSelected 选中数量
         */
        void onSelectionChanged(int countSelected);
    }

    /**
     * Passed to each holder for rule clicks and on/off switch changes, keyed by position.
     */
    public interface OnRuleListener {
        /**
         * 联动规则点击
         * @param position
         */
        void onRuleClick(int position);

        /**
         * 联动开关
         * @param position
         */
        void onRuleSwitch(int position,boolean isChecked);
    }
}
