/*
 * Shows one site's event rules as a paged list, opens dialogs for editing a rule's receive mode,
 * device exceptions and channel exceptions, and opens copy and batch-edit screens, sending each
 * change to EventRuleManagePresenter. onCreate reads the site from the arguments and registers on
 * the EventBus. onResume attaches the presenter and loads page 1 the first time, and again after a
 * RefreshDataEvent has set needReload. onPause detaches the presenter. Results come back through
 * onRulesLoaded, onItemUpdated, dismissFragment, onPasteDevices and onCopySuccess, and most
 * completed actions end by reloading page 1.
 */
package hik.business.os.convergence.event.rule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;
import cn.allenex.view.adapter.a;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.EventRulePasteDevicesBean;
import hik.business.os.convergence.bean.param.EventRuleSource;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.device.detail.DeviceTypeSelectActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.contract.EventRuleChangeCallbacks;
import hik.business.os.convergence.event.rule.adapter.EventRuleAdapter;
import hik.business.os.convergence.event.rule.presenter.EventRuleManagePresenter;
import hik.business.os.convergence.event.rule.fragment.BatchCopyFragment;
import hik.business.os.convergence.event.rule.fragment.ChannelsExceptionsFragment;
import hik.business.os.convergence.event.rule.fragment.EditDeviceExceptionsFragment;
import hik.business.os.convergence.event.rule.fragment.ReceiveModeFragment;
import hik.business.os.convergence.event.rule.holder.EventRuleHolder;
import hik.business.os.convergence.event.rule.model.EventRuleChangeType;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.detail.callback.SiteDetailCallback;
import hik.business.os.convergence.site.detail.callback.SiteDetailListener;
import hik.business.os.convergence.site.detail.model.RefreshDataEvent;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the presenter, the listener for the dialogs it opens (copy confirm, rule
 * and item changes), and a page of a site-detail host through SiteDetailCallback.
 */
