/*
 * Shows a site's exception push rules as a paged list and relays every edit to a presenter.
 * loadRules asks the presenter for 50-rule pages, and onRulesLoaded replaces or appends adapter
 * data and updates the header count. The presenter's later callbacks (saves, copies, batch
 * results) dismiss or refresh the open sheets and reload from page one. Row events go through
 * itemListener, which opens sheets held in this fragment's dialog fields. Loading starts in
 * onResume on first show or after a RefreshDataEvent, and pending requests are cancelled in
 * onPause.
 */
package hik.business.os.convergence.feature.site.eventrule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import helper.DeviceTransferDialogTask;
import util.PreferenceUtils;

import toast.Logger;

import presenter.BarcodeDecoder;

import cn.allenex.view.RefreshRecyclerView;

import contract.BatchOperationView;
import contract.EventRuleListView;
import contract.EventRuleManageView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.component.utils.DeviceCategoryUtils;
import hik.business.os.convergence.component.utils.DimenUtils;
import hik.business.os.convergence.component.widget.EmptyDataConstraintLayout;
import hik.business.os.convergence.component.widget.dialog.CommonDialog;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.detail.model.RefreshDataEvent;
import hik.business.os.convergence.feature.site.eventrule.adapter.EventRuleAdapter;
import hik.business.os.convergence.feature.site.eventrule.dialog.ExceptionClassificationDialog;
import hik.business.os.convergence.feature.site.eventrule.fragment.BatchCopyFragment;
import hik.business.os.convergence.feature.site.eventrule.fragment.ChannelsExceptionsFragment;
import hik.business.os.convergence.feature.site.eventrule.fragment.EditDeviceExceptionsFragment;
import hik.business.os.convergence.feature.site.eventrule.fragment.ReceiveModeFragment;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.manager.error.ErrorInfo;
import hik.business.os.convergence.model.bean.EventRulePasteDevicesBean;
import hik.business.os.convergence.model.bean.param.EventRuleSource;

import app.callback6.AccountPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusHelper;

public class EventRuleManageFragment extends BaseMvpFragment<BarcodeDecoder> implements EventRuleManageView, View.OnClickListener, BatchOperationView, EventRuleListView {
    public static final int DEFAULT_TYPE= 0;

    public View rootView;
    public RefreshRecyclerView recyclerView;
    public EventRuleAdapter adapter;
    public EmptyDataConstraintLayout emptyLayout;
    public ConstraintLayout eventRulesLayout;
    public LinearLayout notificationLayout;
    public TextView notificationTips;
    public ImageView copyButton;
    public ImageView batchButton;

    /**
     * The sheet last opened of each kind; kept so onDeviceLoaded, onCopySuccess and onBatchResult
     * can update or dismiss it.
     */
    public BatchCopyFragment batchCopyFragment;
    public ReceiveModeFragment receiveModeFragment;
    public EditDeviceExceptionsFragment editDeviceExceptionsFragment;
    public ChannelsExceptionsFragment channelsExceptionsFragment;

    /**
     * Last page the presenter delivered, set in onRulesLoaded; load-more asks for the one after
     * it.
     */
    public int pageIndex = 1;
    /**
     * Cleared only when a page comes back empty. After that, load-more just shows the no-more
     * footer until loadRules with reQuery true resets it.
     */
    public boolean hasNextPage = true;
    /**
     * needRefresh starts true for the first onResume, and onRefreshEvent sets dataChanged; either
     * one makes the next onResume reload.
     */
    public boolean needRefresh = true;
    public boolean dataChanged = false;
    public ImageView rightIcon;
    public TextView eventRulesDesc;
    public final EventRuleItemListener itemListener = new EventRuleItemListener(this);

    public EventRuleManageFragment() {
        // The presenter is created here but attached to this view only in onStart.
        presenter = new BarcodeDecoder();
    }

