/*
 * Drives the automatic hotspot step of doorbell setup. It asks the phone to join a hotspot named
 * from the device serial, checks once a second for up to 20 seconds whether that network is
 * connected, and then hands the connection to the presenter. Countdown ticks arrive off the main
 * thread, so results travel as Handler messages to the main looper, which switch between the
 * loading panel and the retry panel. After the presenter connects, its callbacks check Hik-Connect
 * and activation state, configure the device and push the next fragment. Setup arguments live in
 * static fields that newInstance must fill before initView runs.
 */
package hik.business.os.convergence.device.config.ui.wireless;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.core.ConvergenceManager;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.device.config.contract.callback.ConfigNavigator;
import hik.business.os.convergence.device.config.contract.callback.DeviceConfigCallback;
import hik.business.os.convergence.device.config.contract.callback.WifiConfigView;
import hik.business.os.convergence.device.config.manager.SadpDeviceManager;
import hik.business.os.convergence.device.config.model.HCCDeviceType;
import hik.business.os.convergence.device.config.model.SADPDeviceModel;
import hik.business.os.convergence.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.device.config.ui.activate.ActivateDeviceFragment;
import hik.business.os.convergence.device.config.ui.hikconnect.OpenHikConnectFragment;
import hik.business.os.convergence.device.config.ui.register.RegisterEzPlatformFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.NetworkUtils;
import hik.business.os.convergence.utils.WifiHelper;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 无线门铃 配网第二步 Fragment
 */
