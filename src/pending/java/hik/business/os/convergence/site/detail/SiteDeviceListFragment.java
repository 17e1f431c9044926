/*
 * Shows the devices of one site in a refreshable list and routes each row action to preview,
 * configuration, upgrade, access settings or the device detail screen. The site arrives through
 * newInstance arguments or setSite, initView builds the presenter, adapter and detect helper and,
 * for allowed delegate states, posts the first load. The presenter answers through showDevices or
 * onLoadFailed; showDevices replaces the rows, pulls the latest site from ConvergenceManager and
 * starts upgrade status, device status and detection queries whose results patch single rows.
 * Screens opened from rows report back through onDeviceActivityResult, which reloads after a short
 * delay and sets ConvergenceManager's needRefresh flag for onResume. selectedDevice is shared
 * state: set by onItemClick or onUpgradeClick and read later by startUpgrade, onAxiomLogin,
 * removeSelectedDevice and the deleted-device result.
 */
package hik.business.os.convergence.site.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;

import hik.business.os.convergence.R;
import hik.business.os.convergence.alarmhost.service.Axiom2RetrofitClient2;
import hik.business.os.convergence.bean.DeviceLoginStatus;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.bean.eventbus.UpdateTimeSyncEvent;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.ddns.HikDdnsConfigActivity;
import hik.business.os.convergence.device.add.manual.ManualAddDeviceActivity;
import hik.business.os.convergence.device.config.DoorbellDeviceConfigActivity;
import hik.business.os.convergence.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.device.detail.modify.IPDomainModifyActivity;
import hik.business.os.convergence.device.encertification.DeviceEnCertificationActivity;
import hik.business.os.convergence.device.encertification.contract.DeviceEnCertificationContract;
import hik.business.os.convergence.device.permission.InvitationDeviceExistPermissionActivity;
import hik.business.os.convergence.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.device.preview.DevicePreviewActivity;
import hik.business.os.convergence.device.remoteconfig.AlarmHostRemoteConfigActivity;
import hik.business.os.convergence.device.remoteconfig.IPCRemoteConfigActivity;
import hik.business.os.convergence.device.remoteconfig.NVRRemoteConfigActivity;
import hik.business.os.convergence.device.remoteconfig.RemoteConfigWebViewClient;
import hik.business.os.convergence.device.upgrade.LanDeviceUpgradeActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.DeviceRegisterType;
import hik.business.os.convergence.event.rule.model.PermissionValidityType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.flurry.FlurryManager;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.settings.AppSettings;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.ralmeno.device.RalmeNoStatusChange;
import hik.business.os.convergence.site.detail.contract.SiteDetailCallback;
import hik.business.os.convergence.site.detail.contract.SiteDetailCallbacks;
import hik.business.os.convergence.site.detail.contract.SiteDeviceListContract;
import hik.business.os.convergence.site.detail.contract.SiteDetailListener;
import hik.business.os.convergence.site.detail.detect.SiteDetectPresenter;
import hik.business.os.convergence.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.detail.model.SiteDeviceType;
import hik.business.os.convergence.site.detail.presenter.SiteDeviceListAdapter;
import hik.business.os.convergence.site.detail.presenter.SiteDeviceListHolder;
import hik.business.os.convergence.site.detail.presenter.SiteDeviceListPresenter;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.site.model.DeviceLoginStatusListModel;
import hik.business.os.convergence.site.model.DeviceUpgradeModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.business.os.convergence.widget.dialog.CommonDialog2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object fills several roles: click listener for the add-device button, SiteDetailCallback for
 * the host screen (setListener, canScrollUp, refresh), activity result callback handed to
 * DeviceDetailActivity.startWithCallback, view of SiteDeviceListPresenter, callback of
 * SiteDetectPresenter, and item listener of the adapter.
 */
