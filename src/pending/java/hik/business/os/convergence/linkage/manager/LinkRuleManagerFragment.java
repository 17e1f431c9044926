/*
 * Shows a site's linkage rules as a paged list under a horizontal strip of rule templates, and
 * lets the user switch rules on or off, create rules and delete one or several. The fragment is
 * the view half of an MVP pair. It sends loads, enable changes and deletes to its presenter, and
 * the presenter answers through callbacks such as onRulesLoaded, onTemplatesLoaded and
 * onRulesDeleted. A full refresh passes selectionCallback to both the rule load and the template
 * load, so the spinner is hidden and the host listener told only after both have reported. The
 * deleteMode flag, toggled by the select view, puts the adapter into multi-select, turns the main
 * button into a delete button and turns off load-more.
 */
package hik.business.os.convergence.linkage.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.bean.LinkageTemplateListBean;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryManager;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.linkage.manager.contract.view.LinkRuleView;
import hik.business.os.convergence.linkage.manager.presenter.LinkRulePresenter;
import hik.business.os.convergence.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.linkage.manager.ui.CustomNestedScrollView;
import hik.business.os.convergence.linkage.manager.ui.LinkRuleExplainActivity;
import hik.business.os.convergence.linkage.manager.ui.LinkageRuleAdapter;
import hik.business.os.convergence.linkage.set.LinkageRuleStepSetActivity;
import hik.business.os.convergence.linkage.template.LinkageTemplateListFragment;
import hik.business.os.convergence.linkage.template.adapter.LinkageTemplateAdapter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.site.detail.callback.SiteDetailCallback;
import hik.business.os.convergence.site.detail.callback.SiteDetailListener;
import hik.business.os.convergence.site.detail.model.RefreshDataEvent;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as a SiteDetailCallback, so a host screen can reload it, ask whether it can scroll up
 * and register a listener that is told when refreshes finish or the site should be reloaded.
 */
