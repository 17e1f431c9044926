/*
 * Fragment that lists linkage rules under a horizontal strip of templates, switches into a select
 * mode for deleting several rules at once, and blocks rule creation for free members with a
 * reminder dialog. onResume creates and attaches the LinkRulePresenter, and onPause disposes its
 * requests; results come back through the LinkRuleListener callbacks, which fill the two adapters
 * and switch between list and empty layouts. A reload runs on resume only while shouldReload
 * (first display) or refreshPending (set by a RefreshDataEvent) is true. selectMode is shared by
 * onClick, setEmptyState, onRulesRefreshed and onResume, and several of them leave select mode by
 * calling onClick(selectText).
 */
package hik.business.os.convergence.feature.site.linkage.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.RefreshRecyclerView;

import app.linkrule.LinkRuleListener;
import ezpm.webview2.ScanOwner;
import app.webviewbridge.WebViewCallbackAdapter;
import app.callback6.AccountPrefs;
import util.PreferenceUtils;
import app.ui.click.ClickHandler;
import ezpm.ui.DispatchRunnable;

import ezpm.dispatch.CallbackDispatcher;
import ezpm.dispatch23.TaskDispatcher;
import ezpm.dialog10.DialogBuilder;
import ezpm.linkage.listeners.LinkRuleLongClickListener;
import ezpm.linkage.listeners.LinkRuleScrollListener;
import ezpm.linkage.listeners.LinkRuleActionCallback;
import ezpm.linkage.rule.LinkRulePresenter;
import org.greenrobot.eventbus.EventBus;
import ezpm.util6.CommonUtils2;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.component.widget.EmptyDataConstraintLayout;
import hik.business.os.convergence.feature.account.login.model.InstallerEntity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.detail.model.RefreshDataEvent;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.manager.ui.CustomNestedScrollView;
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageRuleAdapter;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.linkage.template.adapter.LinkageTemplateAdapter;
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkRuleManagerFragment extends BaseMvpFragment<LinkRulePresenter> implements LinkRuleListener, View.OnClickListener {
    public boolean selectMode = false;  //false: not in edit mode; true: in edit mode
    public View rootView;
    public TextView selectText;
    public LinearLayout templateLayout;
    public RefreshRecyclerView linkageRuleList;
    public LinkageRuleAdapter linkageRuleAdapter;
    public LinkageTemplateAdapter templateAdapter;
    /**
     * Starts true so the first onResume loads the list; onResume then clears it, and later reloads
     * depend on refreshPending.
     */
    public boolean shouldReload = true;
    /**
     * Set by onRefreshEvent and cleared by onResume when it reloads, so one or many events before
     * a resume cause a single reload.
     */
    public boolean refreshPending = false;
    public RecyclerView templateRecyclerView;
    public LinearLayout membershipExpireLayout;
    public RelativeLayout ruleInfoLayout;
    public TextView retryTemplateText, allTemplateText;
    public EmptyDataConstraintLayout emptyDataLayout;
    public CustomNestedScrollView nestedScrollView;
    public RelativeLayout templateRvLayout, noTemplateLayout, ruleLayout;
    public TextView numberText, newRuleButton;
    public ImageView membershipCloseIcon;
    /**
     * Pixel value of 11dp, computed in initView and used as the item spacing of both lists.
     */
    public int itemSpacing = 0;

    public ConstraintLayout linkRulesLayout; // layout used to explain the linking rules

    public ImageView rightIcon;
    public TextView linkRulesDesText;
    private final Set<Long> selectedIds = new HashSet<>();

    public final LinkRuleLongClickListener adapterListener = new LinkRuleLongClickListener(this);

    public final TaskDispatcher templateClickListener = new TaskDispatcher(this, 19);

    public final ScanOwner ruleClickListener = new ScanOwner(this, 23);

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_linkage_rule_manage;
    }

    @Override
    public final void initView(View view) {
        rootView = view;
        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.newOrDelLinkageRuleLayout);
        nestedScrollView = (CustomNestedScrollView) rootView.findViewById(R.id.nestedScrollView);
        templateLayout = (LinearLayout) rootView.findViewById(R.id.templateLayout);
        newRuleButton = (TextView) rootView.findViewById(R.id.newOrDelLinkageRuleBtn);
        membershipExpireLayout = (LinearLayout) rootView.findViewById(R.id.membershipExpirePromptLayout);
        membershipCloseIcon = (ImageView) rootView.findViewById(R.id.membershipExpirePromptCloseIv);
        ruleInfoLayout = (RelativeLayout) rootView.findViewById(R.id.ruleInfoRl);
        emptyDataLayout = (EmptyDataConstraintLayout) rootView.findViewById(R.id.noDataTv);
        linkageRuleList = (RefreshRecyclerView) rootView.findViewById(R.id.linkageRuleRv);
        templateRvLayout = (RelativeLayout) rootView.findViewById(R.id.templateRvLayout);
        templateRecyclerView = (RecyclerView) rootView.findViewById(R.id.templateRv);
        noTemplateLayout = (RelativeLayout) rootView.findViewById(R.id.noTemplateLayout);
        retryTemplateText = (TextView) rootView.findViewById(R.id.retryTemplateTv);
        allTemplateText = (TextView) rootView.findViewById(R.id.allTemplateTv);
        ruleLayout = (RelativeLayout) rootView.findViewById(R.id.ruleLayout);
        numberText = (TextView) rootView.findViewById(R.id.numberTv);
        selectText = (TextView) rootView.findViewById(R.id.selectTv);

        linkRulesLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_link_rules);
        rightIcon = (ImageView) rootView.findViewById(R.id.iv_right_icon);
        linkRulesDesText = (TextView) rootView.findViewById(R.id.tv_link_rules_des);

        nestedScrollView.recyclerView = templateRecyclerView;
        retryTemplateText.setOnClickListener(this);
        selectText.setOnClickListener(this);
        selectText.setText(getResources().getString(R.string.kOSCVGSelect));
        selectText.setVisibility(View.GONE);
        // dpToPx converts using the display density of this context, so the spacing looks the same
        // across screens.
        itemSpacing = SystemUtils.dpToPx(rootView.getContext(), 11.0f);

        //template list
        templateRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
        templateRecyclerView.addItemDecoration(new CustomItemSpacesItemDecoration(itemSpacing));
        templateAdapter = new LinkageTemplateAdapter((AppCompatActivity) getActivity(), 1);
        templateAdapter.siteModel = null; // "listener" in the old form: the adapter's only settable field; this screen holds no site
        templateRecyclerView.setAdapter(templateAdapter);
        templateRecyclerView.addOnScrollListener(new LinkRuleScrollListener(this));

        int bottomSpacing = SystemUtils.dpToPx(rootView.getContext(), 12.0f);
        //linkage rule list
        linkageRuleList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        linkageRuleList.addItemDecoration(new CustomItemSpacesItemDecoration(itemSpacing, 1));

        // The adapter's ActionCallback slot is stored and never called; templateClickListener (an
        // edit-mode listener, TaskDispatcher kind 19) is not of that type, so none is passed.
        linkageRuleAdapter = new LinkageRuleAdapter((AppCompatActivity) getActivity(), null, adapterListener, null, ruleClickListener);
        linkageRuleList.setAdapter(linkageRuleAdapter);

        newRuleButton.setText(getString(R.string.kOSCVGNewLinkageRule));
        newRuleButton.setOnClickListener(this);
        membershipCloseIcon.setOnClickListener(this);

        rightIcon.setOnClickListener(this);
        linkRulesDesText.setOnClickListener(this);
    }

    /**
     * view callBack from model
     **/

    @Override
    public final void onRuleSaveStarted() {
        linkageRuleAdapter.showLoadMoreError();
    }

    @Override
    public final void onRuleLoadStarted() {
        linkageRuleList.showNoMore();
    }

    @Override
    public final void onRuleListUpdated(int start, int end, List<LinkRuleModel> rulesList) {
        if (rulesList == null || rulesList.size() == 0) {
            setEmptyState(true);
        } else {
            setEmptyState(false);
        }
        // The adapter is cleared before adding, so each update replaces the list rather than
        // appending to it.
        linkageRuleAdapter.clear();
        linkageRuleAdapter.addAll(rulesList);
        linkageRuleAdapter.notifyDataSetChanged();
        // The count shows the end argument, not rulesList.size(): for example, end = 25 with 20
        // rows shown displays "(25)".
        numberText.setText(String.format(Locale.getDefault(), "(%d)", end));
    }

    @Override
    public final void onRulesLoaded(List templates) {
        templateLayout.setVisibility(View.VISIBLE);
        // Templates are shown only when the list is non-empty; in the empty branch even
        // noTemplateLayout stays hidden here, and only onComplete shows it.
        if (templates != null && !templates.isEmpty()) {
            templateLayout.setVisibility(View.VISIBLE);
            templateAdapter.clear();
            templateAdapter.addAll(templates);
            templateAdapter.notifyDataSetChanged();
            allTemplateText.setVisibility(View.VISIBLE);
            noTemplateLayout.setVisibility(View.GONE);
            templateRecyclerView.setVisibility(View.VISIBLE);
            templateRvLayout.setVisibility(View.VISIBLE);
        } else {
            allTemplateText.setVisibility(View.GONE);
            noTemplateLayout.setVisibility(View.GONE);
            templateRecyclerView.setVisibility(View.GONE);
            templateRvLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRulesRefreshed(List<LinkRuleModel> rulesList) {
        // Called after a successful bulk delete with the remaining rules, so the success message
        // is the delete one.
        showSuccess(getString(R.string.kOSCVGDeleteSuccess));
        // onClick(selectText) toggles the mode, so the guard makes this call only switch select
        // mode off, which also restores the button text, load-more and the select label.
        if (selectMode) {
            onClick(selectText);
        }

        linkageRuleAdapter.clear();

        // rulesList must not be null here; an empty result hands the layout over to
        // setEmptyState(true), which also clears the adapter.
        if (rulesList.isEmpty()) {
            setEmptyState(true);
        } else {
            linkageRuleAdapter.addAll(rulesList);
            linkageRuleAdapter.notifyDataSetChanged();
        }

        numberText.setText(String.format(Locale.getDefault(), "(%d)", rulesList.size()));
    }

    @Override
    public final void onRuleError(ErrorInfo error, LinkRuleModel rule) {
        showError(error);
        // The rule's enabled flag is inverted and the list redrawn, so the row shows the opposite
        // of its current value.
        rule.setEnableRule(!rule.isEnableRule());
        linkageRuleAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onRuleDeleted() {
        showSuccess(getString(R.string.kOSCVGEditSuccess));
    }

    @Override
    public final void onComplete() {
        // Runs when template loading completes. With an empty template adapter it shows
        // noTemplateLayout in place of the strip; otherwise it shows the strip and the
        // all-templates link.
        templateLayout.setVisibility(View.VISIBLE);
        if (templateAdapter.getData().isEmpty()) {
            allTemplateText.setVisibility(View.GONE);
            noTemplateLayout.setVisibility(View.VISIBLE);
            templateRecyclerView.setVisibility(View.GONE);
        } else {
            allTemplateText.setVisibility(View.VISIBLE);
            noTemplateLayout.setVisibility(View.GONE);
            templateRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    // LinkRuleListener.onCancel (the activity stops its refresh there); this screen has nothing to stop.
    @Override
    public final void onCancel() {
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK shows a message: 1002 is the request code of the new-rule launch in
        // onClick and gives "add success", 1001 gives "modify success". Every result is still
        // forwarded to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                showSuccess(getString(R.string.kOSCVGModifySuccess));
            } else if (requestCode == 1002) {
                showSuccess(getString(R.string.kOSCVGAddSuccess));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == selectText) {
            // Entering select mode is refused while the list is empty; leaving it is always
            // allowed.
            if (!selectMode && linkageRuleAdapter.getData().isEmpty()) {
                return;
            }
            selectMode = !selectMode;
            linkageRuleAdapter.setSelectionMode(selectMode);
            newRuleButton.setText(getString(selectMode ? R.string.kOSCVGDelete : R.string.kOSCVGNewLinkageRule));
            // Load-more is turned off while selecting, so the rows being selected do not change
            // underneath the selection.
            linkageRuleAdapter.setLoadMoreEnable(!selectMode);
            linkageRuleAdapter.notifyDataSetChanged();
            selectText.setText(selectMode ? getResources().getString(R.string.kOSCVGCancel) : getResources().getString(R.string.kOSCVGSelect));
        } else if (v == newRuleButton) {
            // In select mode the new-rule button works as the delete button, matching the label
            // set when the mode was toggled.
            if (selectMode) {
                ArrayList<LinkRuleModel> rules = linkageRuleAdapter.getSelectedItems();
                if (rules.size() > 0) {
                    // Only the rule IDs are collected for the confirmation dialog; nothing is
                    // deleted until the user confirms it.
                    ArrayList<String> ruleIds = new ArrayList<>();
                    for (LinkRuleModel rule : rules) {
                        ruleIds.add(rule.getRuleId());
                    }
                    showDeleteDialog(ruleIds);
                } else {
                    //prompt user select rules;
                    CommonUtils2.showToast(rootView.getContext(), getString(R.string.kOSCVGPleaseSelectLinkageRuleNeedDelete));
                }
            } else {
                // expired membership: show a reminder instead
                LoginServer server = LoginServer.getInstance();
                // Free members get a reminder dialog, and the early return skips the analytics
                // event and the rule editor.
                if (server.isFreeMember()) {
                    DialogBuilder builder = new DialogBuilder();
                    builder.mode = 0;
                    builder.variant = 0;
                    builder.hint = getString(R.string.kOSCVGMemebershipExpireReminder);
                    builder.title = getString(R.string.kOSCVGMemebershipExpireContentReminder);
                    builder.showNegative = true;
                    builder.button = getString(R.string.kOSCVGOK);
                    WebViewCallbackAdapter positive = new WebViewCallbackAdapter(20);
                    builder.positiveListener = positive;
                    builder.buildPrompt().show(getFragmentManager(), "");
                    return;
                }
                FlurryReporter.logEventKey(FlurryAnalysisEnum.NEW_LINKAGE_RULES_IN_LINKAGE_RULES_LIST_FUNCTION);
                // The editor receives its rule, site and edit type through static fields of
                // LinkageRuleStepSetActivity, not through intent extras, so these assignments must
                // come before the activity starts.
                LinkRuleModel mTmpLinkRuleModel = new LinkRuleModel();
                LinkageRuleStepSetActivity.site = null;
                try {
                    LinkageRuleStepSetActivity.linkRule = (LinkRuleModel) mTmpLinkRuleModel.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                LinkageRuleStepSetActivity.linkRule.setSiteId(LinkageRuleStepSetActivity.site.getId());
                LinkageRuleStepSetActivity.editType = 0;
                Intent in = new Intent(getContext(), LinkageRuleStepSetActivity.class);
                // Request code 1002 is what onActivityResult checks to show the "add success"
                // message.
                startActivityForResult(in, 1002);
            }
        } else if (v == membershipCloseIcon) {
            // The banner is hidden at once; the ignore flag is stored per company ID and read back
            // by onResume, so without an installer entity the banner is hidden only until the next
            // reload.
            membershipExpireLayout.setVisibility(View.GONE);
            LoginServer server = LoginServer.getInstance();
            InstallerEntity installer = server.getInstallerEntity();
            if (installer != null) {
                RepositoryManager.getInstance().setMembershipExpireLinkageRulePromptIgnore(installer.getCompanyId(), true);
            }
        } else if (v == retryTemplateText) {
            presenter.loadTemplates(null);
        } else if (v == rightIcon) {
            // Writing true to "site_linkage_rule" makes setEmptyState stop showing the rules
            // explanation from now on, since it shows the layout only while this key is false or
            // absent.
            PreferenceUtils.putBoolean(AccountPrefs.getInstance().getPreferences(), "site_linkage_rule", true);
            linkRulesLayout.setVisibility(View.GONE);
        } else if (v == linkRulesDesText) {
            DialogBuilder builder = new DialogBuilder();
            builder.mode = 0;
            builder.hint = getString(R.string.kOSCVGLinkageRule);
            builder.title = getString(R.string.kOSCVGSiteLinkRuleEmptyDataTips);
            builder.button = getString(R.string.kOSCVGOK);
            builder.cancelable = true;
            WebViewCallbackAdapter positive = new WebViewCallbackAdapter(20);
            builder.positiveListener = positive;
            builder.buildPrompt().show(getParentFragmentManager(), "");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription alive
        // while the fragment is paused, so events that arrive in the background still set
        // refreshPending for the next onResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onError(ErrorInfo error) {
        showError(error);
        // After a failed request the layout follows what the adapter still holds: the empty layout
        // if it has no rows, the list otherwise.
        if (linkageRuleAdapter.getData().isEmpty()) {
            setEmptyState(true);
        } else {
            setEmptyState(false);
        }
    }

    public final void showDeleteDialog(ArrayList<String> ruleIds) {
        DialogBuilder builder = new DialogBuilder();
        // The OK listener is a CallbackDispatcher built with this fragment and the rule IDs, so
        // the selected IDs travel with the dialog until the user confirms.
        builder.mode = 2;
        builder.hint = getString(R.string.kOSCVGSureDelete);
        builder.button = getString(R.string.kOSCVGOK);
        CallbackDispatcher positiveListener = new CallbackDispatcher(19, this, ruleIds);
        builder.positiveListener = positiveListener;
        builder.cancelable = true;
        builder.showNegative = true;
        builder.buildPrompt().show(getFragmentManager(), "");
    }

    public final void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            // Select mode is forced off directly rather than through onClick, so the adapter,
            // button text and load-more are reset here.
            linkageRuleAdapter.clear();
            selectMode = false;
            linkageRuleAdapter.setSelectionMode(selectMode);
            newRuleButton.setText(getString(R.string.kOSCVGNewLinkageRule));
            linkageRuleAdapter.setLoadMoreEnable(!selectMode);
            emptyDataLayout.setVisibility(View.VISIBLE);
            linkRulesLayout.setVisibility(View.GONE);
            ruleInfoLayout.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = ruleLayout.getLayoutParams();
            int scrollViewHeight = nestedScrollView.getMeasuredHeight();
            int infoLayoutHeight = ruleInfoLayout.getMeasuredHeight();
            // The rule area is made the scroll view's height plus twice the info bar: for example
            // 1200 + 2 * 80 = 1360 px. Before the first layout pass both measured heights are 0,
            // so the height becomes 0.
            int height = scrollViewHeight + 2 * infoLayoutHeight;
            params.height = height;
        } else {
            emptyDataLayout.setVisibility(View.GONE);
            ruleInfoLayout.setVisibility(View.VISIBLE);
            selectText.setVisibility(View.VISIBLE);
            // The explanation layout is made visible only while the preference is false or
            // missing; the rightIcon click sets it to true.
            boolean showLinkRulesTips = AccountPrefs.getInstance().getPreferences().getBoolean("site_linkage_rule", false);
            if (!showLinkRulesTips) {
                linkRulesLayout.setVisibility(View.VISIBLE);
            }

            ViewGroup.LayoutParams params = ruleLayout.getLayoutParams();
            int scrollViewHeight = nestedScrollView.getMeasuredHeight();
            int infoLayoutHeight = ruleInfoLayout.getMeasuredHeight();
            int height = scrollViewHeight + 2 * infoLayoutHeight;
            params.height = height;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshDataEvent event) {
        // Runs on the main thread and only sets a flag; the actual reload waits for onResume.
        refreshPending = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The presenter is created if it is still null and attached on every resume, pairing with
        // onPause, which disposes its requests.
        if (null == presenter) {
            presenter = new LinkRulePresenter();
        }
        presenter.attachView((LinkRuleListener) this);

        if (shouldReload || refreshPending) {
            shouldReload = false;
            refreshPending = false;

            // Leaves select mode before reloading, so a refreshed list never opens with an old
            // selection.
            if (selectMode) {
                onClick(selectText);
            }
            //membership expire tip
            LoginServer server = LoginServer.getInstance();
            // The expiry banner is shown to free members unless their company has dismissed it;
            // everyone else has it hidden.
            if (server.isFreeMember()) {
                membershipExpireLayout.setVisibility(View.VISIBLE);
                InstallerEntity installer = server.getInstallerEntity();
                if (installer != null) {
                    boolean ignore = RepositoryManager.getInstance().isMembershipExpireLinkageRulePromptIgnore(installer.getCompanyId());
                    if (ignore) {
                        membershipExpireLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                membershipExpireLayout.setVisibility(View.GONE);
            }

            //load list
            DispatchRunnable runnable = new DispatchRunnable(this, 10);
            // post() queues the load on the main thread to run after the current resume pass
            // finishes.
            linkageRuleList.post(runnable);

            //set callback
            linkageRuleList.setLoadMoreAction(new LinkRuleActionCallback(this, 1));

            //template
            allTemplateText.setOnClickListener(new ClickHandler(this, 5));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (presenter != null) {
            // Requests are disposed and the loading indicator hidden on every pause; the next
            // onResume reattaches the presenter but reloads only if a flag is set.
            presenter.disposeRequests();
            hideLoading();
        }
    }

}
