/*
 * Runs the add-device configuration flow: a grid of ten device categories, where a tap (or a
 * preselected type on the incoming AddDeviceModel) stamps the type onto the shared model and
 * pushes the matching config fragment into one container. The presenter, the fragments and
 * SiteDetectPresenter then report back through the implemented callbacks to push follow-up steps
 * (activation, opening the connect service, platform registration, closing the hotspot), show
 * detection results, open the upgrade screen, or finish with a result to the caller. Back
 * navigation looks at the class of the last fragment: for a mid-flow step it cancels configuration
 * and pops back to the config fragment tagged for the model's current type. The model, request
 * code and result callback travel through static fields set by start(), so the screen must be
 * opened through start() rather than a bare Intent.
 */
package hik.business.os.convergence.device.config;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.constant.SiteDelegateState;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.device.add.view.AddDeviceResultActivity;
import hik.business.os.convergence.device.config.contract.callback;
import hik.business.os.convergence.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.device.config.model.HCCDeviceType;
import hik.business.os.convergence.device.config.model.SADPDeviceModel;
import hik.business.os.convergence.device.config.ui.activate.ActivateDeviceFragment;
import hik.business.os.convergence.device.config.ui.ax2.AXProConfigFragment;
import hik.business.os.convergence.device.config.ui.ax2.AXProResetHintFragment;
import hik.business.os.convergence.device.config.ui.hikconnect.OpenHikConnectFragment;
import hik.business.os.convergence.device.config.ui.register.RegisterEzPlatformFragment;
import hik.business.os.convergence.device.config.ui.wired.BelleNorFragment;
import hik.business.os.convergence.device.config.ui.wireless.APConfigStep2AutoFragment;
import hik.business.os.convergence.device.config.ui.wireless.APConfigStep2Fragment;
import hik.business.os.convergence.device.config.ui.wireless.AlarmHostConfigFragment;
import hik.business.os.convergence.device.config.ui.wireless.CloseHotFragment;
import hik.business.os.convergence.device.config.ui.wireless.DoorbellConfig2Fragment;
import hik.business.os.convergence.device.config.ui.wireless.DoorbellConfigFragment;
import hik.business.os.convergence.device.config.ui.wireless.WirelessConfigFragment;
import hik.business.os.convergence.device.upgrade.LanDeviceUpgradeActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryManager;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.detail.SiteDetailActivity;
import hik.business.os.convergence.site.detail.callback.SiteDetailCallbacks;
import hik.business.os.convergence.site.detail.presenter.SiteDetectPresenter;
import hik.business.os.convergence.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.WifiHelper;
import hik.business.os.convergence.widget.FeedBackTextView;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements four callback roles, so the presenter, the config fragments and the detect presenter
 * all report to this one screen, which owns the fragment stack.
 */
public class DeviceConfigActivity extends BaseMvpActivity<DeviceConfigPresenter> implements callback.WifiConfigView, callback.DeviceConfigCallback, callback.ConfigNavigator, SiteDetectPresenter.DetectCallback {

    /**
     * 要添加的设备
     */
    private static AddDeviceModel addDeviceModel;

    /**
     * 请求码
     */
    private static int requestCode;

    /**
     * 用于将当前流程的数据返回处理
     */
    private static SiteDetailCallbacks.ActivityResultCallback addResultCallback;

    /**
     * Built in init() with this activity's fragment manager; the callbacks null-check it so a call
     * that arrives before init() or after teardown does nothing.
     */
    private SiteDetectPresenter detectPresenter;

    /**
     * 回退栈监听
     */

    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * Grid of device categories; its positions must stay in the same order as the cases in the
     * click listener.
     */
    private GridView deviceTypeList;

    private SimpleAdapter deviceTypeAdapter;

    /**
     * Shown only while a config step is on screen; the back-stack listener toggles it through
     * isFragmentStackEmpty().
     */
    FeedBackTextView feedbackTextView;

    //是否预选择了设备配置类型
    private boolean hasPreselectedType = false;

