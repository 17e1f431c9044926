/*
 * Drives the automatic step of hotspot-based network setup. It makes the phone join the device's
 * own hotspot, whose name comes from the device serial and whose password comes from its verify
 * code, then polls once a second for up to connectTimeoutSeconds until the current SSID matches.
 * Polling runs on an RxJava timer and reports back only through uiHandler messages, which switch
 * the loading view and either hand the device to DeviceConfigPresenter or count a failed round.
 * Once remainingRetries reaches zero, the button opens the manual variant, APConfigStep2Fragment.
 * Presenter callbacks then lead to the activation, cloud-service, hotspot-closing or registration
 * screens, and onDestroyView stops the timer and clears queued messages.
 */
package hik.business.os.convergence.device.config.ui.wireless;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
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
import hik.business.os.convergence.device.config.model.HCCDeviceType;
import hik.business.os.convergence.device.config.model.SADPDeviceModel;
import hik.business.os.convergence.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.device.config.sadp.SadpDeviceManager;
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

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * ap配网第二步界面，自动连接
 */
public class APConfigStep2AutoFragment extends BaseMvpFragment<DeviceConfigPresenter> implements WifiConfigView, DeviceConfigCallback, ConfigNavigator {

    /**
     * Static, so newInstance must run before the fragment is built, and every instance reads the
     * values from the latest newInstance call; the same holds for regionCode and appKey below.
     */
    private static AddDeviceModel deviceModel;
    private static String regionCode;
    private static String appKey;

    /**
     * Length of one connect round in seconds; the timer in connectHotAp emits
     * connectTimeoutSeconds + 1 ticks, the first at once, so a round spans about 20 seconds.
     */
    private static int connectTimeoutSeconds = 20;
    /**
     * Message codes for uiHandler: show the spinner, end a round that timed out or failed, and
     * proceed once the hotspot is joined.
     */
    private static int MSG_SHOW_LOADING = 1;
    private static int MSG_RETRY_FAILED = 2;
    private static int MSG_CHECK_CONNECTED = 3;
    /**
     * Current polling subscription; disposed by stopConnectCheck when a round ends and in
     * onDestroyView, and replaced on every connectHotAp call.
     */
    private Disposable connectDisposable;
    /**
     * Filled in initView from the device model and compared against the current SSID on every
     * tick.
     */
    private String apWifiName = "";
    private String apWifiPassword = "";
    /**
     * Rounds left before falling back to manual setup; decremented only on MSG_RETRY_FAILED, so
     * starting from 4 the fourth failed round brings it to 0 and turns the button into the
     * manual-setting entry.
     */
    private int remainingRetries = 4;