public class DoorbellConfigStep2AutoFragment extends BaseMvpFragment<DeviceConfigPresenter>
        implements WifiConfigView, DeviceConfigCallback, ConfigNavigator {

    /**
     * 连接热点的超时时间（秒）
     */
    private static int connectTimeoutSeconds = 20;
    /**
     * 显示加载中
     */
    private static int msgShowLoading = 1;
    /**
     * 连接热点倒计时结束
     */
    private static int msgRetryFailed = 2;
    /**
     * 已连接设备热点
     */
    private static int msgCheckWifi = 3;
    /**
     * 设备序列号(OBLATIX_ + xxxxx)
     */
    private String serialSsid = "";
    /**
     * 设备验证码(OBLATIX_ + xxxxx)
     */
    private String verifyCodeSsid = "";
    /**
     * 剩余自动重试次数，用完后改为手动设置
     */
    private int remainingRetries = 4;
    /**
     * Static, so every instance shares them: each newInstance call overwrites them, and any live
     * fragment of this class then reads the new values. initView dereferences deviceModel, so
     * newInstance must run before the view is built.
     */
    private static AddDeviceModel deviceModel;
    private static String regionCode;
    private static String appKey;
    /**
     * 连接热点相关控件
     */
    private LinearLayout connectHotLayout;
    private TextView connectHotTips;
    private Button connectHotButton;
    /*
     * 配置中相关控件
     */
    private LinearLayout apConfigLoadingLayout;
    private ImageView apConfigLoadingAnimation;
    private AnimationDrawable loadingAnimation;
    /**
     * 连接wifi超时倒计时Disposable
     */
    private Disposable countdownDisposable;

    /**
     * Bound to the main looper so the countdown's timer-thread callbacks can update views safely;
     * each message code selects one UI step.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == msgShowLoading) {
                showLoading();
            } else if (msg.what == msgCheckWifi) {
                hideLoading();
                if (getContext() == null) {
                    return;
                }
                // The BSSID of the current connection, which is the device hotspot once
                // msgCheckWifi is sent, goes to the presenter with the setup arguments; if Wi-Fi
                // is off, an empty string is sent instead.
                WifiManager connectManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                //wifi bssid
                String bssid = connectManager.isWifiEnabled() ? connectManager.getConnectionInfo().getBSSID() : "";
                presenter.connectDevice(deviceModel.getVerifyCode(), regionCode, appKey, deviceModel.getSerial(), bssid);
            } else if (msg.what == msgRetryFailed) {
                hideLoading();
                // Each failed countdown uses one retry. Starting from 4, the countdown started in
                // initView plus three button retries bring it to 0. hideLoading has just set the
                // retry texts, and showManualSettingState then replaces them.
                remainingRetries--;
                if (remainingRetries <= 0) {
                    showManualSettingState();
                }
            }
        }

    };

    /**
     * Stores the arguments in the shared static fields, not in a Bundle, and returns a fresh
     * fragment; initView and the callbacks read them later.
     */
    public static DoorbellConfigStep2AutoFragment newInstance(AddDeviceModel deviceModel, String regionCode, String appKey) {
        DoorbellConfigStep2AutoFragment.deviceModel = deviceModel;
        DoorbellConfigStep2AutoFragment.regionCode = regionCode;
        DoorbellConfigStep2AutoFragment.appKey = appKey;
        return new DoorbellConfigStep2AutoFragment();
    }

    @Override
    public void initView(View view) {
        initTitleBar(view);
        // The presenter is created here, so it is null until the view is built; onDestroyView
        // detaches and releases it.
        presenter = new DeviceConfigPresenter();
        presenter.attachView(this);
        // Both hotspot strings are built once. startCountdown passes both to WifiHelper.connect
        // but compares the joined SSID against serialSsid only.
        serialSsid = "OBLATIX_" + deviceModel.getSerial();
        verifyCodeSsid = "OBLATIX_" + deviceModel.getVerifyCode();
        /*
         * 连接热点相关控件
         */
        connectHotLayout = view.findViewById(R.id.auto_connect_hot_layout);
        connectHotTips = view.findViewById(R.id.auto_connect_hot_tips);
        connectHotButton = view.findViewById(R.id.auto_connect_hot_button);
        connectHotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the retries are used up, the same button opens the manual
                // DoorbellConfig2Fragment with the same arguments; until then it restarts the
                // countdown.
                if (remainingRetries <= 0) {
                    addFragment(R.id.device_config_fragment_container,
                            DoorbellConfig2Fragment.newInstance(deviceModel, regionCode, appKey),
                            DoorbellConfig2Fragment.class.getSimpleName());
                } else {
                    startCountdown();
                }

            }
        });
        /**
         * 配置中相关控件
         */
        apConfigLoadingLayout = view.findViewById(R.id.ap_config_loading_layout);
        apConfigLoadingAnimation = view.findViewById(R.id.ap_config_loading_animation);
        // The ImageView background must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) apConfigLoadingAnimation.getBackground();
        // The first connection attempt starts as soon as the view is set up, with no button press.
        startCountdown();
    }


    /**
     * 开始检测wifi是否连接
     */
    private void startCountdown() {
        // Every attempt, the first one or a retry, disconnects the current network and then
        // requests the device hotspot again.
        WifiHelper.getInstance().disconnect();
        WifiHelper.getInstance().connect(serialSsid, verifyCodeSsid);
        final int timeout = connectTimeoutSeconds;
        // interval(0, 1, SECONDS) ticks at once and then every second. take(timeout + 1) keeps 21
        // ticks, which map turns into 20, 19, ... 0, so retry == 0 is the tick at 20 seconds.
        // interval runs on RxJava's computation scheduler, which is why results go through the
        // Handler.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(timeout + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return timeout - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        // Stored before the first tick, so disposeCountdown can stop the stream
                        // even if a tick arrives before subscribe returns its Disposable.
                        countdownDisposable = disposable;
                        handler.sendEmptyMessage(msgShowLoading);
                    }
                })
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull Long retry) throws Exception {
                                   LogUtils.d("APConfigStep2AutoFragment", "doOnConnectHotAction retry: " + retry);
                                   String connectedSsid = NetworkUtils.getConnectedSsid(context);
                                   // A match stops the countdown early and moves on to the device
                                   // connection. Other ticks only wait, and just the final tick
                                   // (retry 0) reports a failure.
                                   if (NetworkUtils.isWifiConnected() && serialSsid.equals(connectedSsid)) {
                                       disposeCountdown();
                                       handler.sendEmptyMessage(msgCheckWifi);
                                   } else {
                                       if (retry == 0) {
                                           disposeCountdown();
                                           handler.sendEmptyMessage(msgRetryFailed);
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                   LogUtils.d("APConfigStep2AutoFragment", JsonUtils.toJsonWithEngine(throwable));
                                   // A stream error counts the same as a timeout and uses one
                                   // retry.
                                   disposeCountdown();
                                   handler.sendEmptyMessage(msgRetryFailed);
                               }
                           }
                );

    }

    /**
     * 清除计数器
     */
    private void disposeCountdown() {
        // Null-checked because the field stays unset until the first countdown subscribes.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    private void initTitleBar(View view) {
        RelativeLayout titleBarRLayout = view.findViewById(R.id.title_bar);
        TextView apTitleText = titleBarRLayout.findViewById(R.id.hi_portal_title_text);
        apTitleText.setText(getString(R.string.kOSCVGConfigDeviceWifiStep2));
        ImageView apTitleLeftImg = titleBarRLayout.findViewById(R.id.hi_portal_title_left_image);
        apTitleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * The back press goes to the host activity; nothing happens while the fragment is detached.
     */
    private void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_config_step2_auto_fragment;
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter and stops any countdown so no further ticks post messages. It
        // also resets the panels with the animation stopped before the view is torn down.
        if (presenter != null) {
            presenter.detachView();
            presenter.release();
        }
        disposeCountdown();
        hideLoading();
        super.onDestroyView();
    }


    @Override
    public void onConnectResult(boolean isConnectDirectly, String deviceSerial, String ipAddress) {
        // The IP is stored under the serial of the device being added, while the SADP lookup uses
        // the serial the caller reports. The local deviceModel hides the static field, so
        // this.deviceModel below still means the AddDeviceModel.
        ConvergenceManager.getInstance().saveDeviceIp(deviceModel.getSerial(), ipAddress);
        SADPDeviceModel deviceModel = SadpDeviceManager.getInstance().getDevice(deviceSerial);
        if (deviceModel != null) {
            // 设备未开启Hik-Connect，弹框处理
            if (deviceModel.isSupportHikConnect() && !deviceModel.isHikConnectOpen()) {
                showOpenHikConnectDialog(deviceModel);
                return;
            }
            // Reached when the device lacks Hik-Connect or already has it open; configuration uses
            // the AddDeviceModel's verify code.
            presenter.configDevice(deviceModel, this.deviceModel.getVerifyCode(), regionCode, appKey);
        } else {
            // If the device is not in the SADP list, handleError shows the error and leaves the
            // page, and then the pending configuration is cancelled.
            handleError(new ErrorInfo("OSCVG000011"));
            presenter.cancelConfig();
        }
    }

    /**
     * 前往相关Activity页面
     */
    @Override
    public void forwardToActivity() {
        if (getActivity() == null) return;
        // Navigation is handed to the host activity only when it also implements ConfigNavigator;
        // otherwise nothing happens.
        if (getActivity() instanceof ConfigNavigator) {
            ((ConfigNavigator) getActivity()).forwardToActivity();
        }
    }

    @Override
    public void showInactivateDialog(SADPDeviceModel deviceModel) {
        // Returns without a dialog if the fragment is detached; the cast assumes the host is an
        // AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }
        new CommonDialog.Builder().setContent(getString(R.string.kOSCVGDeviceInActivateTip))
                .setButtonText(getString(R.string.kOSCVGGotoActivateDevice))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // Confirming opens activation for the found device's serial, with this
                        // fragment passed as the callback.
                        addFragment(R.id.device_config_fragment_container,
                                ActivateDeviceFragment.newInstance(DoorbellConfigStep2AutoFragment.this, deviceModel.getSerialNo()),
                                ActivateDeviceFragment.class.getSimpleName());
                    }
                }).setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.cancelConfig();
                dialog.dismiss();
                // Cancelling pops every entry above the APConfigStep1Fragment tag; flag 0 keeps
                // that entry, so the user lands back on step 1.
                activity.getSupportFragmentManager().popBackStackImmediate(APConfigStep1Fragment.class.getSimpleName(), 0);
            }
        }).build().show(activity.getSupportFragmentManager(), "");
    }

    /**
     * 根据设备类型跳转下一步
     */
    @Override
    public void navigateAfterConnect(String deviceSerial) {
        // Uses the static AddDeviceModel; the deviceSerial argument plays no part in choosing the
        // next page.
        if (deviceModel != null) {
            // 配置警报主机
            if (deviceModel.getDeviceType() == HCCDeviceType.WIRELESS_ALARM_HOST) {
                // Wireless alarm hosts go to CloseHotFragment. Every other type has the phone
                // rejoin the user's Wi-Fi first and then registers.
                addFragment(R.id.device_config_fragment_container, CloseHotFragment.newInstance(deviceModel),
                        CloseHotFragment.class.getSimpleName());
            } else {
                // 连接WiFi
                String ssid = deviceModel.getWifiName();
                String pwd = deviceModel.getWifiPwd();
                // Drops the device hotspot and joins the Wi-Fi named in deviceModel before the
                // registration page is pushed.
                WifiHelper.getInstance().disconnect();
                WifiHelper.getInstance().connect(ssid, pwd);
                addFragment(R.id.device_config_fragment_container, RegisterEzPlatformFragment.newInstance(deviceModel),
                        RegisterEzPlatformFragment.class.getSimpleName());
            }
        }
    }

    @Override
    public void showOpenHikConnectDialog(SADPDeviceModel deviceModel) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }
        new CommonDialog.Builder().setContent(getString(R.string.kOSCVGDeviceUnOpenHikConnectTip))
                .setButtonText(getString(R.string.kOSCVGGotoOpen))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // The static field is named in full because the deviceModel parameter here
                        // is the SADP model.
                        addFragment(R.id.device_config_fragment_container,
                                OpenHikConnectFragment.newInstance(DoorbellConfigStep2AutoFragment.this, DoorbellConfigStep2AutoFragment.deviceModel),
                                OpenHikConnectFragment.class.getSimpleName());
                    }
                }).setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.cancelConfig();
                dialog.dismiss();
                // Same cancel path as the activation dialog: cancel the configuration, then return
                // to step 1.
                activity.getSupportFragmentManager().popBackStackImmediate(APConfigStep1Fragment.class.getSimpleName(), 0);

            }
        }).build().show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void showDeviceError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public void showLoading() {
        // Called from the handler and from onDestroyView; both methods assume initView has already
        // assigned these views.
        connectHotLayout.setVisibility(View.GONE);
        apConfigLoadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    @Override
    public void hideLoading() {
        connectHotLayout.setVisibility(View.VISIBLE);
        // Every hide leaves the panel in its retry state, even after a successful connection.
        connectHotTips.setText(getString(R.string.kOSCVGRetrySwitchWifi));
        connectHotButton.setText(getString(R.string.kOSCVGLoginRetry));
        apConfigLoadingLayout.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    private void showManualSettingState() {
        // Changes only the texts; the button's click handler reads remainingRetries to choose the
        // manual path.
        connectHotTips.setText(getString(R.string.kOSCVGUnableConnectAutomaticallyViaWifi));
        connectHotButton.setText(getString(R.string.kOSCVGManualSetting));
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        // Used for presenter errors and for missing devices; the error is shown and then the page
        // is left.
        showError(errorInfo);
        goBack();
    }
    
    /**
     * Detection updates have no effect on this page.
     */
    @Override
    public void onDetectTypeChanged(DeviceDetectType currentType, DetectInfosViewModel model) {
    }

    @Override
    public void onDeviceFound(boolean found, String serialNumber) {
        // Same lookup as onConnectResult, but configDevice runs without the Hik-Connect check.
        SADPDeviceModel deviceModel = SadpDeviceManager.getInstance().getDevice(serialNumber);
        if (deviceModel != null) {
            presenter.configDevice(deviceModel, this.deviceModel.getVerifyCode(), regionCode, appKey);
        } else {
            handleError(new ErrorInfo("OSCVG000011"));
            presenter.cancelConfig();
        }
    }





    @Override
    public void onDetectInfoChanged(DetectInfosViewModel model) {
    }


    @Override
    public void onUpgradeAddressReceived(DetectInfosViewModel model,
                                         LanDeviceUpgradePackAddressBean.AddressListBean address) {
    }

}