    /**
     * The Intent carries no extras: all three values go into static fields that the new instance
     * reads later. Because no new-task flag is added, context should be an Activity.
     */
    public static void start(Context context, AddDeviceModel addDeviceModel, int requestCode, SiteDetailCallbacks.ActivityResultCallback callback) {
        DeviceConfigActivity.addDeviceModel = addDeviceModel;
        DeviceConfigActivity.requestCode = requestCode;
        addResultCallback = callback;
        Intent intent = new Intent(context, DeviceConfigActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Only the model is restored from the bundle; requestCode and addResultCallback keep
        // whatever the static fields still hold in this process.
        if (savedInstanceState != null) {
            addDeviceModel = (AddDeviceModel) savedInstanceState.getSerializable("exception_save_object");
        }
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Uses the same key that onCreate reads, so a recreated activity gets back the model that
        // was in use.
        outState.putSerializable("exception_save_object", addDeviceModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Clears the configuring flag, stops any running configuration and detaches the view. The
        // presenter null-check covers a destroy that comes before init() has run.
        super.onDestroy();
        LoginManager.getInstance().setDeviceConfiguring(false);
        if (presenter != null) {
            presenter.cancelConfig();
            presenter.detachView();
        }

        // Unregisters the listener added in init() so the fragment manager holds no reference to
        // it after destroy.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_config_activity;
    }

    @Override
    public void init() {
        // The views must be found before initDeviceTypeList() and adjustTitlePadding() run,
        // because both use them, and a preselected type pushes its first fragment during
        // initDeviceTypeList().
        presenter = new DeviceConfigPresenter();
        presenter.attachView(this);
        // The detect presenter gets the support fragment manager, and this activity as its
        // callback, so detection results are shown inside this screen.
        detectPresenter = new SiteDetectPresenter(getSupportFragmentManager(), this);
        detectPresenter.setCallback(this);

        initTitleBar();

        deviceTypeList = findViewById(R.id.device_type_list);
        feedbackTextView = findViewById(R.id.feedbackTv);

        initDeviceTypeList();

        adjustTitlePadding();


        // fragment栈监听
        FragmentManager fm = getSupportFragmentManager();

        // Uses isFragmentStackEmpty(), which treats a lone preselected fragment as empty, so both
        // the bare grid and a preselected first step hide the feedback view.
        backStackListener = new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                if (isFragmentStackEmpty()) {
                    feedbackTextView.setVisibility(View.GONE);
                } else {
                    feedbackTextView.setVisibility(View.VISIBLE);
                }
            }
        };

        fm.addOnBackStackChangedListener(backStackListener);


    }

    /**
     * Builds one map per category. The keys itemName and itemImage are bound by SimpleAdapter to
     * the name and image views, and position N here must match case N in the click listener; for
     * example, position 5 is the AX Pro entry and maps to HCCDeviceType.AX_PRO.
     */
    private void initDeviceTypeList() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map;

        for (int i = 0; i < 10; i++) {
            // Each map holds only two entries; the value passed is just the initial capacity.
            map = new HashMap<>(10);
            switch (i) {
                case 0:
                    //无线摄像机
                    map.put("itemImage", R.drawable.ic_icon_camera_48px);
                    map.put("itemName", this.getString(R.string.kOSCVGWirelessCamera));
                    break;

                case 1:
                    //分体摄像机
                    map.put("itemImage", R.drawable.ic_icon_wired_camera_48px);
                    map.put("itemName", this.getString(R.string.kOSCVGWiredCamera));

                    break;
                case 2:
                    //DVR/NVR
                    map.put("itemImage", R.drawable.ic_icon_dvr_nvr_48px);
                    map.put("itemName", this.getString(R.string.kOSCVGDVROrNVR));
                    break;
                case 3:
                    //可视对讲设备
                    map.put("itemImage", R.drawable.ic_icon_video_intercom_48px);
                    map.put("itemName", this.getString(R.string.kOSCVGIntercomDevice));
                    break;
                case 4:
                    //无线安全控制面板
                    map.put("itemImage", R.drawable.ic_icon_alarm_host_48px);
                    map.put("itemName", this.getString(R.string.kOSCVGWirelessAlarmHost));
                    break;
                case 5:
                    //AX Pro报警主机
                    map.put("itemImage", R.drawable.ic_icon_alarm_ax2_host_48px);
                    map.put("itemName", this.getString(R.string.alarm_host_ax2));
                    break;
                case 6:
                    //有线报警主机
                    map.put("itemImage", R.drawable.ic_icon_wired_alarm_host_48px);
                    map.put("itemName", this.getString(R.string.kOSCVGWiredAlarmHost));
                    break;
                case 7:
                    //门禁设备
                    map.put("itemImage", R.drawable.ic_icon_access_control_48px);
                    map.put("itemName", this.getString(R.string.kOSCVGAccessControlDevice));
                    break;
                case 8:
                    //门铃
                    map.put("itemImage", R.drawable.ic_icon_doorbell_48px);
                    map.put("itemName", this.getString(R.string.kOSCVGDoorbellConfig));
                    break;
                case 9:
                    //萤石摄像机
                    map.put("itemImage", R.drawable.ic_icon_camera_oblatix_48px);
                    map.put("itemName", this.getString(R.string.kOSCVGWirelessOblatixCamera));
                    break;
                default:
                    break;
            }
            // The map is added even on the default branch, so the grid always gets exactly ten
            // items, one per loop pass.
            list.add(map);

        }