    private LinearLayout autoConnectHotLayout;
    private TextView autoConnectHotTips;
    private Button autoConnectHotButton;
    private LinearLayout loadingLayout;
    private ImageView loadingAnimationView;
    private AnimationDrawable loadingAnimation;
    /**
     * Caps input at 16 characters.
     */
    private InputFilter lengthFilter = new InputFilter.LengthFilter(16);
    /**
     * Rejects a whole insertion if any character in it is not a letter or digit: returning an
     * empty string drops the typed text, returning null keeps it, so pasting "ab-1" is refused
     * entirely rather than reduced to "ab1".
     */
    private InputFilter letterDigitFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isLetter(charSequence.charAt(i)) && !Character.isDigit(charSequence.charAt(i))) {
                    return "";
                }
            }

            return null;
        }
    };
    private String verifyCode = "";
    /**
     * Bound to the main looper because the timer callbacks arrive on an RxJava worker thread;
     * every view change caused by polling is posted here instead of being made inside the
     * callback.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_LOADING) {
                showLoading();
            } else if (msg.what == MSG_CHECK_CONNECTED) {
                hideLoading();
                // Devices that need no activation check skip discovery: a device record is built
                // by hand with a fixed address, HTTP port 80, this serial, and the activated and
                // cloud-service flags set, so configWifi runs at once with the verify code
                // captured in initView.
                if (!deviceModel.isNeedCheckActivate()) {
                    SADPDeviceModel sadpDeviceModel = new SADPDeviceModel();
                    sadpDeviceModel.setIPV4Address("192.168.8.1");
                    sadpDeviceModel.setHttpPort(80);
                    sadpDeviceModel.setSerialNo(deviceModel.getSerial());
                    sadpDeviceModel.setActived(true);
                    sadpDeviceModel.setSupportHikConnect(true);
                    sadpDeviceModel.setHikConnectOpen(true);
                    presenter.configWifi(sadpDeviceModel, verifyCode, regionCode, appKey);
                } else {
                    // Otherwise the presenter checks activation first, using the stored verify
                    // code and serial, before any Wi-Fi configuration.
                    presenter.checkActivate(deviceModel.getVerifyCode(), regionCode, appKey, deviceModel.getSerial());
                }
            } else if (msg.what == MSG_RETRY_FAILED) {
                // hideLoading runs first because it sets the retry wording; showManualSetting then
                // overwrites both texts once no retries remain.
                hideLoading();
                remainingRetries--;
                if (remainingRetries <= 0) {
                    showManualSetting();
                }
            }
        }
    };

    /**
     * Stores the arguments in the static fields rather than a Bundle, then creates the fragment;
     * initView reads deviceModel immediately, so a null addDeviceModel makes initView throw.
     */
    public static APConfigStep2AutoFragment newInstance(AddDeviceModel addDeviceModel, String regionCode, String appKey) {
        APConfigStep2AutoFragment.deviceModel = addDeviceModel;
        APConfigStep2AutoFragment.regionCode = regionCode;
        APConfigStep2AutoFragment.appKey = appKey;
        return new APConfigStep2AutoFragment();
    }

    @Override
    public void initView(View rootView) {
        initTitleBar(rootView);

        presenter = new DeviceConfigPresenter();
        presenter.attachView(this);

        // Hotspot credentials are derived from the device: serial "ABC123" gives the name
        // "HAP_ABC123", and the verify code prefixed with "AP" becomes the password.
        verifyCode = deviceModel.getVerifyCode();
        // ap热点名
        apWifiName = "HAP_" + deviceModel.getSerial();
        // ap热点密码
        apWifiPassword = "AP" + verifyCode;

        autoConnectHotLayout = rootView.findViewById(R.id.auto_connect_hot_layout);
        autoConnectHotTips = rootView.findViewById(R.id.auto_connect_hot_tips);
        autoConnectHotButton = rootView.findViewById(R.id.auto_connect_hot_button);
        autoConnectHotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once retries are used up, the same button opens the manual-connection fragment
                // with the same static arguments; before that, each press starts a new connect
                // round.
                if (remainingRetries <= 0) {
                    addFragment(R.id.device_config_fragment_container, APConfigStep2Fragment.newInstance(deviceModel, regionCode, appKey), APConfigStep2Fragment.class.getSimpleName());
                } else {
                    connectHotAp();
                }
            }
        });

        loadingLayout = rootView.findViewById(R.id.ap_config_loading_layout);
        loadingAnimationView = rootView.findViewById(R.id.ap_config_loading_animation);
        // Assumes the view's background is an AnimationDrawable; the cast throws otherwise.
        loadingAnimation = (AnimationDrawable) loadingAnimationView.getBackground();

        // The first round starts as soon as the view is built, without a button press.
        connectHotAp();
    }

    /**
     * 连接热点
     */
    private void connectHotAp() {
        LogUtils.d(APConfigStep2AutoFragment.class.getSimpleName(), "doOnConnectHotAction mAPDeviceWifiName: " + apWifiName);

        WifiHelper.getInstance().disconnect();
        WifiHelper.getInstance().connect(apWifiName, apWifiPassword);

        // Copied into a final local so the mapper and the tick handler see one fixed value for
        // this round.
        final int timeoutSeconds = connectTimeoutSeconds;
        // Emits 0,1,…,20 once a second (21 ticks with the default 20), mapped to the countdown
        // 20,19,…,0; the tick carrying 0 arrives after 20 seconds and marks the timeout. interval
        // runs on RxJava's computation scheduler by default, so the subscriber is off the main
        // thread.
        connectDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(timeoutSeconds + 1).map(new Function<Long,
                Long>() {
            @Override
            public Long apply(Long second) throws Exception {
                return timeoutSeconds - second;
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                uiHandler.sendEmptyMessage(MSG_SHOW_LOADING);
            }
        })
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long retry) throws Exception {
                                   LogUtils.d(APConfigStep2AutoFragment.class.getSimpleName(), "doOnConnectHotAction retry: " + retry);

                                   String currentSsid = NetworkUtils.getWifiSsid(context);
                                   // 如果连上ap且ssid相同
                                   if (NetworkUtils.isWifiConnected() && apWifiName.equals(currentSsid)) {
                                       // Disposing inside the tick callback stops further ticks,
                                       // so the success message is sent only once per round.
                                       stopConnectCheck();
                                       uiHandler.sendEmptyMessage(MSG_CHECK_CONNECTED);
                                   } else {
                                       // Only the final tick counts as a failure; earlier misses
                                       // just wait for the next second.
                                       if (retry == 0) {
                                           // 超时仍未连上
                                           stopConnectCheck();
                                           uiHandler.sendEmptyMessage(MSG_RETRY_FAILED);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.d(APConfigStep2AutoFragment.class.getSimpleName(), JsonUtils.toJsonWithEngine(throwable));
                                // An error in the stream is treated like a timeout and costs one
                                // round.
                                stopConnectCheck();
                                uiHandler.sendEmptyMessage(MSG_RETRY_FAILED);
                            }
                        });
    }

    /**
     * 停止连接检测
     */
    private void stopConnectCheck() {
        // connectDisposable is null before the first round; disposing an already disposed
        // subscription has no further effect.
        if (connectDisposable != null) {
            connectDisposable.dispose();
        }
    }

    private void initTitleBar(View rootView) {
        final RelativeLayout title = rootView.findViewById(R.id.title_bar);
        TextView titleText = title.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGConfigDeviceWifiStep2));
        ImageView titleLeftImage = title.findViewById(R.id.hi_portal_title_left_image);
        titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * Does nothing once the fragment is detached from its activity.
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
        // The presenter is detached and released first, so its callbacks stop reaching this view.
        if (presenter != null) {
            presenter.detachView();
            presenter.release();
        }

        // The timer is stopped before the queue is cleared, so no tick can post a new message
        // afterwards.
        stopConnectCheck();
        // Passing null removes every pending message and callback of this handler, so none touches
        // views after they are gone.
        uiHandler.removeCallbacksAndMessages(null);
        hideLoading();

        super.onDestroyView();
    }

    /**
     * Forwards to the activity only when it implements ConfigNavigator; otherwise does nothing.
     */
    @Override
    public void backToFirstStep() {
        if (getActivity() instanceof ConfigNavigator) {
            ((ConfigNavigator) getActivity()).backToFirstStep();
        }
    }

    @Override
    public void onDeviceInactive(final SADPDeviceModel deviceModel) {
        // The parameter deviceModel shadows the static field, so getSerialNo below reads the
        // discovered device, not the AddDeviceModel.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }

        // Confirm opens the activation screen with this fragment as its callback target; cancel
        // stops detection and pops back to the step-one entry, which stays on the stack because
        // the flag is 0.
        CommonDialog alertDialog = new CommonDialog.Builder().setContent(getString(R.string
                .kOSCVGDeviceInActivateTip))
                .setButtonText(getString(R.string.kOSCVGGotoActivateDevice))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog alertDialog) {
                        // 跳转到激活设备界面
                        addFragment(R.id.device_config_fragment_container, ActivateDeviceFragment
                                        .newInstance(APConfigStep2AutoFragment.this, deviceModel.getSerialNo()),
                                ActivateDeviceFragment.class.getSimpleName());
                    }
                })
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        presenter.stopDetect();
                        dialog.dismiss();
                        activity.getSupportFragmentManager().popBackStackImmediate(APConfigStep1Fragment.class.getSimpleName(), 0);
                    }
                })
                .build();
        alertDialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void onConfigWifiSuccess(String tips) {
        // Returns quietly when no model has been stored.
        if (deviceModel == null) {
            return;
        }

        // Wireless alarm hosts go to the hotspot-closing screen; every other type rejoins the
        // target network stored in the model, then either finishes the activity for a
        // re-configuration or moves on to registration.
        if (deviceModel.getDeviceType() == HCCDeviceType.WIRELESS_ALARM_HOST) {
            // 无线报警主机跳转到关闭热点界面
            addFragment(R.id.device_config_fragment_container, CloseHotFragment.newInstance(deviceModel), CloseHotFragment.class.getSimpleName());
        } else {
            String deviceWifiName = deviceModel.getWifiName();
            String deviceWifiPwd = deviceModel.getWifiPwd();
            // The phone starts switching back to the configured network before either branch
            // below, so a re-configuration also leaves it reconnecting.
            WifiHelper.getInstance().disconnect();
            WifiHelper.getInstance().connect(deviceWifiName, deviceWifiPwd);

            // 如果是重新配网，直接结束当前界面
            if (deviceModel.isReConfigNetwork()) {
                // Throws if the fragment is no longer attached.
                Objects.requireNonNull(getActivity()).finish();
                return;
            }

            addFragment(R.id.device_config_fragment_container, RegisterEzPlatformFragment
                    .newInstance(deviceModel), RegisterEzPlatformFragment.class.getSimpleName());
        }
    }

    @Override
    public void onHikConnectClosed(final SADPDeviceModel deviceModel) {
        // Same dialog flow as onDeviceInactive; the confirm branch names the static field
        // explicitly, because the parameter shadows it, so that the AddDeviceModel reaches the
        // next screen.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }

        CommonDialog alertDialog = new CommonDialog.Builder().setContent(getString(R.string
                .kOSCVGDeviceUnOpenHikConnectTip))
                .setButtonText(getString(R.string.kOSCVGGotoOpen))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog alertDialog) {
                        addFragment(R.id.device_config_fragment_container, OpenHikConnectFragment
                                        .newInstance(APConfigStep2AutoFragment.this, APConfigStep2AutoFragment.deviceModel),
                                OpenHikConnectFragment.class.getSimpleName());
                    }
                })
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        presenter.stopDetect();
                        dialog.dismiss();
                        activity.getSupportFragmentManager().popBackStackImmediate(APConfigStep1Fragment.class.getSimpleName(), 0);
                    }
                })
                .build();
        alertDialog.show(activity.getSupportFragmentManager(), "");

    }

    @Override
    public void onConfigWifiFailed(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public void showLoading() {
        // Hides the retry controls while a round runs.
        autoConnectHotLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    @Override
    public void hideLoading() {
        autoConnectHotLayout.setVisibility(View.VISIBLE);
        // Switches to retry wording, so after the first round the button reads as a retry rather
        // than showing its initial text.
        autoConnectHotTips.setText(getString(R.string.kOSCVGRetrySwitchWifi));
        autoConnectHotButton.setText(getString(R.string.kOSCVGLoginRetry));
        loadingLayout.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    // 显示手动设置提示
    private void showManualSetting() {
        // Only the texts change; the click handler in initView picks the manual path by checking
        // remainingRetries.
        autoConnectHotTips.setText(getString(R.string.kOSCVGUnableConnectAutomaticallyViaWifi));
        autoConnectHotButton.setText(getString(R.string.kOSCVGManualSetting));
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Shows the error, then leaves the screen through the activity's back handling.
        showError(errorInfo);
        goBack();
    }

    @Override
    public void onActivateChecked(boolean result, String serial, String deviceType) {
        // The device type is stored under the serial from the stored model, while the lookup below
        // uses the serial passed in.
        ConvergenceManager.getInstance().saveDeviceType(deviceModel.getSerial(), deviceType);

        // 根据序列号获取设备信息
        SADPDeviceModel sadpDeviceModel = SadpDeviceManager.getInstance().getDevice(serial);
        if (sadpDeviceModel != null) {
            // A device that supports the cloud service but has it turned off gets the enabling
            // dialog first; otherwise Wi-Fi configuration proceeds with the stored verify code.
            if (sadpDeviceModel.isSupportHikConnect() && !sadpDeviceModel.isHikConnectOpen()) {
                onHikConnectClosed(sadpDeviceModel);
            } else {
                presenter.configWifi(sadpDeviceModel, deviceModel.getVerifyCode(), regionCode, appKey);
            }
        } else {
            // No discovered device for that serial: report the error, then stop detection.
            onError(new ErrorInfo("OSCVG000011"));
            presenter.stopDetect();
        }
    }

    @Override
    public void onDeviceChecked(boolean isNew, String serial) {
        // Unlike onActivateChecked, this skips the cloud-service check and configures Wi-Fi
        // directly.
        SADPDeviceModel sadpDeviceModel = SadpDeviceManager.getInstance().getDevice(serial);
        if (sadpDeviceModel != null) {
            presenter.configWifi(sadpDeviceModel, deviceModel.getVerifyCode(), regionCode, appKey);
        } else {
            onError(new ErrorInfo("OSCVG000011"));
            presenter.stopDetect();
        }
    }

    /**
     * No-op on this screen, like the two callbacks below.
     */
    @Override
    public void onDetectInfos(DetectInfosViewModel detectInfosViewModel) {

    }

    @Override
    public void onUpgradeAddress(DetectInfosViewModel detectInfosViewModel, LanDeviceUpgradePackAddressBean.AddressListBean bestAddressBean) {

    }

    @Override
    public void onDetectTypeResult(DeviceDetectType detectType, DetectInfosViewModel detectInfosViewModel) {

    }
}