public class SiteDeviceListFragment extends BaseMvpFragment<SiteDeviceListPresenter> implements
        View.OnClickListener, SiteDetailCallback, SiteDetailCallbacks.ActivityResultCallback,
        SiteDeviceListContract.DeviceListView, SiteDetectPresenter.DetectCallback,
        SiteDeviceListAdapter.OnItemActionListener {

    /**
     * The site of this fragment: read in onCreate from the arguments that newInstance sets, and
     * replaced by setSite.
     */
    private SiteModel site;
    private View rootView;

    /**
     * Empty-state container; only showNoData and the non-loading branch of initView change its
     * visibility.
     */
    private LinearLayout noDataLayout;
    /**
     * These three views get their content once in initView, chosen by whether the user has device
     * management permission.
     */
    private ImageView noDeviceImage;
    private TextView noDeviceTips;
    private LinearLayout addDeviceLayout;
    private Button addDeviceButton;

    private SiteDeviceListAdapter adapter;

    private RefreshRecyclerView deviceList;

    /**
     * Device the user last acted on. Null until onItemClick or onUpgradeClick sets it, and never
     * reset to null afterwards, so later callbacks act on the most recent pick.
     */
    private SiteDeviceModel selectedDevice = null;
    private int pendingIndex = -1;
    /**
     * Reset to 1 by loadData when it starts from the top, and incremented after each load run by
     * the list's action handlers in initView.
     */
    private int pageNo = 1;
    /**
     * Gate for loadData: while false, only a load with fromTop set reaches the presenter.
     * stopLoading clears it; a fromTop load sets it again. Example: showDevices with five rows
     * calls stopLoading, so a following loadData(false, false) does nothing until refresh or
     * scheduleRefresh runs.
     */
    private boolean hasMore = true;

    /**
     * Host hook for loading indicators and warnings; every use checks for null, so with no
     * listener those calls do nothing.
     */
    public SiteDetailListener listener = null;
    /**
     * Created in initView; until then onUpgradeClick and startDetect do nothing because they check
     * it for null.
     */
    public SiteDetectPresenter detectHelper = null;

    /**
     * The site is put in the arguments as a Serializable under "siteModel", the same key onCreate
     * reads back.
     */
    public static SiteDeviceListFragment newInstance(SiteModel site) {
        SiteDeviceListFragment fragment = new SiteDeviceListFragment();
        Bundle args = new Bundle();
        args.putSerializable("siteModel", site);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only while site is still null, so a site given through setSite before
        // onCreate is kept instead of the argument copy.
        if (site == null && getArguments() != null) {
            site = (SiteModel) getArguments().getSerializable("siteModel");
        }
    }

    @Override
    public void setListener(SiteDetailListener listener) {
        this.listener = listener;
    }

    public void setTabIndex(int index) {

    }

    /**
     * Direction -1 asks whether the list can scroll toward its top; before initView there is no
     * list and the answer is false.
     */
    @Override
    public boolean canScrollUp() {
        if (deviceList != null) {
            return deviceList.getRecyclerView().canScrollVertically(-1);
        }
        return false;
    }

    /**
     * Always reloads from page one and the top of the list; the flag is passed on as loadData's
     * autoRefresh.
     */
    @Override
    public void refresh(boolean isListScroll) {
        loadData(isListScroll, true);
    }

    /**
     * Looks for the first row with the event's serial. On success it sets support value 3 and
     * marks the row's detection info as NORMAL_DETECTED when present; on failure nothing changes,
     * but the matching row is still rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusRefresh(RalmeNoStatusChange statusChange) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            SiteDeviceModel item = adapter.getData().get(i);
            if (item.getDeviceSerial().equals(statusChange.getDeviceSerial())) {
                if (statusChange.isSuccess()) {
                    item.setSupportIsapi(3);
                    DetectInfosViewModel model = item.getDetectInfosViewModel();
                    if (model != null) {
                        model.setDeviceDetectType(DeviceDetectType.NORMAL_DETECTED);
                    }
                }
                // The Integer payload makes RecyclerView do a partial rebind of that row; this
                // class uses payloads 1, 2 and 3 for different kinds of row updates.
                adapter.notifyItemChanged(i, Integer.valueOf(1));
                break;
            }
        }
    }

    @Override
    protected void initView(View view) {
        // The presenter is built and attached here, before any load is posted, so presenter
        // callbacks always find this view.
        presenter = new SiteDeviceListPresenter();
        presenter.attachView(this);
        rootView = view;

        // Paired with the unregister in onDestroy, not onDestroyView. EventBus refuses a second
        // register of the same subscriber, so the register is skipped while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The helper shows its dialogs through the parent fragment manager and reports back to
        // this fragment through the callback set next.
        detectHelper = new SiteDetectPresenter(getParentFragmentManager(), getActivity());
        detectHelper.setCallback(this);

        noDataLayout = view.findViewById(R.id.device_list_no_data);

        noDeviceImage = view.findViewById(R.id.no_device_img);
        noDeviceTips = view.findViewById(R.id.no_device_tips);
        addDeviceLayout = view.findViewById(R.id.add_device_layout);
        addDeviceButton = view.findViewById(R.id.add_device);
        addDeviceButton.setOnClickListener(this);

        // Without device management permission the empty state shows a lack-of-permission image
        // and text, and the add-device area is hidden.
        if (LoginManager.getInstance().hasDeviceManagementPermission()) {
            noDeviceImage.setImageResource(R.drawable.ic_icon_empty_56px);
            noDeviceTips.setText(R.string.kOSCVGDeviceNoData);
            addDeviceLayout.setVisibility(View.VISIBLE);
        } else {
            noDeviceImage.setImageResource(R.drawable.ic_common_lack_of_competence);
            noDeviceTips.setText(R.string.kOSCVGNoDeviceManagementPermissionTips);
            addDeviceLayout.setVisibility(View.GONE);
        }


        // The adapter gets this fragment as item listener, deviceClickListener for the row buttons
        // and the current site; later site changes reach it only through setSite.
        adapter = new SiteDeviceListAdapter(
                this,
                deviceClickListener,
                getContext(),
                site);
        deviceList = view.findViewById(R.id.site_device_list_recycler_view);
        deviceList.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceList.a(new CustomItemSpacesItemDecoration(DensityUtils.dp2px(context, 0.0F), 5));
        deviceList.setAdapter(adapter);
        // Needs site set by this point, from arguments or setSite; the delegate state is also
        // handed to the presenter.
        int delegateState = site.getDelegateState();
        presenter.setDelegateState(delegateState);
        // The device list is only loaded for delegate states 0 and 2
        if (delegateState == 0 || delegateState == 2) {
            // Both handlers load without resetting to page one and then advance pageNo, so a load
            // is skipped once hasMore has been cleared.
            deviceList.b(new cn.allenex.view.adapter.a() {
                @Override
                public void onAction() {
                    loadData(false, false);
                    pageNo++;
                }
            });

            deviceList.c(new cn.allenex.view.adapter.a() {
                @Override
                public void onAction() {
                    loadData(false, false);
                    pageNo++;
                }
            });

            // Posting defers the first full load until after initView returns; autoRefresh and
            // fromTop are both true for this first load.
            deviceList.post(new Runnable() {
                @Override
                public void run() {
                    loadData(true, true);
                }
            });
            // The empty state stays hidden while the first load runs; showDevices or onLoadFailed
            // decide it afterwards.
            showNoData(false);
        } else {
            // Other delegate states get neither a load nor an empty state.
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_site_device_list;
    }


    /**
     * Clears the host's loading indicator, detaches the presenter and unregisters from EventBus;
     * queries are canceled earlier in onPause and onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading6();
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Handles the buttons inside each row, while whole-row taps go to onItemClick.
     */
    SiteDeviceListHolder.DeviceActionListener deviceClickListener = new SiteDeviceListHolder.DeviceActionListener() {
        @Override
        public void onPreviewClick(SiteDeviceModel data) {
            if (data.getDeviceDetectType() == DeviceDetectType.DETECTING) {
                return; // no action while the device is being detected
            }

            // access type 2: device added by IP/domain
            if (data.isPreviewPermission() || data.getAccessType() == 2) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_FUNCTION);
                DevicePreviewActivity.start(getContext(), data, data.isPreviewPermission());
            } else {
                // No permission: doorbells get a dialog with only the apply-for-permission button;
                // other devices also get a LAN preview button.
                if (DeviceCategoryUtils.isDoorbell(data.getDeviceCategory())) {
                    new CommonDialog2.Builder()
                            .setTitle(getString(R.string.kOSCVGNoPreviewPermission))
                            .setContent(getString(R.string.kOSCVGPreviewPermissionTips))
                            .setLeftButtonVisible(false)
                            .setRightButtonText(getString(R.string.kOSCVGToApplyForPermission))
                            .setRightButtonListener(new CommonDialog2.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    InvitationDeviceExistPermissionActivity.start(context, data, null, DevicePermissionType.DEVICE_LIVE_VIEW, false, PermissionValidityType.FOR_EVER);
                                }
                            })
                            .setCancelable(true).build()
                            .show(getParentFragmentManager(), "");
                } else {
                    new CommonDialog2.Builder()
                            .setTitle(getString(R.string.kOSCVGNoPreviewPermission))
                            .setContent(getString(R.string.kOSCVGPreviewPermissionTips))
                            .setLeftButtonText(getString(R.string.kOSCVGLANPreview))
                            .setLeftButtonListener(new CommonDialog2.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    FlurryReporter.logEvent(FlurryAnalysisEnum.LAN_PREVIEW_IN_NO_PREVIEW_PROMPT_FUNCTION);
                                    DevicePreviewActivity.start(getActivity(), data, false);
                                }
                            }).setRightButtonText(getString(R.string.kOSCVGToApplyForPermission))
                            .setRightButtonListener(new CommonDialog2.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    InvitationDeviceExistPermissionActivity.start(context, data, null, DevicePermissionType.DEVICE_LIVE_VIEW, false, PermissionValidityType.FOR_EVER);
                                }
                            }).setCancelable(true).build()
                            .show(getParentFragmentManager(), "");
                }
                // The no-permission result is logged as soon as the dialog is shown, whatever the
                // user then picks.
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> flurryMap = new HashMap<>();
                flurryMap.put(FlurryAnalysisEnum.REMOTE_PREVIEW_RESULT_INFORMATION, FlurryAnalysisEnum.REMOTE_PREVIEW_NO_PERMISSION);
                FlurryReporter.logEventWithParams(FlurryAnalysisEnum.REMOTE_PREVIEW_RESULT, flurryMap);
            }
        }

        @Override
        public void onConfigClick(final SiteDeviceModel data) {
            // Access type 2 goes straight to local configuration, before any permission check.
            if (data.getAccessType() == 2) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.LAN_CONFIGURATION_IN_NO_CONFIGURATION_PROMPT_FUNCTION);
                startLocalConfig(data);
                return;
            }

            if (data.isConfigPermission()) {
                // With support value 4 the version tip is shown once per serial. Pressing OK
                // stores the flag for that serial and continues to remote config; cancelling the
                // dialog stores nothing, so the tip returns on the next click.
                if (data.getSupportIsapi() == 4 && !AppSettings.getInstance().isVersionTipShown(data.getDeviceSerial())) {
                    new CommonDialog2.Builder().setTitle(getString(R.string.kOSCVGDeviceVersionPartLow1)).setContent(getString(R.string.kOSCVGDeviceVersionPartLow2)).setLeftButtonVisible(false).setRightButtonText(getString(R.string.kOSCVGOK)).setRightButtonListener(new CommonDialog2.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            AppSettings.getInstance().setVersionTipShown(data.getDeviceSerial(), true);
                            startRemoteConfig(data);
                        }
                    }).setCancelable(true).build()
                            .show(getParentFragmentManager(), "");
                } else {
                    startRemoteConfig(data);
                }
            } else {
                // Same split as preview: doorbells can only apply for permission, others may also
                // choose LAN configuration.
                if (DeviceCategoryUtils.isDoorbell(data.getDeviceCategory())) {
                    new CommonDialog2.Builder()
                            .setTitle(getString(R.string.kOSCVGNoConfigPermission))
                            .setContent(getString(R.string.kOSCVGConfigPermissionTips)).setLeftButtonVisible(false)
                            .setRightButtonText(getString(R.string.kOSCVGToApplyForPermission))
                            .setRightButtonListener(new CommonDialog2.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    InvitationDeviceExistPermissionActivity.start(context, data, null, DevicePermissionType.DEVICE_CONFIG, false, PermissionValidityType.FOR_EVER);
                                }
                            })
                            .setCancelable(true).build()
                            .show(getParentFragmentManager(), "");
                } else {
                    new CommonDialog2.Builder().setTitle(getString(R.string.kOSCVGNoConfigPermission))
                            .setContent(getString(R.string.kOSCVGConfigPermissionTips))
                            .setLeftButtonText(getString(R.string.kOSCVGLANConfig))
                            .setLeftButtonListener(new CommonDialog2.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    FlurryReporter.logEvent(FlurryAnalysisEnum.LAN_CONFIGURATION_IN_NO_CONFIGURATION_PROMPT_FUNCTION);
                                    startLocalConfig(data);
                                }
                            }).setRightButtonText(getString(R.string.kOSCVGToApplyForPermission)).setRightButtonListener(new CommonDialog2.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            InvitationDeviceExistPermissionActivity.start(context, data, null, DevicePermissionType.DEVICE_CONFIG, false, PermissionValidityType.FOR_EVER);
                        }
                    }).setCancelable(true).build()
                            .show(getParentFragmentManager(), "");
                }
            }
        }

        @Override
        public void onUpgradeClick(SiteDeviceModel data, boolean showLAN) {
            // Before initView nothing happens. selectedDevice is recorded first so startUpgrade
            // can use it once the detect dialog finishes.
            if (detectHelper != null) {
                selectedDevice = data;
                if (showLAN) {
                    // The LAN path skips detection and starts the upgrade screen with an empty
                    // address bean and request code 1005; the other path opens the detect dialog
                    // on the row's detection info.
                    LanDeviceUpgradeActivity.start(getActivity(), data, new LanDeviceUpgradePackAddressBean.AddressListBean(), 1005, false);
                } else {
                    detectHelper.showDetect(data.getDetectInfosViewModel());
                }
            }
        }

        @Override
        public void onAccessSettingClick(SiteDeviceModel model) {
            // access type 1: DDNS, access type 2: IP/domain
            if (model.getAccessType() == 1) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_LIST_DDNS_SETUP_FUNCTION);
                Intent intent = new Intent(getActivity(), HikDdnsConfigActivity.class);
                intent.putExtra("deviceSerial", model.getDeviceSerial());
                intent.putExtra("isConfigured", true);
                intent.putExtra("siteId", model.getSiteId());
                intent.putExtra("dipStatus", model.getDipStatus());
                startActivity(intent);
            } else if (model.getAccessType() == 2) {
                Intent intent = new Intent(getActivity(), IPDomainModifyActivity.class);
                intent.putExtra("extra_data", model);
                startActivity(intent);
            }
        }
    };

    /**
     * Remote configuration with type OBLATIX. Alarm hosts with authentication enabled but not yet
     * authenticated get the certificate dialog; other alarm hosts go to the presenter's check,
     * which decides the next step. Doorbells get the type's int value, and the rest split into NVR
     * and IPC screens.
     */
    private void startRemoteConfig(SiteDeviceModel data) {
        final RemoteConfigWebViewClient.ConfigType type = RemoteConfigWebViewClient.ConfigType.OBLATIX;
        if (DeviceCategoryUtils.isAlarmHost(data.getDeviceCategory())) {
            if (data.isAuthenticationEnable()) {
                if (data.isEnAuthenticated()) {
                    presenter.checkAlarmHostConfig(data);
                } else {
                    showCertificateDialog(getString(R.string.kOSCVGNoENCertificateTips), data);
                }
            } else {
                presenter.checkAlarmHostConfig(data);
            }
        } else if (DeviceCategoryUtils.isDoorbell(data.getDeviceCategory())) {
            DoorbellDeviceConfigActivity.start(context, data, type.getTypeValue());
        } else {
            if (data.getSiteDeviceType() == SiteDeviceType.NVR) {
                NVRRemoteConfigActivity.start(context, data, type);
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> flurryMap = new HashMap<>();
                flurryMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.IPC);
                FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, flurryMap);
            } else {
                IPCRemoteConfigActivity.start(context, data, type);
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> flurryMap = new HashMap<>();
                flurryMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.IPC);
                FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, flurryMap);
            }
        }
    }

    /**
     * Shared by startRemoteConfig and onReCertify. After certification the whole list is reloaded
     * through scheduleRefresh, unlike onCertificateClick, which patches the row in place.
     */
    private void showCertificateDialog(String content, final SiteDeviceModel data) {
        new CommonDialog.Builder()
                .setContent(content).setConfirmText(getString(R.string.kOSCVGImmediateCertificate))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        DeviceEnCertificationActivity.start(context, data,
                                new DeviceEnCertificationContract.DeviceEnCertificationCallback() {
                                    @Override
                                    public void onCertified(SiteDeviceModel deviceModel) {
                                        scheduleRefresh();
                                    }
                                });
                    }
                }).setCancelable(true).build().show(getParentFragmentManager(), "");
    }

    /**
     * Local configuration uses type LOCAL and the same screen split as remote config, except that
     * alarm hosts open their config screen directly without the presenter check.
     */
    private void startLocalConfig(SiteDeviceModel data) {
        final RemoteConfigWebViewClient.ConfigType type = RemoteConfigWebViewClient.ConfigType.LOCAL;
        if (DeviceCategoryUtils.isAlarmHost(data.getDeviceCategory())) {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> flurryMap = new HashMap<>();
            flurryMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ALARM_HOST);
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, flurryMap);

            AlarmHostRemoteConfigActivity.start(getActivity(), data, type, 5);
        } else {
            if (data.getSiteDeviceType() == SiteDeviceType.NVR) {
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> flurryMap = new HashMap<>();
                flurryMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.IPC);
                FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, flurryMap);
                NVRRemoteConfigActivity.start(context, data, type);
            } else {
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> flurryMap = new HashMap<>();
                flurryMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.IPC);
                FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, flurryMap);
                IPCRemoteConfigActivity.start(context, data, type);
            }
        }
    }

    /**
     * Waits 300 ms, then reloads from the top with autoRefresh false. Needs deviceList from
     * initView. Each call posts its own runnable, so two calls within the delay cause two loads.
     */
    public void scheduleRefresh() {
        deviceList.postDelayed(new Runnable() {
            public void run() {
                loadData(false, true);
            }
        }, 300);
    }

    /**
     * fromTop resets the page, scrolls to the first row and reopens hasMore. Example:
     * loadData(false, true) after stopLoading sets hasMore true and asks the presenter for the
     * site's devices; loadData(false, false) in the same state returns without a request. A null
     * site also ends the call.
     */
    public void loadData(boolean autoRefresh, boolean fromTop) {
        if (fromTop) {
            pageNo = 1;
            deviceList.getRecyclerView().scrollToPosition(0);
            hasMore = true;
        }

        if (hasMore) {
            if (site == null) {
                return;
            }

            presenter.getSiteDevices(site.getId(), autoRefresh);
        }
    }

    /**
     * Stops upgrade status polling and detection while hidden; the device status query keeps
     * running until onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideLoading6();
        presenter.cancelUpgradeStatusQuery();
        presenter.cancelDetect();
    }

    /**
     * Restarts the queries stopped in onPause, but only when rows are already shown; an empty list
     * waits for the next load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && site != null) {
            if (!adapter.getData().isEmpty()) {
                presenter.queryUpgradeStatus(site.getId());
                presenter.queryDeviceStatus(site.getId());
                presenter.detectDevices(site.getId(), adapter.getData());
            }
        }

        // needRefresh is raised by onDeviceActivityResult, so returning from an add, edit or
        // delete screen reloads the list again here.
        if (ConvergenceManager.getInstance().needRefresh()) {
            scheduleRefresh();
        }
    }

    /**
     * Besides calling the list's method, clears hasMore so only a load from the top reaches the
     * presenter afterwards.
     */
    public void stopLoading() {
        deviceList.a();
        hasMore = false;
    }

    /**
     * Each delivery replaces all rows, so the model list is treated as the complete device list.
     * An empty list shows the empty state and leaves hasMore as it was; a non-empty one calls
     * stopLoading.
     */
    @Override
    public void showDevices(@NonNull List<SiteDeviceModel> model) {
        adapter.clear();

        adapter.addAll(model);
        adapter.refreshList();

        hideLoading6();

        if (model.size() <= 0) {
            showNoData(true);
        } else {
            showNoData(false);
            stopLoading();
        }

        // Refresh the page with the latest site data
        final SiteDetailActivity siteDetailActivity = (SiteDetailActivity) getActivity();
        if (siteDetailActivity != null) {
            SiteModel siteModel = ConvergenceManager.getInstance().getSite(site.getId());
            if (siteModel != null) {
                site = siteModel;
                siteDetailActivity.updateSite(site);
            }
        }

        // Queries start only when devices exist, using the site id after the update above.
        if (!model.isEmpty()) {
            presenter.queryUpgradeStatus(site.getId());
            presenter.queryDeviceStatus(site.getId());
            presenter.detectDevices(site.getId(), model);
        }
    }

    @Override
    public void onWarning(String param) {
        if (listener != null) {
            listener.onWarning(param);
        }
    }

    /**
     * Device offline reports are accepted but produce no change here.
     */
    @Override
    public void onDeviceOffline(String param) {

    }

    /**
     * The device status query and detection end with the view, while the presenter stays attached
     * until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancelDeviceStatusQuery();
        presenter.cancelDetect();
    }

    /**
     * Updates ConvergenceManager's stored copy of the device, not the adapter row; the status
     * argument is not inspected and the type becomes UPGRADE_ING.
     */
    @Override
    public void onUpgradeStatus(String deviceSerial, int status) {
        SiteDeviceModel data = ConvergenceManager.getInstance().getSiteDevice(site.getId(), deviceSerial);
        if (data != null) {
            data.setDeviceUpgradeStatueType(DeviceUpgradeModel.StatueType.UPGRADE_ING);
            ConvergenceManager.getInstance().updateSiteDevice(site.getId(), data);
        }
    }

    @Override
    public void onDeviceUpgradeDone(String deviceSerial) {

    }

    /**
     * Compares every row with every result using TextUtils.equals, which also accepts two null
     * serials. There is no break, so a serial listed twice in result is applied and notified twice
     * with payload 2.
     */
    @Override
    public void updateDetectInfos(List<SiteDeviceModel> result) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            SiteDeviceModel item = adapter.getData().get(i);
            for (SiteDeviceModel deviceModel : result) {
                if (TextUtils.equals(item.getDeviceSerial(), deviceModel.getDeviceSerial())) {
                    item.setDetectInfosViewModel(deviceModel.getDetectInfosViewModel());
                    adapter.notifyItemChanged(i, Integer.valueOf(2));
                }
            }
        }
    }

    /**
     * Loading indicators go to the host through listener; without a listener both calls do
     * nothing.
     */
    @Override
    public void showLoading6() {
        if (listener != null) {
            listener.showLoading();
        }
    }

    @Override
    public void hideLoading6() {
        if (listener != null) {
            listener.hideLoading();
        }
    }

    @Override
    public void onDeviceRemoved(String deviceSerial) {

    }


    /**
     * Forwards to the detect helper; ignored before initView.
     */
    @Override
    public void startDetect(DetectInfosViewModel detectInfos) {
        if (detectHelper != null) {
            detectHelper.startDetect(detectInfos);
        }
    }

    @Override
    public void onDetectResult(DetectInfosViewModel detectInfos, boolean detectSuccess) {

    }

    /**
     * Needs selectedDevice from onUpgradeClick, otherwise returns. It closes the detect dialog,
     * saves credentials when detection info is present, attaches that info to the selected device
     * and opens the upgrade screen with request code 1005.
     */
    @Override
    public void startUpgrade(DetectInfosViewModel detectInfos, LanDeviceUpgradePackAddressBean.AddressListBean address) {
        if (selectedDevice == null) {
            return;
        }
        if (detectHelper != null && detectHelper.isShowing()) {
            detectHelper.dismiss();
        }

        if (detectInfos != null) {
            ConvergenceManager.getInstance().saveDeviceCredentials(detectInfos.getDeviceSerial(), detectInfos.getUsername(), detectInfos.getPassword());
        }

        selectedDevice.setDetectInfosViewModel(detectInfos);
        LanDeviceUpgradeActivity.start(getActivity(), selectedDevice, address, 1005, false);
    }

    /**
     * Opens the Axiom2 main screen; selectedDevice was set in onItemClick before
     * presenter.loginAxiom was called.
     */
    @Override
    public void onAxiomLogin() {
        goAxiom2Main(selectedDevice);
    }

    /**
     * The Axiom2 client's login status is reset before the screen starts; the device argument is
     * not passed to the intent.
     */
    private void goAxiom2Main(SiteDeviceModel item) {
        Axiom2RetrofitClient2.Companion.getInstance().resetLoginStatus();
        Intent intent = new Intent(context, Axiom2MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Informational dialog; the confirm listener performs no action.
     */
    @Override
    public void showAlarmHostInDefence() {
        new CommonDialog.Builder()
                .setContent(getString(R.string.kOSCVGAlarmHostInDefence)).setConfirmText(getString(R.string.kOSCVGOK))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                    }
                }).build().show(getParentFragmentManager(), "");
    }

    /**
     * On success the first row with the returned serial is marked authentication enabled and
     * authenticated and gets the new password, then the list is redrawn. A null model or empty
     * serial leaves the rows untouched.
     */
    @Override
    public void onCertificateClick(final SiteDeviceModel model) {
        DeviceEnCertificationActivity.start(context, model, new DeviceEnCertificationContract.DeviceEnCertificationCallback() {
            @Override
            public void onCertified(SiteDeviceModel deviceModel) {
                if (deviceModel == null) {
                    return;
                }
                String deviceSerial = deviceModel.getDeviceSerial();
                if (TextUtils.isEmpty(deviceSerial)) {
                    return;
                }
                for (SiteDeviceModel item : adapter.getData()) {
                    if (item != null && deviceSerial.equals(item.getDeviceSerial())) {
                        item.setAuthenticationEnable(true);
                        item.setEnAuthenticated(true);
                        item.setEnAuthenticatedPassword(deviceModel.getEnAuthenticatedPassword());
                        break;
                    }
                }

                adapter.refreshList();
            }
        });
    }

    /**
     * Rows already shown are kept; the empty state appears only when there are none, otherwise
     * paging stops.
     */
    @Override
    public void onLoadFailed(ErrorInfo info) {
        hideLoading6();
        showErrorInfo(info);
        if (adapter.getData().isEmpty()) {
            showNoData(true);
        } else {
            showNoData(false);
            stopLoading();
        }
    }

    /**
     * Same flow as the first certification, with the re-certify text.
     */
    @Override
    public void onReCertify(SiteDeviceModel model) {
        showCertificateDialog(getString(R.string.kOSCVGReENCertificateTips), model);
    }

    /**
     * Rows still being detected ignore taps. The selected device gets the site's group id, site
     * mode and a hosted flag that is true only for delegate state 2.
     */
    @Override
    public void onItemClick(SiteDeviceModel data) {
        if (data.getDeviceDetectType() == DeviceDetectType.DETECTING) {
            return; // no action while the device is being detected
        }
        selectedDevice = data;
        selectedDevice.setGroupId(site.getGroupId());
        selectedDevice.setHosted(site.getDelegateState() == 2);
        selectedDevice.setSiteMode(site.getSiteMode());

        if (DeviceCategoryUtils.isAxiom2(data.getDeviceSubType())) {
            // An Axiom2 device that is online ("1") and allows configuration logs in through the
            // presenter instead of opening the detail screen.
            if ("1".equals(data.getDeviceOnlineStatus()) && data.isConfigPermission()) {
                presenter.loginAxiom(selectedDevice);
                return;
            }
        }

        // Request code 3 with this fragment as callback; an OK result comes back through
        // onDeviceActivityResult and triggers a reload.
        DeviceDetailActivity.startWithCallback(getContext(), selectedDevice, 3, this);
    }

    /**
     * When user info exists and reports no enabled device, the host shows its tip and scanning is
     * skipped; with no user info the scan add starts. Both paths expect the host to be
     * SiteDetailActivity.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_device) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_DEVICE_ADD_FUNCTION);
            if (LoginManager.getInstance().getUserInfo() != null && !LoginManager.getInstance().getUserInfo().isExistEnableDevice()) {
                if (getActivity() != null)
                    ((SiteDetailActivity) getActivity()).showNoEnabledDeviceTip(!LoginManager.getInstance().getUserInfo().isExistEnableDevice());
                return;
            }
            if (getActivity() != null)
                ((SiteDetailActivity) getActivity()).startScanAddDevice();
        }
    }

    public void showNoData(boolean isNoData) {
        if (isNoData) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * showDevices assigns the site field directly, so only this method hands a new site to the
     * adapter.
     */
    public void setSite(SiteModel site) {
        // The adapter is updated only after initView has created it.
        this.site = site;

        if (adapter != null) {
            adapter.setSiteModel(this.site);
            adapter.refreshList();
        }
    }

    /**
     * Does nothing when no device was ever selected; selectedDevice is kept after removal.
     */
    public void removeSelectedDevice() {
        if (selectedDevice == null) {
            return;
        }

        adapter.remove(selectedDevice);
        adapter.refreshList();
    }

    /**
     * Null before initView; otherwise the adapter's own data list is returned.
     */
    public List<SiteDeviceModel> getDevices() {
        if (adapter == null) {
            return null;
        }

        return adapter.getData();
    }

    public void refreshDevice(String deviceSerial) {
        presenter.refreshDevice(deviceSerial);
    }

    /**
     * Opens alarm host configuration with type OBLATIX; logs the device type before the screen
     * starts.
     */
    @Override
    public void openAlarmHostConfig(SiteDeviceModel model) {
        RemoteConfigWebViewClient.ConfigType type = RemoteConfigWebViewClient.ConfigType.OBLATIX;
        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> flurryMap = new HashMap<>();
        flurryMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ALARM_HOST);
        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, flurryMap);

        AlarmHostRemoteConfigActivity.start(getActivity(), model, type, 5);
    }

    /**
     * Only RESULT_OK results act. Codes 3 and 5 reload; code 4 removes selectedDevice locally
     * before reloading; code 1 logs a scan add; code 2 logs a manual add. Every handled code also
     * sets needRefresh. Example: detail returns OK with code 3, the list reloads after 300 ms and
     * onResume reloads again while the flag is set.
     */
    @Override
    public void onDeviceActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3 || requestCode == 5) {
                scheduleRefresh();
                ConvergenceManager.getInstance().setNeedRefresh(true);
            } else if (requestCode == 4) { // the selected device was deleted
                if (selectedDevice != null) {
                    adapter.remove(selectedDevice);
                    adapter.refreshList();
                }
                ConvergenceManager.getInstance().setNeedRefresh(true);
                scheduleRefresh();
            } else if (requestCode == 1) { // returned from scan-adding a device
                FlurryReporter.endTimedEvent(FlurryAnalysisEnum.SCAN_ADD_DEVICE_SUCCESS_TIME);
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> flurryMap = new HashMap<>();
                flurryMap.put(FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION, FlurryAnalysisEnum.DEVICE_ADD_SUCCESS);
                FlurryReporter.logEventWithParams(FlurryAnalysisEnum.SCAN_ADD_DEVICE_RESULT, flurryMap);

                FlurryManager.getInstance().onDeviceAdded();
                ConvergenceManager.getInstance().setNeedRefresh(true);
                // refresh the list after a device was added
                scheduleRefresh();
            } else if (requestCode == 2) { // returned from manually adding a device
                if (null != data) {
                    // The method extra is compared with the HIK_CONNECT register name: a match
                    // ends the manual-add timer, any other value ends the IP/domain timer.
                    boolean self = data.getStringExtra(ManualAddDeviceActivity.EXTRA_MANUAL_METHOD)
                            .equals(DeviceRegisterType.HIK_CONNECT.getName());
                    if (self) {
                        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.MANUAL_ADD_DEVICE_SUCCESS_TIME);
                        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> flurryMap = new HashMap<>();
                        flurryMap.put(FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION, FlurryAnalysisEnum.DEVICE_ADD_SUCCESS);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.SCAN_ADD_DEVICE_RESULT, flurryMap);

                    } else {
                        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_COMPLETION_TIME);
                        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> flurryMap = new HashMap<>();
                        flurryMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ON_SUCCESS);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_RESULT, flurryMap);
                    }
                }
                // refresh the list after a device was added
                scheduleRefresh();
                ConvergenceManager.getInstance().setNeedRefresh(true);
                FlurryManager.getInstance().onDeviceAdded();
                ConvergenceManager.getInstance().setNeedRefresh(true);
            }
        }
    }

    /**
     * A null model is ignored; otherwise the presenter runs the detection.
     */
    @Override
    public void detectDevice(DetectInfosViewModel model) {
        if (model != null) {
            presenter.detect(model);
        }
    }

    /**
     * For each row the first status with the same serial sets its dip status, and that row is
     * rebound with payload 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusRefreshDeviceLoginStatus(DeviceLoginStatusListModel deviceLoginStatusListModel) {
        if (null != deviceLoginStatusListModel) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                SiteDeviceModel item = adapter.getData().get(i);
                for (DeviceLoginStatus status : deviceLoginStatusListModel.getDeviceLoginStatuses()) {
                    if (TextUtils.equals(status.getDeviceSerial(), item.getDeviceSerial())) {
                        item.setDipStatus(status.getLoginStatus());
                        adapter.notifyItemChanged(i, Integer.valueOf(3));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only the first row with the event's serial is updated; its time sync flag changes and the
     * row is rebound with payload 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusRefreshDeviceTimeSyncStatus(UpdateTimeSyncEvent timeSyncEvent) {
        if (null != timeSyncEvent) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                SiteDeviceModel item = adapter.getData().get(i);
                if (TextUtils.equals(timeSyncEvent.getDeviceSerial(), item.getDeviceSerial())) {
                    item.setTimeSyncStatus(timeSyncEvent.isTimeSyncSuccess());
                    adapter.notifyItemChanged(i, Integer.valueOf(3));
                    break;
                }
            }
        }
    }
}