        // The from-keys and to-ids pair up by index: itemName goes to device_type_name and
        // itemImage goes to device_type_image. SimpleAdapter sets an Integer value on an ImageView
        // as an image resource.
        deviceTypeAdapter = new SimpleAdapter(this, list, R.layout.device_type_item_layout,
                new String[]{"itemName", "itemImage"}, new int[]{R.id.device_type_name,
                R.id.device_type_image});


        deviceTypeList.setAdapter(deviceTypeAdapter);

        // Every case except 9 logs a type-selection event with a per-type INFO value. Every case
        // except 4 and 9 also starts a timed network-setup event; case 4 (wireless alarm host)
        // logs the selection only.
        deviceTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
                // One map per click; each branch clears it before putting its single INFO entry.
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> info = new HashMap<>();

                switch (position) {
                    case 0:
                        //无线摄像机
                        showConfigFragment(HCCDeviceType.WIRELESS_DEVICES);
                        info.clear();
                        info.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.WIRELESS_CAMERA);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, info);
                        reportConnectNetworkTime(HCCDeviceType.WIRELESS_DEVICES);
                        break;
                    case 1:
                        //分体摄像机
                        info.clear();
                        info.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.WIRED_CAMERA);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, info);
                        showConfigFragment(HCCDeviceType.WIRED_CAMERA);
                        reportConnectNetworkTime(HCCDeviceType.WIRED_CAMERA);
                        break;
                    case 2:
                        //DVR/NVR
                        info.clear();
                        info.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.DVR_OR_NVR);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, info);
                        showConfigFragment(HCCDeviceType.DVR_NVR);
                        reportConnectNetworkTime(HCCDeviceType.DVR_NVR);
                        break;
                    case 3:
                        //可视对讲设备
                        info.clear();
                        info.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.VIDEO_INTERCOM);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, info);
                        showConfigFragment(HCCDeviceType.TALK_DEVICE);
                        reportConnectNetworkTime(HCCDeviceType.TALK_DEVICE);
                        break;
                    case 4:
                        //无线安全控制面板
                        info.clear();
                        info.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.WIRELESS_SECURITY_CONTROL_PANEL);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, info);
                        showConfigFragment(HCCDeviceType.WIRELESS_ALARM_HOST);
                        break;
                    case 5:
                        //ax pro
                        info.clear();
                        info.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.AX_PRO);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, info);
                        showConfigFragment(HCCDeviceType.AX_PRO);
                        reportConnectNetworkTime(HCCDeviceType.AX_PRO);
                        break;
                    case 6:
                        //有线报警主机
                        info.clear();
                        info.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.WIRED_SECURITY_CONTROL_PANEL);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, info);
                        showConfigFragment(HCCDeviceType.WIRED_ALARM_HOST);
                        reportConnectNetworkTime(HCCDeviceType.WIRED_ALARM_HOST);
                        break;
                    case 7:
                        //门禁设备
                        info.clear();
                        info.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ACCESS_CONTROL);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, info);
                        showConfigFragment(HCCDeviceType.ACCESS_DEVICE);
                        reportConnectNetworkTime(HCCDeviceType.ACCESS_DEVICE);
                        break;
                    case 8:
                        //门铃
                        info.clear();
                        info.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.DOOR_BELL);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, info);
                        showConfigFragment(HCCDeviceType.DOOL_BELL);
                        reportConnectNetworkTime(HCCDeviceType.DOOL_BELL);
                        break;
                    // Oblatix cameras log no type-selection event and start no timed event.
                    case 9:
                        //萤石摄像机
                        info.clear();
                        showConfigFragment(HCCDeviceType.oblatix_camera);
                        break;
                    default:
                        break;
                }
            }
        });

        //判断是否进行了预选择
        HCCDeviceType deviceType = addDeviceModel == null ? null : addDeviceModel.getDeviceType();
        // Only five types skip the grid and open their first step at once: AX_PRO, ACCESS_DEVICE,
        // TALK_DEVICE, WIRED_ALARM_HOST and WIRELESS_ALARM_HOST. Any other type leaves the grid
        // showing. Setting hasPreselectedType makes that first fragment count as the bottom, so
        // back from it finishes the activity. No analytics event is logged on this path.
        if (deviceType != null) {
            switch (deviceType) {
                case AX_PRO:
                    hasPreselectedType = true;
                    showConfigFragment(HCCDeviceType.AX_PRO);
                    break;
                case ACCESS_DEVICE:
                    hasPreselectedType = true;
                    showConfigFragment(HCCDeviceType.ACCESS_DEVICE);
                    break;
                case TALK_DEVICE:
                    hasPreselectedType = true;
                    showConfigFragment(HCCDeviceType.TALK_DEVICE);
                    break;
                case WIRED_ALARM_HOST:
                    hasPreselectedType = true;
                    showConfigFragment(HCCDeviceType.WIRED_ALARM_HOST);
                    break;
                case WIRELESS_ALARM_HOST:
                    hasPreselectedType = true;
                    showConfigFragment(HCCDeviceType.WIRELESS_ALARM_HOST);
                    break;
            }
        }
    }

    /**
     * Writes the type onto the shared model before adding the fragment, because
     * popConfigFragment() later switches on that type to find the entry to pop. The tag passed
     * here is the class simple name, the same string popConfigFragment() passes to
     * popBackStackImmediate. addDeviceModel must be non-null. A type with no case still gets
     * stamped on the model, but no fragment is added.
     */
    private void showConfigFragment(HCCDeviceType deviceType) {
        addDeviceModel.setDeviceType(deviceType);
        switch (deviceType) {
            case WIRELESS_DEVICES:
                //无线设备
                addFragment(R.id.device_config_fragment_container,
                        WirelessConfigFragment.newInstance(addDeviceModel), WirelessConfigFragment
                                .class.getSimpleName());
                break;
            // Five wired types share one fragment and one tag; the fragment reads the type from
            // the model it receives.
            case WIRED_CAMERA:
            case DVR_NVR:
            case WIRED_ALARM_HOST:
            case TALK_DEVICE:
            case ACCESS_DEVICE:
                addFragment(R.id.device_config_fragment_container,
                        BelleNorFragment.newInstance(addDeviceModel), BelleNorFragment
                                .class.getSimpleName());
                break;
            case WIRELESS_ALARM_HOST:
                //无线报警主机
                addFragment(R.id.device_config_fragment_container,
                        AlarmHostConfigFragment.newInstance(addDeviceModel),
                        AlarmHostConfigFragment.class.getSimpleName());
                break;
            case DOOL_BELL:
                addFragment(R.id.device_config_fragment_container,
                        DoorbellConfigFragment.newInstance(addDeviceModel),
                        DoorbellConfigFragment.class.getSimpleName());
                break;
            // Oblatix cameras reuse the doorbell fragment and its tag, so popConfigFragment groups
            // oblatix_camera with DOOL_BELL.
            case oblatix_camera:
                addFragment(R.id.device_config_fragment_container,
                        DoorbellConfigFragment.newInstance(addDeviceModel),
                        DoorbellConfigFragment.class.getSimpleName());
                break;
            // The AX Pro fragment is built through its Kotlin companion's setDeviceModel instead
            // of a newInstance factory.
            case AX_PRO:
                addFragment(R.id.device_config_fragment_container,
                        AXProConfigFragment.Companion.setDeviceModel(addDeviceModel),
                        AXProConfigFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * Posts a task that, 300 ms later, moves the feedback view to the end of its parent's child
     * order, so it draws above views added in the meantime.
     */
    public void adjustTitlePadding() {
        feedbackTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                feedbackTextView.bringToFront();
            }
        }, 300);
    }

    /**
     * The title bar's back image goes through handleBack(), so it behaves exactly like the system
     * back key.
     */
    private void initTitleBar() {

        RelativeLayout titleBar = findViewById(R.id.title_bar);
        TextView titleTv = titleBar.findViewById(R.id.hi_portal_title_text);
        titleTv.setText(getString(R.string.kOSCVGChooseDeviceType));

        ImageView backIv = titleBar.findViewById(R.id.hi_portal_title_left_image);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Errors from this path and from onError() both end in the base class's showError.
     */
    @Override
    public void showError8(ErrorInfo errorInfo) {

        showError(errorInfo);
    }

    /**
     * Shows a toast with the network-config error text; no dialog is created here.
     */
    @Override
    public void createLoadingDialog() {
        showErrorToast(getString(R.string.kOSCVGNetConfigError));
    }

    @Override
    public void onDeviceNotActivated(final SADPDeviceModel sadpDeviceModel) {

        CommonDialog dialog = new CommonDialog.Builder()
                .setContent(getString(R.string.kOSCVGDeviceInActivateTip))
                .setButtonText(getString(R.string.kOSCVGGotoActivateDevice))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {

                        FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_ACTIVATION_OF_ACTIVATION_FUNCTION);
                        FlurryManager.getInstance().getTagMap().put(FlurryAnalysisEnum.ADD_DEVICE_ENTER_DEVICE_ACTIVATION_TAG, FlurryAnalysisEnum.YES);

                        // Pushed on top of the config fragment, so handleBack() sees it through
                        // isTopActivateDevice() and cancels instead of doing a plain pop.
                        addFragment(R.id.device_config_fragment_container,
                                ActivateDeviceFragment.newInstance(DeviceConfigActivity.this, sadpDeviceModel
                                        .getSerialNo()), ActivateDeviceFragment.class.getSimpleName());
                    }
                })
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Configuration is cancelled before the pop, so the presenter has stopped
                        // by the time the stack drops back to the config step.
                        presenter.cancelConfig();
                        dialog.dismiss();
                        popConfigFragment();
                    }
                })
                .build();
        // Shown as a fragment on the support fragment manager with an empty tag.
        dialog.show(getSupportFragmentManager(), "");
    }


    @Override
    public void showRegisterEzPlatform(String serialNo) {
        // The registration step is built from the shared model. handleBack() treats it as a
        // mid-flow step, so back cancels configuration.
        addFragment(R.id.device_config_fragment_container, RegisterEzPlatformFragment.newInstance(addDeviceModel), RegisterEzPlatformFragment.class.getSimpleName());
    }

    @Override
    public void showOpenHikConnectDialog(final SADPDeviceModel sadpDeviceModel) {
        CommonDialog dialog = new CommonDialog.Builder()
                .setContent(getString(R.string.kOSCVGDeviceUnOpenHikConnectTip))
                .setButtonText(getString(R.string.kOSCVGGotoOpen))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {

                        FlurryReporter.logEvent(FlurryAnalysisEnum.OPEN_HIK_CONNECT_SERVICE_OF_OPEN_FUNCTION);
                        FlurryManager.getInstance().getTagMap().put(FlurryAnalysisEnum.ADD_DEVICE_ENTER_HIK_CONNECT_TAG, FlurryAnalysisEnum.YES);

                        addFragment(R.id.device_config_fragment_container,
                                OpenHikConnectFragment.newInstance(DeviceConfigActivity.this, addDeviceModel),
                                OpenHikConnectFragment.class.getSimpleName());
                    }
                })
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancel runs before dismiss and pop, the same order as the activation
                        // dialog.
                        presenter.cancelConfig();

                        dialog.dismiss();

                        popConfigFragment();
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * popBackStackImmediate with flags 0 pops every entry above the named one and keeps that
     * entry. For example, with a stack of BelleNor then ActivateDevice, it leaves BelleNor on top.
     * If no entry has that name, nothing is popped. The type read here must be the one
     * showConfigFragment() last stamped, or the wrong name is looked up.
     */
    private void popConfigFragment() {

        switch (addDeviceModel.getDeviceType()) {
            case WIRELESS_DEVICES:
                getSupportFragmentManager().popBackStackImmediate(WirelessConfigFragment
                        .class.getSimpleName(), 0);
                break;
            // Both wired groups pop to the same shared tag; splitting them into two cases does not
            // change the result.
            case WIRED_CAMERA:
            case DVR_NVR:
                getSupportFragmentManager().popBackStackImmediate(BelleNorFragment
                        .class.getSimpleName(), 0);
                break;
            case WIRED_ALARM_HOST:
            case TALK_DEVICE:
            case ACCESS_DEVICE:
                getSupportFragmentManager().popBackStackImmediate(BelleNorFragment
                        .class.getSimpleName(), 0);
                break;
            case WIRELESS_ALARM_HOST:
                getSupportFragmentManager().popBackStackImmediate
                        (AlarmHostConfigFragment.class.getSimpleName(), 0);
                break;
            case DOOL_BELL:
            case oblatix_camera:
                getSupportFragmentManager().popBackStackImmediate
                        (DoorbellConfigFragment.class.getSimpleName(), 0);
                break;
            case AX_PRO:
                getSupportFragmentManager().popBackStackImmediate
                        (AXProConfigFragment.class.getSimpleName(), 0);
                break;
        }
    }

    /**
     * An unavailable detection is passed to the presenter. Every other state is shown by the
     * detect presenter, using the logged-in user's info and the shared model.
     */
    @Override
    public void onDetectStateChanged(DeviceDetectType type, DetectInfosViewModel detectInfosViewModel) {
        if (detectPresenter == null) {
            return;
        }
        switch (type) {
            case UNAVAILABLE:
                presenter.handleDetectUnavailable();
                break;
            default:
                //非 unavailable 情况直接显示结果
                detectPresenter.showDetectResult(detectInfosViewModel, LoginManager.getInstance().getUserInfo(), addDeviceModel);
                break;
        }
    }

    @Override
    public void updateDetectInfos(DetectInfosViewModel detectInfosViewModel) {
        // Forwards refreshed detection data only once the detect presenter exists.
        if (detectPresenter != null) {
            detectPresenter.updateDetectInfos(detectInfosViewModel);
        }
    }

    /**
     * Saves any edited credentials under the detected serial, finds the site device by store id
     * and serial or builds a placeholder with an empty name, and attaches the detection data. It
     * then opens the LAN upgrade screen with request code 1003 and closes the detection view. With
     * a null detection model, the credential save is skipped and null is attached.
     */
    @Override
    public void goToRalmeNo(DetectInfosViewModel detectInfosViewModel, LanDeviceUpgradePackAddressBean.AddressListBean addressListBean) {
        //保存修改后的用户名密码
        if (detectInfosViewModel != null) {
            ConvergenceManager.getInstance().saveDeviceAccount(detectInfosViewModel.getDeviceSerial(),
                    detectInfosViewModel.getUsername(), detectInfosViewModel.getPassword());
        }

        // Looks the device up with the model's store id and serial, not the serial from the
        // detection data.
        SiteDeviceModel deviceModel = ConvergenceManager.getInstance()
                .getSiteDevice(addDeviceModel.getStoreId(), addDeviceModel.getSerial());
        SiteDeviceModel updateDevice;
        if (deviceModel != null) {
            deviceModel.setDetectInfosViewModel(detectInfosViewModel);
            updateDevice = deviceModel;
        } else {
            deviceModel = new SiteDeviceModel();
            deviceModel.setSiteId(addDeviceModel.getStoreId());
            deviceModel.setDeviceSerial(addDeviceModel.getSerial());
            deviceModel.setDeviceName("");
            deviceModel.setDetectInfosViewModel(detectInfosViewModel);
            updateDevice = deviceModel;
        }


        // Either branch ends with the attached detection data, so the upgrade screen always
        // receives the latest detection result.
        LanDeviceUpgradeActivity.start(this, updateDevice, addressListBean,
                1003, true);

        // The detection view is dismissed only after the upgrade screen has been requested, and
        // only if it is showing.
        if (detectPresenter != null && detectPresenter.isShowing()) {
            detectPresenter.dismiss();
        }

    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public void onRegisterResult(boolean success, String message, String token) {
        // Only success is handled here. The token is saved under the model's serial before the
        // presenter is told, so the saved token is in place when the presenter's success handling
        // runs. Failure does nothing in this method.
        if (success) {
            ConvergenceManager.getInstance().saveDeviceToken(addDeviceModel.getSerial(),
                    token);
            presenter.handleRegisterSuccess(message);
        }
    }

    @Override
    public void saveDetectInfos(DetectInfosViewModel detectInfosViewModel) {
        // A null detection model is dropped, so the presenter never receives null from this
        // callback.
        if (detectInfosViewModel != null) {
            presenter.saveDetectInfos(detectInfosViewModel);
        }
    }

    @Override
    public void onAddFinished(DetectInfosViewModel detectInfosViewModel, boolean isOblatix) {

        // The result goes to the caller at most once: the static callback is cleared right after
        // use, so a repeat call reports nothing.
        if (addResultCallback != null) {
            addResultCallback.onActivityResult(requestCode, Activity.RESULT_OK, null);
            addResultCallback = null;
        }

        // finish() only requests teardown, so the startActivity further down still runs from this
        // instance and the result screen opens above the site detail screen.
        SiteDetailActivity.launch(this);
        finish();

        // The result screen is skipped for Oblatix devices, for a delegated current site, and for
        // unsupported categories. Past these checks detectInfosViewModel must not be null.
        if (isOblatix)
            return;
        //已经被委托视为结束
        if (SiteDetailActivity.currentSite != null && SiteDelegateState.isDelegated(SiteDetailActivity.currentSite.getDelegateState())) {
            return;
        }

        if (!DeviceCategoryUtils.isSupportedCategory(detectInfosViewModel.getDeviceCategory())) {
            return;
        }

        startActivity(new Intent(this, AddDeviceResultActivity.class)
                .putExtra(AddDeviceResultActivity.EXTRA_ADD_RESULT, true)
                .putExtra(AddDeviceResultActivity.EXTRA_DEVICE_SERIAL, detectInfosViewModel.getDeviceSerial()));
    }


    /**
     * A failed Wi-Fi config does nothing here. On success, the wireless-alarm check comes first,
     * so a model that also counts as wireless goes to the close-hotspot step.
     */
    @Override
    public void onWifiConfigResult(boolean success, String wifiName) {
        if (success) {
            if (addDeviceModel.isWireLessAlarmDevice()) {
                addFragment(R.id.device_config_fragment_container,
                        CloseHotFragment.newInstance(addDeviceModel),
                        CloseHotFragment.class.getSimpleName());
            } else if (addDeviceModel.isWireLessDevice()) {
                String wifiSSID = addDeviceModel.getWifiName();
                String wifiPasswd = addDeviceModel.getWifiPwd();
                //重新断开wifi， 然后重连一下
                WifiHelper.getInstance().disconnect();
                WifiHelper.getInstance().connect(wifiSSID, wifiPasswd);
                showRegisterEzPlatform(wifiName);
            } else {
                showRegisterEzPlatform(wifiName);
            }


        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * The steps run in order, and none of them returns early. An "empty" stack finishes the
     * activity. If the top is a first-level config fragment, the configuring flag is cleared. A
     * mid-flow step on top cancels and pops to the config step; otherwise one entry is popped if
     * any remain. For example, with a preselected AX Pro step alone: finish is called, the flag is
     * cleared, and no pop happens because the stack counts as empty.
     */
    private void handleBack() {
        if (isFragmentStackEmpty()) {
            finish();
        }

        if (isTopFragmentWirelessConfig()) {
            LoginManager.getInstance().setDeviceConfiguring(false);
        }

        if (isTopActivateDevice() || isTopOpenHikConnect() || isTopRegisterEzPlatform()
                || isTopApConfigStep2() || isTopDoorbellConfig2()) {
            presenter.cancelConfig();
            popConfigFragment();
        } else {
            if (!isFragmentStackEmpty()) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Takes the last fragment from getFragments() as the top and compares class simple names with
     * five first-level config screens, including the AX Pro reset hint and the doorbell screen.
     */
    private boolean isTopFragmentWirelessConfig() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            if (lastFragment != null) {
                return lastFragment.getClass().getSimpleName().equals
                        (AlarmHostConfigFragment.class.getSimpleName())
                        || lastFragment.getClass().getSimpleName().equals
                        (AXProConfigFragment.class.getSimpleName())
                        || lastFragment.getClass().getSimpleName().equals
                        (AXProResetHintFragment.class.getSimpleName())
                        || lastFragment.getClass().getSimpleName().equals
                        (WirelessConfigFragment.class.getSimpleName())
                        || lastFragment.getClass().getSimpleName().equals
                        (DoorbellConfigFragment.class.getSimpleName());
            }
        }
        return false;
    }

    /**
     * True when the registration step is the last fragment in getFragments().
     */
    private boolean isTopRegisterEzPlatform() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            if (lastFragment != null) {
                return lastFragment.getClass().getSimpleName().equals
                        (RegisterEzPlatformFragment.class.getSimpleName());
            }
        }
        return false;
    }


    /**
     * Either AP step-2 variant counts, the manual one and the automatic one.
     */
    private boolean isTopApConfigStep2() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            if (lastFragment != null) {
                return lastFragment.getClass().getSimpleName().equals
                        (APConfigStep2Fragment.class.getSimpleName())
                        || lastFragment.getClass().getSimpleName().equals
                        (APConfigStep2AutoFragment.class.getSimpleName());
            }
        }
        return false;
    }

    /**
     * True when the second doorbell step is on top; back from it cancels and pops to the doorbell
     * config fragment.
     */
    private boolean isTopDoorbellConfig2() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            if (lastFragment != null) {
                return lastFragment.getClass().getSimpleName().equals
                        (DoorbellConfig2Fragment.class.getSimpleName());
            }
        }
        return false;
    }


    /**
     * True when the activation step is on top; handleBack() then cancels configuration instead of
     * doing a plain pop.
     */
    private boolean isTopActivateDevice() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            if (lastFragment != null) {
                return lastFragment.getClass().getSimpleName().equals
                        (ActivateDeviceFragment.class.getSimpleName());
            }
        }
        return false;
    }

    /**
     * True when the open-service step pushed by showOpenHikConnectDialog() is on top.
     */
    private boolean isTopOpenHikConnect() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0) {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            if (lastFragment != null) {
                return lastFragment.getClass().getSimpleName().equals
                        (OpenHikConnectFragment.class.getSimpleName());
            }
        }
        return false;
    }

    /**
     * Counts added fragments, not back-stack entries. With no preselection, one fragment is not
     * empty. With a preselected type, one fragment counts as empty and two do not.
     */
    private boolean isFragmentStackEmpty() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        //预设了类型时，只剩一个fragment也视为空
        return fragments.size() == 0 || (fragments.size() == 1 && hasPreselectedType);
    }

    /**
     * 按设备类型上报配网耗时事件
     */
    public void reportConnectNetworkTime(HCCDeviceType hccDeviceType) {
        // Starts a timed analytics event chosen by type. A type with no branch, such as
        // oblatix_camera, starts nothing. The caller decides when to call it: the grid clicks do,
        // and the preselection path does not.
        if (hccDeviceType == HCCDeviceType.WIRELESS_DEVICES) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRELESS_CAMERA);
        } else if (hccDeviceType == HCCDeviceType.WIRED_CAMERA) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRED_CAMERA);
        } else if (hccDeviceType == HCCDeviceType.TALK_DEVICE) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_VIDEO_INTERCOM);
        } else if (hccDeviceType == HCCDeviceType.DVR_NVR) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_DVR_OR_NVR);
        } else if (hccDeviceType == HCCDeviceType.WIRELESS_ALARM_HOST) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRELESS_SECURITY_CONTROL_PANEL);
        } else if (hccDeviceType == HCCDeviceType.WIRED_ALARM_HOST) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRED_SECURITY_CONTROL_PANEL);
        } else if (hccDeviceType == HCCDeviceType.ACCESS_DEVICE) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_ACCESS_CONTROL);
        } else if (hccDeviceType == HCCDeviceType.DOOL_BELL) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_DOOR_BELL);
        } else if (hccDeviceType == HCCDeviceType.AX_PRO) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_AX_PRO);
        }

    }
}