public class EventRuleManageFragment extends BaseMvpFragment<EventRuleManagePresenter> implements View.OnClickListener,
    EventRuleChangeCallbacks.CopyConfirmListener, EventRuleChangeCallbacks.RuleChangeListener,
    EventRuleChangeCallbacks.ItemChangeListener, SiteDetailCallback {
  /**
   * The model passed to the newInstance call that created this instance.
   */
  private SiteModel siteModel;
  private TextView noDataText;
  private RefreshRecyclerView recyclerView;
  private EventRuleAdapter adapter;
  private ReceiveModeFragment receiveModeFragment;
  private EditDeviceExceptionsFragment editExceptionsFragment;
  private ChannelsExceptionsFragment channelsExceptionsFragment;
  private BatchCopyFragment batchCopyFragment;
  /**
   * Page the list is on. loadData resets it to 1 for a fresh load and requests page + 1 for the
   * next one, but the field only changes again when onRulesLoaded stores the page the presenter
   * reports.
   */
  private int page = 1;
  private final int pageSize = 50;
  /**
   * Reset to true on every fresh load. While false, loadData sends no request and only calls
   * finishLoading.
   */
  private boolean canLoadMore = true;
  /**
   * Both request codes are matched in onActivityResultReceived, where a RESULT_OK for either one
   * reloads page 1.
   */
  private final int batchEditRequestCode = 1001;
  private final int deviceSelectRequestCode = 1002;

  private View rootView;
  /** 通知标题布局 */
  private LinearLayout notificationLayout;

  /** 标题提示*/
  private TextView notificationTips;

  /** 复制*/
  private ImageView copyButton;

  /** 批量*/
  private ImageView batchButton;

  /**
   * Stays null until the host calls setDetailCallback, and onPageShow and onPageHide do nothing
   * while it is null.
   */
  private SiteDetailListener detailCallback = null;

  /**
   * Together with needReload, this keeps onResume from refetching on every resume, for example
   * when returning from a dialog or another activity.
   */
  private boolean firstLoad = true;
  private boolean needReload = false;

  /**
   * The model goes into the new instance's arguments, so instances for different sites do not
   * affect each other and a recreated instance reads it again in onCreate.
   */
  public static EventRuleManageFragment newInstance(SiteModel model) {
    EventRuleManageFragment fragment = new EventRuleManageFragment();
    Bundle args = new Bundle();
    args.putSerializable("siteModel", model);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setDetailCallback(SiteDetailListener callback) {
    detailCallback = callback;
  }

  @Override
  public boolean canScrollUp() {
    // recyclerView is only assigned in initView, so before that the page reports that it cannot
    // scroll up.
    if(recyclerView != null) {
      return recyclerView.getRecyclerView().canScrollVertically(-1);
    } else {
      return false;
    }
  }

  @Override
  public void refreshData(boolean isNetRefresh) {
    // isNetRefresh is ignored, so every refresh goes back to page 1 and scrolls to the top.
    loadData(true, true);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requireArguments throws if no arguments were set, so instances must come from newInstance.
    siteModel = (SiteModel) requireArguments().getSerializable("siteModel");
    // Paired with unregister in onDestroy so the bus holds no reference to a destroyed fragment.
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshEvent(RefreshDataEvent event) {
    needReload = true;
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    // onPause detaches the presenter, so attachView runs on every resume and not only when the
    // presenter is first created.
    if (presenter == null) {
      presenter = new EventRuleManagePresenter();
    }
    presenter.attachView(this);
    // Both flags are cleared before loading, so a RefreshDataEvent that arrives while the load is
    // running marks the data stale again for the next resume.
    if(firstLoad || needReload) {
      firstLoad = false;
      needReload = false;
      // The callback given here loads the next page, which is loadData(false, true).
      recyclerView.b(new a() {
        @Override
        public void onAction() {
          loadData(false, true);
        }
      });
      // Posting queues the first load on the view's message loop, so it runs after onResume has
      // returned instead of inside it.
      recyclerView.post(new Runnable() {
        @Override
        public void run() {
          loadData(true, false);
        }
      });
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The page-hide notice and hiding the loading state only happen when a presenter exists.
    if(presenter != null) {
      presenter.detachView();
      onPageHide();
      hideLoading();
    }
  }

  @Override
  protected void initView(View convertView) {
    rootView = convertView;
    // Must run before any loadData call, which changes the enabled state of copyButton and
    // batchButton.
    this.initViews(rootView);
    recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.eventRuleRv);
    noDataText = (TextView) rootView.findViewById(R.id.noDataTv);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.a(new CustomItemSpacesItemDecoration(DensityUtils.dp2px(App.getAppContext(), 9.0f), 1));
    // listener is a field initializer, so it is already set when initView runs.
    adapter = new EventRuleAdapter(getContext(), listener);
    adapter.setSite(siteModel);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_event_rule_manage;
  }

  /**
   * Checks are made in order and the first failure shows its own warning. For example, a model
   * whose support value is 2 gets the version warning even if it lacks config permission. The
   * service check fails only when the service is both closed and unauthorized.
   */
  private boolean checkOperatePermission(EventRuleModel itemEventRuleModel) {
    if (!LoginManager.getInstance().isDevopsServiceOpen() && !LoginManager.getInstance().isDevopsServiceAuthorized()) {
      //无法操作，维保服务授权到期或关闭
      ToastUtils.showWarning(context, R.string.kOSCVGDevopsServiceCloseCannotUse);
      return false;
    }

    // A value of 2 is rejected with the version-too-low warning; any other value passes to the
    // permission check.
    if (itemEventRuleModel.getSupportIsapi() == 2) {
      ToastUtils.showWarningMessage(context, getString(R.string.kOSCVGVersionTooLowToEditExceptionRule));
      return false;
    }
    if (!itemEventRuleModel.isConfigPermission()) {
      ToastUtils.showWarning(context, R.string.kOSCVGNoPermissionToConfigExceptionPush);
      return false;
    }

    return true;
  }

  @Override
  public void updateRule(EventRuleModel itemEventRuleModel, int position, List<Integer> subscribeSubEvent, Integer receiveMode,
      Integer sendEmail, int sendRequestCode, int changeType) {
    if(presenter != null) {
      presenter.requestRuleUpdate(itemEventRuleModel, position, subscribeSubEvent, receiveMode, sendEmail, sendRequestCode, changeType);
    }
  }

  public void updateRuleWithType(EventRuleModel itemEventRuleModel, int position, List<Integer> subscribeSubEvent, Integer receiveMode,
                         Integer sendEmail, int sendRequestCode, int changeType, int currentPage) {
    if(presenter != null) {
      presenter.requestRuleUpdateWithPage(itemEventRuleModel, position, subscribeSubEvent, receiveMode, sendEmail, sendRequestCode, changeType, currentPage);
    }
  }

  @Override
  public void applyChannelSelection(List<Integer> channelList, List<Integer> excludeChannelList, Integer operationType) {
    if(presenter != null) {
      presenter.requestChannelSelection(channelList, excludeChannelList, operationType);
    }
  }

  @Override
  public void applySources(List<EventRuleSource> sourceList, List<EventRuleSource> destinationList) {
    if(presenter != null) {
      presenter.requestSourcesUpdate(sourceList, destinationList);
    }
  }

  private void initViews(View convertView) {
    notificationLayout = (LinearLayout) convertView.findViewById(R.id.notification_layout);
    notificationLayout.setVisibility(View.INVISIBLE);
    notificationTips = (TextView) convertView.findViewById(R.id.notification_tips);
    copyButton = (ImageView) convertView.findViewById(R.id.notification_copy);
    batchButton = (ImageView) convertView.findViewById(R.id.notification_batch);
    copyButton.setOnClickListener(this);
    batchButton.setOnClickListener(this);

  }

  /**
   * Example: with page = 1, loadData(false, true) requests page 2 and leaves the field at 1 until
   * onRulesLoaded reports the page. loadData(true, true) resets to page 1, scrolls to the top and
   * allows loading again.
   */
  public void loadData(boolean newPage, boolean autoRefresh) {
    int pageIndex;
    if (newPage) {
      page = 1;
      pageIndex = page;
      if (autoRefresh) {
        recyclerView.getRecyclerView().scrollToPosition(0);
      }
      canLoadMore = true;
    } else {
      pageIndex = page + 1;
    }
    if (canLoadMore) {
      presenter.requestRules(pageIndex, pageSize, siteModel.getId(), autoRefresh);
    } else {
      finishLoading();
    }

    // Uses the same open-or-authorized test as checkOperatePermission, so the buttons are disabled
    // exactly when that check would reject every rule.
    if (LoginManager.getInstance().isDevopsServiceOpen() || LoginManager.getInstance().isDevopsServiceAuthorized()) {
      //可以操作
      batchButton.setEnabled(true);
      batchButton.setAlpha(0.4f);
      copyButton.setEnabled(true);
      copyButton.setAlpha(0.4f);
    } else {
      batchButton.setEnabled(false);
      batchButton.setAlpha(0.16f);
      copyButton.setEnabled(false);
      copyButton.setAlpha(0.16f);
    }
  }

  private EventRuleHolder.OnEventRuleListener listener = new EventRuleHolder.OnEventRuleListener() {
    @Override
    public void onEnableChanged(int position, boolean isEnable) {
      // The loaded item is used only to check permission. A fresh model is then built so the
      // request carries just the site, the device and the enable flag.
      EventRuleModel eventRuleModel = adapter.getData().get(position);
      if(eventRuleModel == null || !checkOperatePermission(eventRuleModel)) {
        return;
      }
      eventRuleModel = new EventRuleModel();
      // Sub-events are copied only when enabling, so a disable request carries none.
      if(isEnable) {
        eventRuleModel.setSubEvents(adapter.getData().get(position).getSubEvents());
      }
      eventRuleModel.setSiteId(adapter.getData().get(position).getSiteId());
      eventRuleModel.setDeviceId(adapter.getData().get(position).getDeviceId());
      eventRuleModel.setEnable(isEnable);
      // Request code 3 is the same value onItemUpdated checks for before refreshing a single row,
      // and the current page goes with it.
      updateRuleWithType(eventRuleModel, position, null, null, null, 3, EventRuleChangeType.ENABLE_MODE.getType(), page);
    }

    @Override
    public void onEnableMaskingClick(int position) {
      // The result is not used; tapping the mask only shows whichever warning blocks editing.
      EventRuleModel eventRuleModel = adapter.getData().get(position);
      checkOperatePermission(eventRuleModel);
    }

    @Override
    public void onReceiveModeClick(int position) {
      // Ignores quick repeat taps so the same dialog is not opened twice.
      if(DensityUtils.isFastDoubleClick()) {
        return;
      }
      if(getActivity() == null) {
        return;
      }
      EventRuleModel eventRuleModel = adapter.getData().get(position);
      if(eventRuleModel == null) {
        return;
      }
      if(!checkOperatePermission(eventRuleModel)) {
        return;
      }
      // Kept in a field so dismissFragment with type 0 can close it after the update finishes.
      receiveModeFragment = new ReceiveModeFragment(position, eventRuleModel, new ReceiveModeFragment.ReceiveModeListener() {
        @Override
        public void onReceiveModeConfirmed(EventRuleModel model, int position, List<Integer> subscribeSubEvent,
            Integer receiveMode, Integer sendEmail, int sendRequestCode, int changeType) {
          updateRule(model, position, subscribeSubEvent, receiveMode, sendEmail, sendRequestCode, changeType);
        }
      });
      receiveModeFragment.setOutsideCancelable(false);
      receiveModeFragment.showDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onDeviceExceptionClick(int position) {
      if(DensityUtils.isFastDoubleClick()) {
        return;
      }
      if(getActivity() == null) {
        return;
      }
      EventRuleModel eventRuleModel = adapter.getData().get(position);
      if(eventRuleModel == null) {
        return;
      }
      if(!checkOperatePermission(eventRuleModel)) {
        return;
      }

      // This fragment is passed as the dialog's listener; its field lets dismissFragment with type
      // 1 close it.
      editExceptionsFragment = new EditDeviceExceptionsFragment(position, eventRuleModel,
          eventRuleModel.getDeviceCategory(), EventRuleManageFragment.this);
      editExceptionsFragment.setOutsideCancelable(false);
      editExceptionsFragment.showDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onChannelExceptionClick(int position) {
      if(DensityUtils.isFastDoubleClick()) {
        return;
      }
      if(getActivity() == null) {
        return;
      }
      EventRuleModel eventRuleModel = adapter.getData().get(position);
      if(eventRuleModel == null) {
        return;
      }
      if(!checkOperatePermission(eventRuleModel)) {
        return;
      }

      // Kept so dismissFragment with type 2 can call its onConfirm while it is visible.
      channelsExceptionsFragment = new ChannelsExceptionsFragment(position, eventRuleModel, eventRuleModel.getDeviceCategory(),
          EventRuleManageFragment.this);
      channelsExceptionsFragment.setOutsideCancelable(false);
      channelsExceptionsFragment.showDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onDeviceNameClick(int position) {
      // The device comes from ConvergenceManager by site and device id. Nothing opens if it is not
      // found or the fragment is detached, and a RESULT_OK return reloads through
      // deviceSelectRequestCode.
      SiteDeviceModel item = ConvergenceManager.getInstance().getSiteDevice(siteModel.getId(), adapter.getData().get(position).getDeviceId());
      if(item != null && getActivity() != null) {
        DeviceTypeSelectActivity.start(getActivity(), item, deviceSelectRequestCode);
      }
    }

    @Override
    public void onItemClick(int position) {
      EventRuleModel eventRuleModel = adapter.getData().get(position);
      if(eventRuleModel == null) {
        return;
      }
      // Runs only for the warning toasts; a permitted tap does nothing here.
      checkOperatePermission(eventRuleModel);
    }
  };

  @Override
  public void onError(ErrorInfo error) {
    showError(error);
  }

  @Override
  public void onRulesLoaded(List<EventRuleModel> data, int currentPage) {
    // Stored before the null check, so an empty result still moves the page.
    this.page = currentPage;
    // A null or empty list shows the empty view and leaves the old rows in the adapter; a
    // non-empty list replaces all rows.
    if(data != null && data.size() != 0) {
      showEmptyView(false);
      adapter.clear();
      adapter.addAll(data);
      adapter.notifyDataSetChanged();
    } else {
      showEmptyView(true);
    }
    updateTitleCount(data);
  }

  private void updateTitleCount(List<EventRuleModel> data) {
    // Example: 12 rules give the title text followed by " (12)"; null or empty gives " (0)".
    int count = (data == null || data.isEmpty()) ? 0 : data.size();

    String tips =  getString(R.string.kOSCVGExceptionPush) + " ("+ count + ")";
    notificationTips.setText(tips);
  }

  private void showEmptyView(boolean isEmpty) {
    noDataText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    // INVISIBLE rather than GONE keeps the header's space in the layout while the list is empty.
    notificationLayout.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  public void finishLoading() {
    recyclerView.a();
  }

  @Override
  public void onPageShow() {
    if(detailCallback != null) {
      detailCallback.notifyPageShow();
    }
  }

  @Override
  public void onPageHide() {
    if(detailCallback != null) {
      detailCallback.notifyPageHide();
    }
  }

  @Override
  public void dismissFragment(int position, int type) {
    // Type 0 closes the receive-mode dialog, 1 the device-exceptions dialog and 2 confirms the
    // channel dialog; each then reloads page 1. Type 3 returns without reloading. Any other type
    // skips the switch and only reloads.
    switch (type) {
      case 0: {
        if(receiveModeFragment != null) {
          receiveModeFragment.dismiss();
        }
      }
      break;
      case 2: {
        if (channelsExceptionsFragment != null && channelsExceptionsFragment.isVisible()) {
          channelsExceptionsFragment.onConfirm();
        }
      }
      break;

      case 1: {
        if(editExceptionsFragment != null) {
          editExceptionsFragment.dismiss();
        }
      }
      break;

      case 3:
        return;
    }

    loadData(true, false);
  }
  @Override
  public void onItemUpdated(int position, int sendType) {
    // Positions past the end of the adapter are ignored. Only send type 3 refreshes the row,
    // passing the type as the change payload.
    if (adapter.getData().size() > position) {
      if(sendType == 3) {
        adapter.notifyItemChanged(position, sendType);
      }
    }
  }

  @Override
  public void showMessage(String content) {
    showSuccessToast(content);
  }

  @Override
  public void onPasteDevices(List<EventRulePasteDevicesBean> pasteDevices) {
    // Pasted devices are delivered only while the copy dialog exists and is not hidden.
    if (batchCopyFragment != null && !batchCopyFragment.isHidden()) {
      batchCopyFragment.setPasteDevices(pasteDevices);
    }
  }

  @Override
  public void onCopySuccess() {
    //拷贝成功后，刷新列表
    showSuccessToast(getString(R.string.kOSCVGCopySuccessfully));
    // Closes the copy dialog if it is showing, then reloads from page 1 and scrolls to the top so
    // the copied rules appear.
    if (batchCopyFragment != null && !batchCopyFragment.isHidden()) {
      batchCopyFragment.dismiss();
    }
    loadData(true, true);
  }

  @Override
  public void onClick(View v) {
    //复制
    if (v == copyButton) {
      if(getActivity() == null) {
        return;
      }
      // Copying needs at least one loaded rule. The fast-click guard is checked only after that,
      // and the copy event is logged whether or not the dialog opened.
      if (adapter.getData() != null && !adapter.getData().isEmpty()) {
        if(DensityUtils.isFastDoubleClick()) {
          return;
        }
        batchCopyFragment = new BatchCopyFragment(adapter.getData(), this);
        batchCopyFragment.setOutsideCancelable(false);
        batchCopyFragment.showDialog(getActivity().getSupportFragmentManager());
      } else {
        ToastUtils.showToast(getActivity(), R.string.kOSCVGNoDeviceToCopy);
      }
      FlurryReporter.logEvent(FlurryAnalysisEnum.COPY_RULE_FUNCTION);
    }

    //批量设置
    if (v == batchButton) {
      if(getActivity() == null) {
        return;
      }
      if (adapter.getData() != null && !adapter.getData().isEmpty()) {
        // Passes the loaded rules and this fragment; the edit result returns through
        // batchEditRequestCode.
        EventRuleBatchEditActivity.startForResult(getActivity(), batchEditRequestCode, adapter.getData(), this);
        FlurryReporter.logEvent(FlurryAnalysisEnum.BATCH_EDIT_FUNCTION);
      } else {
        ToastUtils.showToast(getActivity(), R.string.kOSCVGNoDeviceToEdit);
      }
    }
  }

  @Override
  public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
    // Results with other codes, or without RESULT_OK, leave the list unchanged.
    if (Activity.RESULT_OK == resultCode && (requestCode == batchEditRequestCode || requestCode == deviceSelectRequestCode)) {
      loadData(true, true);
    }
  }

}