    /**
     * 检查是否可编辑该设备的异常规则，不可编辑时提示原因
     */
    public static boolean checkEditPermission(EventRuleManageFragment eventRuleManageFragment, EventRuleModel ruleModel) {
        // Rules without cloud enabled are always editable. Otherwise a device whose version is too
        // low is rejected first, then one without config permission, each with its own message.
        // Every false result has already shown a message, so callers only need to stop.
        if (ruleModel.isCloudEnable()) {
            if (DeviceCategoryUtils.isVersionTooLow(ruleModel)) {
                Logger.showErrorMessage(eventRuleManageFragment.context, eventRuleManageFragment.getString(R.string.kOSCVGVersionTooLowToEditExceptionRule));
            } else if (!ruleModel.isConfigPermission()) {
                Logger.showErrorResource(R.string.kOSCVGNoPermissionToConfigExceptionPush, eventRuleManageFragment.context);
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_rule_manage;
    }

    @Override
    public void initView(View view) {
        this.rootView = view;

        notificationLayout = rootView.findViewById(R.id.notification_layout);
        // Invisible rather than gone keeps the header's space while there is no data;
        // updateEmptyState shows it once rules arrive.
        notificationLayout.setVisibility(View.INVISIBLE);
        notificationTips = rootView.findViewById(R.id.notification_tips);

        copyButton = rootView.findViewById(R.id.notification_copy);
        batchButton = rootView.findViewById(R.id.notification_batch);

        copyButton.setOnClickListener(this);
        batchButton.setOnClickListener(this);

        recyclerView = rootView.findViewById(R.id.eventRuleRv);
        emptyLayout = rootView.findViewById(R.id.device_list_no_data);
        eventRulesLayout = rootView.findViewById(R.id.cl_event_rules);
        rightIcon = rootView.findViewById(R.id.iv_right_icon);
        eventRulesDesc = rootView.findViewById(R.id.tv_event_rules_des);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CustomItemSpacesItemDecoration(DimenUtils.dpToPx(App.instance, 9.0f), 1));
        adapter = new EventRuleAdapter(getContext(), itemListener);
        recyclerView.setAdapter(adapter);
        rightIcon.setOnClickListener(this);
        eventRulesDesc.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code given to EventRuleBatchEditActivity and 1002 the one used for
        // the device settings screen. Both reload page one and scroll to the top.
        if (requestCode == 1001
                || requestCode == 1002) {
            loadRules(true, true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == copyButton) {
            if (getActivity() == null) {
                return;
            }
            // An empty list shows a toast instead of the copy sheet. The fast-click check comes
            // after that, so repeated taps on an empty list toast each time. The copy analytics
            // event is reported either way.
            if (adapter.getData() == null || adapter.getData().isEmpty()) {
                Logger.showToastResource(R.string.kOSCVGNoDeviceToCopy, getActivity());
            } else {
                if (DimenUtils.isFastClick()) {
                    return;
                }
                batchCopyFragment = new BatchCopyFragment(adapter.getData(), this);
                batchCopyFragment.cancelOutside = false;
                batchCopyFragment.show(getActivity().getSupportFragmentManager());
            }
            FlurryReporter.report(FlurryAnalysisEnum.COPY_RULE_FUNCTION);
        } else if (view == batchButton) {
            if (getActivity() == null) {
                return;
            }
            if (adapter.getData() == null || adapter.getData().isEmpty()) {
                Logger.showToastResource(R.string.kOSCVGNoDeviceToEdit, getActivity());
            } else {
                ExceptionClassificationDialog dialog =
                        new ExceptionClassificationDialog(getContext());
                dialog.callback = list -> {
                    Activity activity = EventRuleManageFragment.this.getActivity();
                    // The batch edit screen takes its input through static fields, which must all
                    // be set before startActivity. requestCode 1001 is the code
                    // handleActivityResult reloads on.
                    EventRuleBatchEditActivity.ruleModels = adapter.getData();
                    EventRuleBatchEditActivity.requestCode = 1001;
                    EventRuleBatchEditActivity.resultListener = EventRuleManageFragment.this;
                    EventRuleBatchEditActivity.selectedTypes = (List) list;
                    activity.startActivity(new Intent(activity, EventRuleBatchEditActivity.class));
                };
                dialog.show(getActivity().getSupportFragmentManager());
                FlurryReporter.report(FlurryAnalysisEnum.BATCH_EDIT_FUNCTION);
            }
        } else if (view == rightIcon) {
            eventRulesLayout.setVisibility(View.GONE);
            // Saving the site_exception flag keeps the banner hidden from now on, since
            // updateEmptyState shows it only while the flag is false.
            PreferenceUtils.putBoolean(AccountPrefs.getInstance().getPreferences(), "site_exception", true);
        } else if (view == eventRulesDesc) {
            CommonDialog.Builder builder = new CommonDialog.Builder();
            builder.alertType = 0;
            builder.dialogTitle = getString(R.string.kOSCVGExceptionPush);
            builder.dialogMessage = getString(R.string.kOSCVGSiteExceptionEmptyDataTips);
            builder.positiveText = getString(R.string.kOSCVGOK);
            builder.cancelable = true;
            builder.listener = new DeviceTransferDialogTask();
            builder.build()
                    .show(getParentFragmentManager(), "");
        }
    }

    /**
     * 加载规则列表
     *
     * @param reQuery true 重新从第一页请求数据，false 加载next page
     * @param target 重新请求时是否 scroll 到第一个item
     */
    public void loadRules(boolean reQuery, boolean target) {
        int nextPage;
        if (reQuery) {
            // A re-query resets paging, so a list that had run out of pages can load again.
            pageIndex = 1;
            if (target) {
                recyclerView.getRecyclerView().scrollToPosition(0);
            }
            hasNextPage = true;
            nextPage = pageIndex;
        } else {
            // Load-more asks for the page after the last one delivered: with pageIndex 2 it
            // requests page 3. pageIndex moves only when onRulesLoaded reports the page, so a
            // second load-more before the reply asks for page 3 again.
            nextPage = pageIndex + 1;
        }

        if (hasNextPage) {
            // Pages hold 50 rules, and the target flag is passed through to the presenter.
            presenter.loadRules(nextPage, 50, "", target);
        } else {
            hideRefresh();
        }

        LoginServer.getInstance();
        // Both toolbar buttons end up enabled but drawn at 40% alpha after every call.
        batchButton.setEnabled(true);
        batchButton.setAlpha(0.4f);
        copyButton.setEnabled(true);
        copyButton.setAlpha(0.4f);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needRefresh||dataChanged) {
            //首次进入或收到刷新事件时请求列表
            needRefresh = false;
            dataChanged = false;
            // The load-more action is set again each time this branch runs. The first load is
            // posted to the list view's queue rather than run inline.
            recyclerView.setLoadMoreAction(() -> loadRules(false, true));
            recyclerView.post(()
                    -> loadRules(true, false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshDataEvent refreshDataEvent) {
        // Only marks the list stale; the reload waits for the next onResume.
        dataChanged = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so refresh events still arrive
        // while the fragment is paused or stopped and take effect when it resumes.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // Pending presenter requests are cancelled on pause and the loading indicator is
            // hidden.
            presenter.cancelRequests();
            hideLoading();
        }
    }

    /**
     * 刷新view
     */
    public void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            eventRulesLayout.setVisibility(View.GONE);
        } else {
            // With rules present, the banner reappears only if the site_exception flag shows the
            // user has not closed it. An empty list always hides it.
            final boolean value = AccountPrefs.getInstance().getPreferences().getBoolean("site_exception", false);
            if (!value) {
                eventRulesLayout.setVisibility(View.VISIBLE);
            }
        }
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        notificationLayout.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void hideRefresh() {
        recyclerView.showNoMore();
    }

    @Override
    public void onItemStatusChanged(int position, int status) {
        // Only status 3 redraws a row, and only when the position lies inside the current list, so
        // a stale position after a reload is ignored.
        if (adapter.getData().size() > position && status == 3) {
            adapter.notifyItemChanged(position, status);
        }
    }

    @Override
    public void onRulesLoaded(int pageIndex, ArrayList<EventRuleModel> eventRuleModels) {
        this.pageIndex = pageIndex;
        // An empty later page means the end was reached: paging stops and the adapter keeps what
        // it had. An empty first page shows the empty layout and still clears the adapter below.
        if (eventRuleModels == null || eventRuleModels.size() == 0) {
            hasNextPage = false;
            if (pageIndex > 1) {
                hideRefresh();
                return;
            }
            updateEmptyState(true);
        } else {
            updateEmptyState(false);
        }

        // Page one replaces the adapter contents and later pages are appended, so the count below
        // covers all rules loaded so far.
        if (pageIndex <= 1) {
            adapter.clear();
        }
        adapter.addAll(eventRuleModels);
        adapter.notifyDataSetChanged();

        // The count is the full adapter size, so pages of 50 and 20 give 70. It stays 0 when the
        // delivered page is empty, which here can happen only for page one.
        int num = 0;
        if (eventRuleModels != null && !eventRuleModels.isEmpty()) {
            num = adapter.getData().size();
        }
        String tips = getString(R.string.kOSCVGExceptionPush) + " (" + num + ")";
        notificationTips.setText(tips);
    }

    @Override
    public void onDataCleared() {
    }

    @Override
    public void onDataEmpty() {
    }

    @Override
    public void onRuleSaved(EventRuleModel ruleModelSaved, int position, ArrayList<Integer> eventTypes,
                            Integer chnIndex, Integer channelID, int msgLevel, int receiveMode) {
        // The presenter receives the row position with the save; ReceiveModeCallback is one caller
        // of this method.
        if (presenter != null) {
            presenter.saveRule(ruleModelSaved, position, eventTypes, chnIndex, channelID, msgLevel, receiveMode);
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        showError(error);
    }

    @Override
    public void onDeviceLoaded(List<EventRulePasteDevicesBean> devices) {
        // Device lists are applied only while the copy sheet exists and is not hidden; otherwise
        // the result is dropped.
        if (batchCopyFragment == null || batchCopyFragment.isHidden()) {
            return;
        }
        batchCopyFragment.pasteDevices = devices;
        batchCopyFragment.refresh(2);
    }

    @Override
    public void onBatchCopy(Integer copyType, ArrayList<Integer> channels, ArrayList<Integer> messageTypes) {
        if (presenter != null) {
            presenter.batchCopy(copyType, channels, messageTypes);
        }
    }

    @Override
    public void onCopySuccess() {
        showSuccess(getString(R.string.kOSCVGCopySuccessfully));
        // After a successful copy the sheet closes if still shown, and the list reloads from page
        // one, scrolled to the top.
        if (batchCopyFragment != null && !batchCopyFragment.isHidden()) {
            batchCopyFragment.dismiss();
        }
        loadRules(true, true);
    }

    @Override
    public void onSuccessMessage(String message) {
        showSuccess(message);
    }

    @Override
    public void onBatchUpdate(List<EventRuleSource> paramSources, List<EventRuleSource> originSiteSources) {
        if (presenter != null) {
            presenter.batchUpdate(paramSources, originSiteSources);
        }
    }

    @Override
    public void onBatchResult(int changeMode) {
        // Mode 0 closes the receive-mode sheet and mode 1 the device exception sheet. Mode 2
        // refreshes the channel sheet only if it is visible. These and any unknown mode then
        // reload page one without scrolling; mode 3 returns without a reload.
        switch (changeMode) {
            case 0:
                if (receiveModeFragment != null) {
                    receiveModeFragment.dismiss();
                }
                break;
            case 1:
                if (editDeviceExceptionsFragment != null) {
                    editDeviceExceptionsFragment.dismiss();
                }
                break;
            case 2:
                if (channelsExceptionsFragment != null && channelsExceptionsFragment.isVisible()) {
                    channelsExceptionsFragment.refresh();
                }
                break;
            case 3:
                return;
            default:
                break;
        }
        loadRules(true, false);
    }

}