public class LinkRuleManagerFragment extends BaseMvpFragment<LinkRulePresenter> implements View.OnClickListener,
        LinkRuleView, SiteDetailCallback {
    /**
     * Both request codes are matched in onActivityResult. Only LINKAGE_RULE_REQUEST_CODE is passed
     * when the create screen is started below.
     */
    private static final int EDIT_LINKAGE_RULE_REQUEST_CODE = 1001;
    private static final int LINKAGE_RULE_REQUEST_CODE = 1002;

    private View rootView;
    private LinearLayout newOrDelLayout;
    private TextView newOrDelButton;
    private LinearLayout templateLayout;
    private LinearLayout membershipExpireLayout;
    private ImageView membershipCloseView;
    private RelativeLayout ruleInfoLayout;
    private TextView noDataView;
    private TextView numberView;
    private TextView selectView;
    private TextView allTemplateView;
    private TextView retryTemplateView;
    private RecyclerView templateRecyclerView;
    private LinkageTemplateAdapter templateAdapter;
    /**
     * Read in onCreate from the arguments that newInstance sets.
     */
    private SiteModel site;
    private RelativeLayout ruleLayout;
    private RefreshRecyclerView ruleRecyclerView;
    private LinkageRuleAdapter ruleAdapter;
    /**
     * True while the rule list is in multi-select delete mode. It gates load-more and decides what
     * the main button does.
     */
    private boolean deleteMode = false;
    /**
     * Set to false by onNoMoreData and back to true by each full refresh. While false,
     * loadRules(false, ...) only reports that there is no more data.
     */
    private boolean hasMore = true;
    /**
     * The last page index the presenter reported. Page numbering starts at 1, and a load-more asks
     * for pageIndex + 1.
     */
    private int pageIndex = 1;
    private final int pageSize = 50;
    private RelativeLayout noTemplateLayout;
    private CustomNestedScrollView nestedScrollView;
    private int itemSpacing = 0;
    private int spacing = 0;
    private SiteDetailListener listener = null;
    /**
     * Together with needRefresh, this limits the load in onResume to the first resume and to
     * resumes that follow a RefreshDataEvent.
     */
    private boolean firstLoad = true;
    private boolean needRefresh = false;

    /**
     * Stores the site under the "siteModel" key, which onCreate reads back. requireArguments would
     * throw if a fragment were built without this factory.
     */
    public static LinkRuleManagerFragment newInstance(@NonNull SiteModel model) {
        LinkRuleManagerFragment fragment = new LinkRuleManagerFragment();
        Bundle args = new Bundle();
        args.putSerializable("siteModel", model);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setListener(SiteDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean canScrollUp() {
        // Direction -1 means upward. Returns false before initView has bound the scroll view.
        return nestedScrollView != null && nestedScrollView.canScrollVertically(-1);
    }

    @Override
    public void reloadData(boolean isCapture) {
        // Ignores isCapture. It always does a full refresh without showing the loading spinner.
        loadRules(true, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        site = (SiteModel) requireArguments().getSerializable("siteModel");
        // Registered here and unregistered in onDestroy, so refresh events still set the flag
        // while the fragment is paused and are acted on at the next onResume.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshDataEvent event) {
        // Only marks that a reload is needed. The reload itself runs in onResume.
        needRefresh = true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        rootView = view;

        newOrDelLayout = rootView.findViewById(R.id.newOrDelLinkageRuleLayout);
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        templateLayout = rootView.findViewById(R.id.templateLayout);
        newOrDelButton = rootView.findViewById(R.id.newOrDelLinkageRuleBtn);
        membershipExpireLayout = rootView.findViewById(R.id.membershipExpirePromptLayout);
        membershipCloseView = rootView.findViewById(R.id.membershipExpirePromptCloseIv);
        ruleInfoLayout = rootView.findViewById(R.id.ruleInfoRl);
        noDataView = rootView.findViewById(R.id.noDataTv);
        ruleRecyclerView = rootView.findViewById(R.id.linkageRuleRv);
        templateRecyclerView = rootView.findViewById(R.id.templateRv);
        noTemplateLayout = rootView.findViewById(R.id.noTemplateLayout);
        retryTemplateView = rootView.findViewById(R.id.retryTemplateTv);
        allTemplateView = rootView.findViewById(R.id.allTemplateTv);
        ruleLayout = rootView.findViewById(R.id.ruleLayout);
        numberView = rootView.findViewById(R.id.numberTv);
        selectView = rootView.findViewById(R.id.selectTv);

        // Hands both inner lists to the custom scroll view so it can coordinate their scrolling
        // with its own.
        nestedScrollView.setInnerViews(templateRecyclerView, ruleRecyclerView);

        retryTemplateView.setOnClickListener(this);
        selectView.setOnClickListener(this);

        selectView.setText(getResources().getString(R.string.kOSCVGSelect));// 首次按钮状态为“选择”
        selectView.setVisibility(View.GONE); // 选择按钮

        // 11 dp in pixels. It is used as item spacing for both lists and as the left gap kept
        // before the first template when snapping.
        this.itemSpacing = DensityUtils.dp2px(rootView.getContext(), 11);
        LinearLayoutManager createLinearLayoutManager = new LinearLayoutManager(rootView.getContext());
        createLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        templateRecyclerView.setLayoutManager(createLinearLayoutManager);
        templateRecyclerView.addItemDecoration(new CustomItemSpacesItemDecoration(itemSpacing, 24, 0));

        // The adapter gets the fragment and the site so its items can act for this site.
        templateAdapter = new LinkageTemplateAdapter(this, 1);
        templateAdapter.setSiteModel(site);
        templateRecyclerView.setAdapter(templateAdapter);
        snapTemplateScroll();


        this.spacing = DensityUtils.dp2px(rootView.getContext(), 12);
        ruleRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        ruleRecyclerView.a(new CustomItemSpacesItemDecoration(itemSpacing, 1));
        ruleAdapter = new LinkageRuleAdapter(this, onItemLongClickListener, deleteModeListener, ruleActionListener);
        ruleRecyclerView.setAdapter(ruleAdapter);

        newOrDelButton.setText(getString(R.string.kOSCVGNewLinkageRule));
        newOrDelButton.setOnClickListener(this);
        membershipCloseView.setOnClickListener(this);
    }

    /**
     * These listener fields are built when the fragment is constructed, but they read ruleAdapter
     * only when they fire, after initView has assigned it.
     */
    AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            LinkRuleModel rule = ruleAdapter.getData().get(position);
            // Only a rule whose isCanSelected is false gets the single-rule delete confirmation.
            // Returning true consumes the long click either way.
            if (!rule.isCanSelected()) {
                List<String> temp = new ArrayList<>();
                temp.add(rule.getRuleId());
                confirmDeleteRules(temp);
            }
            return true;
        }
    };

    LinkageRuleAdapter.OnSelectionChangeListener deleteModeListener = new LinkageRuleAdapter.OnSelectionChangeListener() {
        @Override
        public void onSelectionChanged(int selectedCount) {
            // Keeps the main button label in step with deleteMode whenever the adapter reports a
            // selection change.
            newOrDelButton.setText(getString(
                    deleteMode ? R.string.kOSCVGDelete : R.string.kOSCVGNewLinkageRule));
        }
    };

    LinkageRuleAdapter.OnRuleListener ruleActionListener = new LinkageRuleAdapter.OnRuleListener() {
        @Override
        public void onRuleSwitch(int position, boolean enableSwitch) {
            LinkRuleModel rule = ruleAdapter.getData().get(position);
            if (rule != null) {
                // The new state is written to the model before the presenter call so the request
                // carries it. If the call fails, onEnableRuleFailed flips it back.
                rule.setEnableRule(enableSwitch);
                ((LinkRulePresenter) presenter).updateRuleEnableState(rule);
            }
            // Records the switch direction as a YES or NO parameter on the shared analytics event
            // params.
            if (enableSwitch) {
                FlurryManager.getInstance().getEventParams().put(FlurryAnalysisEnum.OPERATE_LINKAGE_RULES_FUNCTION, FlurryAnalysisEnum.YES);
            } else {
                FlurryManager.getInstance().getEventParams().put(FlurryAnalysisEnum.OPERATE_LINKAGE_RULES_FUNCTION, FlurryAnalysisEnum.NO);
            }
        }

        @Override
        public void onRuleClick(int position) {
            // Opens the same explanation screen whichever rule was tapped.
            LinkRuleExplainActivity.start(rootView.getContext());
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates the presenter if the base class has not supplied one. It is attached on every
        // resume because onPause detaches it.
        if (this.presenter == null) {
            this.presenter = new LinkRulePresenter();
        }
        ((LinkRulePresenter) this.presenter).attachView(this);

        // Both flags are cleared before loading, so a second resume with no new RefreshDataEvent
        // does not reload.
        if (firstLoad || needRefresh) {
            firstLoad = false;
            needRefresh = false;
            // Called before the refresh so any open delete mode is left and the membership banner
            // matches the current login state.
            updateMembershipPrompt();
            // Posting runs the first refresh on a later main-thread turn instead of inside
            // onResume, with the loading spinner shown.
            ruleRecyclerView.post(() -> refreshAll());
            ruleRecyclerView.b(() -> loadMore());
            // Set inside the first-load gate, so it is registered again only when a reload
            // happens.
            allTemplateView.setOnClickListener(view -> onTemplateBarClick(view));
        }
    }

    private void refreshAll() {
        loadRules(true, true);
    }

    private void loadMore() {
        // Load-more is ignored in delete mode so the list does not change while the user is
        // selecting.
        if (!deleteMode) {
            loadRules(false, false);
        }
    }

    private void onTemplateBarClick(View item) {
        // Debounced so a fast double tap cannot open the template sheet twice. The sheet gets the
        // templates already loaded into the adapter.
        if (!DensityUtils.isFastDoubleClick()) {
            LinkageTemplateListFragment fragment = new LinkageTemplateListFragment(this, site, templateAdapter.getData());
            FlurryReporter.logEvent(FlurryAnalysisEnum.ALL_IN_SCENE_TEMPLATE_BAR_FUNCTION);
            fragment.showIfNotShown(getParentFragmentManager());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With no presenter there is nothing to detach. In that case the host is not told to
        // finish refreshing and the spinner is not hidden.
        if (presenter != null) {
            presenter.detachView();
            notifySiteChanged();
            hideLoading();
        }
    }

    /**
     * When scrolling stops, aligns the nearest template item with the left edge of the list.
     */
    private void snapTemplateScroll() {
        templateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling has settled, so a fling is not interrupted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int centerItemPosition;
                        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                        int firstVisiblePosition = lm.findFirstVisibleItemPosition();
                        int lastVisiblePosition = lm.findLastVisibleItemPosition();

                        // -1 means nothing is visible, and then no snap happens.
                        if (firstVisiblePosition >= 0) {
                            View firstVisibleView = recyclerView.getChildAt(0);
                            View targetView = firstVisibleView;
                            // With only one item visible, the first child stays the target.
                            if (lastVisiblePosition > firstVisiblePosition) {
                                View lastCompleteView = null;
                                int lastCompletePos = lm.findLastCompletelyVisibleItemPosition();
                                // Child indexes count from the first visible item, so the child
                                // index is the adapter position minus firstVisiblePosition. For
                                // example, first visible 3 and last complete 5 give child 2.
                                if (lastCompletePos > firstVisiblePosition) {
                                    lastCompleteView = recyclerView.getChildAt(lastCompletePos - firstVisiblePosition);
                                }
                                // When the last fully visible item is the last adapter item, the
                                // last fully visible view is the target instead.
                                if (lastCompleteView != null
                                        && recyclerView.getAdapter() != null
                                        && lastCompletePos == recyclerView.getAdapter().getItemCount() - 1) {
                                    targetView = lastCompleteView;
                                } else {
                                    // more than half of the first item is off screen: snap to the next one
                                    centerItemPosition = firstVisibleView.getLeft() + targetView.getMeasuredWidth() / 2;
                                    // Example: the first item has left -60 and width 100. Its
                                    // centre is at -60 + 50 = -10, which is off screen, so the
                                    // second child becomes the target.
                                    if (centerItemPosition < 0) {
                                        targetView = recyclerView.getChildAt(1);
                                    }
                                }
                            }
                            int spaceOfLeft = targetView.getLeft();
                            int spaceOfRight;
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) targetView.getLayoutParams();
                            int firstItemPosition = recyclerView.getChildAdapterPosition(targetView);
                            // The first template keeps the itemSpacing gap to the left. Other
                            // items keep their start and end margins. Example: left 40,
                            // itemSpacing 22 and marginStart 0 give a scroll of 40 - 22 = 18 px.
                            if (firstItemPosition == 0) {
                                spaceOfRight = itemSpacing + layoutParams.getMarginStart();
                            } else {
                                spaceOfRight = layoutParams.getMarginStart() + layoutParams.getMarginEnd();
                            }
                            centerItemPosition = spaceOfLeft - spaceOfRight;
                            // The sign of the distance gives the direction. A positive distance
                            // moves the content toward its end, and the scroll happens only if the
                            // list can still move that way.
                            if (recyclerView.canScrollHorizontally(centerItemPosition)) {
                                recyclerView.smoothScrollBy(centerItemPosition, 0);
                            }
                        }
                    }
                }
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_linkage_rule_manage;
    }


    private void showMembershipExpireDialog() {
        // Shown instead of the create screen when the membership has expired. The confirm listener
        // does nothing further.
        new CommonDialog.Builder().setTitleType(0).setContentType(0)
                .setTitle(getString(R.string.kOSCVGMemebershipExpireReminder)).setContent(getString(R.string.kOSCVGMemebershipExpireContentReminder))
                .setCanceledOnTouchOutside(true)
                .setButtonText(getString(R.string.kOSCVGOK)).setConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onClick(CommonDialog dialog) {
            }
        }).build().show(getFragmentManager(), "");
    }

    private void updateMembershipPrompt() {
        // Leaves delete mode through the same toggle the select view uses, which also restores the
        // button texts and load-more.
        if (deleteMode) {
            onClick(selectView);
        }
        if (LoginManager.getInstance().isMembershipExpired()) {
            membershipExpireLayout.setVisibility(View.VISIBLE);
            InstallerEntity entity = LoginManager.getInstance().getInstallerEntity();
            // A dismissal is remembered per company id. The banner shows only when membership has
            // expired and this company has not closed it.
            if (entity != null && ConvergenceManager.getInstance().isMembershipPromptClosed(entity.getCompanyId())) {
                membershipExpireLayout.setVisibility(View.GONE);
            }
        } else {
            membershipExpireLayout.setVisibility(View.GONE);
        }
    }

    public void loadRules(boolean refresh, boolean showLoading) {
        // Without a site there is no id to query, so every load is skipped.
        if (site == null) {
            return;
        }
        if (refresh) {
            // A refresh resets paging, collapses the rows, scrolls to the top and clears
            // selectedIndexes before requesting page 1. This way the two completion reports that
            // follow are counted afresh.
            ruleAdapter.collapseAll();
            this.pageIndex = 1;
            ruleRecyclerView.getRecyclerView().scrollToPosition(0);
            this.hasMore = true;
            selectedIndexes.clear();
            if (showLoading) {
                showLoading();
            }
            presenter.loadRules(pageIndex, pageSize, site.getId(), null, selectionCallback);
            // Templates are reloaded with the rules and share the same completion callback.
            presenter.loadTemplates(selectionCallback);
        } else if (hasMore) {
            // A load-more passes no callback, so it does not count toward hiding the spinner.
            // pageIndex moves forward only when onRulesLoaded reports the new index.
            this.presenter.loadRules(pageIndex + 1, pageSize, site.getId(), null, null);
        } else {
            onNoMoreData();
        }
    }

    private void showEmptyState(boolean empty) {
        if (empty) {
            ruleAdapter.clear();
            // The assignment resets deleteMode to false and passes false, so the setLoadMoreEnable
            // call below receives true.
            ruleAdapter.setSelectionMode(deleteMode = false);
            newOrDelButton.setText(getString(R.string.kOSCVGNewLinkageRule));
            ruleAdapter.setLoadMoreEnable(!deleteMode);
            noDataView.setVisibility(View.VISIBLE);
            ruleInfoLayout.setVisibility(View.INVISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            ruleInfoLayout.setVisibility(View.VISIBLE);
            // The select button is first shown here, once there is at least one rule.
            selectView.setVisibility(View.VISIBLE);
        }
        adjustRuleLayoutHeight(empty);
    }

    private void adjustRuleLayoutHeight(boolean forEmpty) {
        if (forEmpty) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ruleLayout.getLayoutParams();
            // Fills the space left under the template strip. Example: a scroll view 1200 px tall,
            // templates 300 px and 64 dp as 128 px at density 2 give 772 px. Both branches depend
            // on measured heights.
            params.height = nestedScrollView.getMeasuredHeight() - templateLayout.getMeasuredHeight()
                    - DensityUtils.dp2px(rootView.getContext(), 64);
            ruleLayout.setLayoutParams(params);
        } else {
            // With rules present, the list area is the scroll view height minus 8 dp, and the
            // template strip is left to scroll above it.
            ruleLayout.getLayoutParams().height = nestedScrollView.getMeasuredHeight()
                    - DensityUtils.dp2px(rootView.getContext(), 8);
        }
    }

    @Override
    public void onRuleLoadFailed(ErrorInfo error) {
        showError(error);
        // After a failure, rules already loaded stay on screen, and the empty state is shown only
        // if the adapter holds none.
        if (ruleAdapter.getData().isEmpty()) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }
    }

    @Override
    public void onRulesLoaded(List<LinkRuleModel> list, int index, int allCount) {
        // Taking the index from the presenter makes the next load-more ask for the page after the
        // one just delivered.
        this.pageIndex = index;
        if (list == null || list.size() == 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }
        // The adapter contents are replaced by the delivered list.
        ruleAdapter.clear();
        ruleAdapter.addAll(list);
        ruleAdapter.notifyDataSetChanged();
        // Shows the total count from the presenter, not the list size. For example, allCount 7 is
        // shown as "(7)".
        numberView.setText(String.format(Locale.getDefault(), "(%d)", allCount));
    }

    @Override
    public void onTemplatesLoaded(List<LinkageTemplateListBean.LinkageTemplateBean> list) {
        templateLayout.setVisibility(View.VISIBLE);
        // An empty or null result hides the strip and the "all" entry and shows the no-template
        // view, but leaves the adapter's old items in place.
        if (list == null || list.isEmpty()) {
            allTemplateView.setVisibility(View.GONE);
            noTemplateLayout.setVisibility(View.VISIBLE);
            templateRecyclerView.setVisibility(View.GONE);
        } else {
            templateLayout.setVisibility(View.VISIBLE);
            templateAdapter.clear();
            templateAdapter.addAll(list);
            templateAdapter.notifyDataSetChanged();
            allTemplateView.setVisibility(View.VISIBLE);
            noTemplateLayout.setVisibility(View.GONE);
            templateRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTemplateEmpty() {
        templateLayout.setVisibility(View.VISIBLE);
        // Templates already in the adapter stay visible. The empty view appears only when there
        // are none.
        if (templateAdapter.getData().isEmpty()) {
            allTemplateView.setVisibility(View.GONE);
            noTemplateLayout.setVisibility(View.VISIBLE);
            templateRecyclerView.setVisibility(View.GONE);
        } else {
            allTemplateView.setVisibility(View.VISIBLE);
            noTemplateLayout.setVisibility(View.GONE);
            templateRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRulesDeleted(List<LinkRuleModel> rules) {
        showSuccessToast(getString(R.string.kOSCVGDeleteSuccess));
        // Toggling the select view while deleteMode is true always leaves delete mode, because
        // leaving has no precondition.
        if (deleteMode) {
            onClick(selectView); // 删除后回退到选择状态
        }
        this.ruleAdapter.clear();
        // rules is the list left after deletion. An empty list switches to the empty state instead
        // of refilling the adapter.
        if (rules.isEmpty()) {
            showEmptyState(true);
        } else {
            this.ruleAdapter.addAll(rules);
            ruleAdapter.notifyDataSetChanged();
        }
        // The count comes from the remaining list's size, so it can differ from the server total
        // shown by onRulesLoaded.
        numberView.setText(String.format(Locale.getDefault(), "(%d)", rules.size()));
    }

    @Override
    public void onNoMoreData() {
        ruleRecyclerView.a();
        // Later load-more calls stop at onNoMoreData until a refresh sets hasMore back to true.
        hasMore = false;
    }

    /**
     * Tells the host that refreshing has finished. This is called from onPause and once both
     * refresh loads have reported.
     */
    @Override
    public void notifySiteChanged() {
        if (listener != null) {
            listener.finishRefresh();
        }
    }

    /**
     * Asks the host to reload the site after a rule is created or edited.
     */
    public void notifyListenerUpdate() {
        if (listener != null) {
            listener.refreshSite();
        }
    }

    @Override
    public void onLoadMoreFailed() {
        ruleAdapter.showLoadMoreError();
    }

    @Override
    public void onEditSuccess() {
        showSuccessToast(getString(R.string.kOSCVGEditSuccess));
    }

    @Override
    public void onEnableRuleFailed(ErrorInfo error, LinkRuleModel rule) {
        showError(error);
        // Undoes the optimistic change made in onRuleSwitch, so the switch shows the value the
        // server still holds.
        rule.setEnableRule(!rule.isEnableRule());
        ruleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == this.selectView) {
            // Entering delete mode needs at least one rule. Leaving it is always allowed.
            if (deleteMode || !ruleAdapter.getData().isEmpty()) {
                deleteMode = !deleteMode;
                ruleAdapter.setSelectionMode(deleteMode);
                newOrDelButton.setText(getString(deleteMode ? R.string.kOSCVGDelete : R.string.kOSCVGNewLinkageRule));
                // Load-more is turned off while selecting and back on when delete mode is left.
                ruleAdapter.setLoadMoreEnable(!deleteMode);
                ruleAdapter.notifyDataSetChanged();
                this.selectView.setText(deleteMode ? getResources().getString(R.string.kOSCVGCancel) :
                        getResources().getString(R.string.kOSCVGSelect));
            }
        } else if (v == this.newOrDelButton) {// 新建按钮
            if (deleteMode) {
                // In delete mode the button deletes. It collects the ids of the selected rules,
                // and with none selected it shows a prompt instead.
                List<LinkRuleModel> list = ruleAdapter.getSelectedRules();
                if (list != null && list.size() > 0) {
                    List<String> ruleIdListSelected = new ArrayList<>();
                    for (LinkRuleModel item : list) {
                        ruleIdListSelected.add(item.getRuleId());
                    }
                    confirmDeleteRules(ruleIdListSelected);
                } else {
                    ToastUtils.showToast(rootView.getContext(), getString(R.string.kOSCVGPleaseSelectLinkageRuleNeedDelete));
                }
            } else {
                // Expired members get the reminder dialog. Otherwise a blank rule model is passed
                // to the create screen with LINKAGE_RULE_REQUEST_CODE.
                if (LoginManager.getInstance().isMembershipExpired()) {
                    showMembershipExpireDialog();
                } else {
                    FlurryReporter.logEvent(FlurryAnalysisEnum.NEW_LINKAGE_RULES_IN_LINKAGE_RULES_LIST_FUNCTION);
                    LinkageRuleStepSetActivity.startFromFragment(this, site, new LinkRuleModel(), 0,
                            LINKAGE_RULE_REQUEST_CODE);
                }
            }
        } else if (v == membershipCloseView) {
            // Hides the banner now and stores the dismissal for the logged-in company so
            // updateMembershipPrompt keeps it hidden. With no installer entity, the dismissal is
            // not stored.
            membershipExpireLayout.setVisibility(View.GONE);
            InstallerEntity entity = LoginManager.getInstance().getInstallerEntity();
            if (entity != null) {
                ConvergenceManager.getInstance().setMembershipPromptClosed(entity.getCompanyId(), true);
            }
        } else if (v == retryTemplateView) {
            // The cast gives the null argument a parameter type. A retry passes no callback, so it
            // does not touch the refresh completion count.
            presenter.loadTemplates((SelectionCallback) null);
        }
    }

    private void confirmDeleteRules(List<String> ruleIds) {
        new CommonDialog.Builder().setTitleType(2)
                .setTitle(getString(R.string.kOSCVGSureDelete))
                .setButtonText(getString(R.string.kOSCVGOK)).setConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                // Runs only on confirm. The outcome comes back through onRulesDeleted.
                presenter.deleteRules(ruleIds);
            }
        }).setCancelable(true).setCanceledOnTouchOutside(true).build()
                .show(getFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK show no toast. Both codes ask the host to reload the site.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EDIT_LINKAGE_RULE_REQUEST_CODE) {
                showSuccessToast(getString(R.string.kOSCVGModifySuccess));
                notifyListenerUpdate();
            } else if (requestCode == LINKAGE_RULE_REQUEST_CODE) {
                showSuccessToast(getString(R.string.kOSCVGAddSuccess));
                notifyListenerUpdate();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Number of completion reports a full refresh waits for: one from the rules load and one from
     * the templates load.
     */
    private final int selectionLimit = 2;
    /**
     * Holds distinct indexes, so reporting the same index twice counts once.
     */
    private Set<Integer> selectedIndexes = new HashSet<>();

    public SelectionCallback selectionCallback = new SelectionCallback() {
        @Override
        public void onSelected(int index) {
            selectedIndexes.add(index);
            // Example: reports with indexes 0 and 1 make the size 2, which hides the spinner and
            // notifies the host. A third report also passes this check and notifies again.
            if (selectedIndexes.size() >= selectionLimit) {
                hideLoading();
                notifySiteChanged();
            }
        }
    };

    /**
     * Callback the presenter calls with an index when one part of a refresh finishes.
     */
    public interface SelectionCallback {
        void onSelected(int index);
    }
}
