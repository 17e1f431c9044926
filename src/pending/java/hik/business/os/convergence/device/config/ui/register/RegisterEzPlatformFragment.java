/*
 * Runs the network-connect and registration screen for the device handed to newInstance. initView
 * attaches DeviceConfigPresenter and starts the first connect step at once, passing the serial and
 * whether the device type needs a verify code. The presenter reports back through RegisterView
 * callbacks: most are forwarded to the host activity when it implements ConfigNavigator, and the
 * rest drive this screen's countdown ring, loading dialog and success panel. After
 * onRegisterSuccess, the register button starts the second connect step with serial, verify code
 * and store id, and logs a timing event for the device type.
 */
package hik.business.os.convergence.device.config.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.device.config.contract.callback.ConfigNavigator;
import hik.business.os.convergence.device.config.model.HCCDeviceType;
import hik.business.os.convergence.device.config.model.SADPDeviceModel;
import hik.business.os.convergence.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.device.config.ui.register.contract.RegisterView;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.utils.LoadingDialogUtils;
import hik.business.os.convergence.widget.CountDownProgress;

import java.util.Locale;
import java.util.Objects;

/**
 * add device
 */
public class RegisterEzPlatformFragment extends BaseMvpFragment<DeviceConfigPresenter> implements
        RegisterView {
    /**
     * Static like the fields in OpenHikConnectFragment. It is null when the system recreates
     * the fragment without newInstance, and initView then closes the screen.
     */
    private static AddDeviceModel deviceModel;
    /**
     * Shown only after onRegisterSuccess, when the device is not being reconfigured.
     */
    private Button registerButton;
    private CountDownProgress countDownProgress;
    private TextView connectTips;
    private LinearLayout progressLayout;
    private TextView addTips;
    private ImageView addImage;

    /**
     * Stores the model in the static field before creating the fragment; a later call replaces it
     * for every instance.
     */
    public static RegisterEzPlatformFragment newInstance(AddDeviceModel model) {
        deviceModel = model;
        return new RegisterEzPlatformFragment();
    }

    @Override
    protected void initView(View view) {
        initTitleBar(view);
        presenter = new DeviceConfigPresenter();
        // The presenter is attached before the null check below, so onDestroyView can still
        // release it when the screen closes early.
        presenter.attachView(this);
        if (deviceModel == null) {
            // With no device model the host activity is closed; requireNonNull throws if the
            // fragment is not attached.
            Objects.requireNonNull(getActivity()).finish();
            return;
        }
        countDownProgress = view.findViewById(R.id.count_down_progress);
        connectTips = view.findViewById(R.id.connect_network_tips);
        progressLayout = view.findViewById(R.id.progress_ll);
        registerButton = view.findViewById(R.id.register_button);
        addTips = view.findViewById(R.id.add_tips);
        addImage = view.findViewById(R.id.add_image);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second connect step, using the verify code and store id from the model, started
                // by the user after registration succeeds.
                presenter.startConnect(deviceModel.getSerial(),deviceModel.getVerifyCode(),deviceModel.getStoreId());
                FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_ADD_FUNCTION);
                if(deviceModel !=null) {
                    // Records timing for the device type; types not matched in reportConnectTime
                    // log nothing.
                    reportConnectTime(deviceModel.getDeviceType());
                }
            }
        });
        // A verify code is needed for every type except AX_PRO, DOOL_BELL and oblatix_camera.
        boolean needVerifyCode =deviceModel.getDeviceType() !=HCCDeviceType.AX_PRO && deviceModel.getDeviceType() != HCCDeviceType.DOOL_BELL &&deviceModel.getDeviceType() !=HCCDeviceType.oblatix_camera? true:false;
        // Starts the first connect step as soon as the view is built; for example, an AX_PRO
        // device gets needVerifyCode = false.
        presenter.startConnect(deviceModel.getSerial(),needVerifyCode);
    }

    private void initTitleBar(View view) {
        RelativeLayout wrapLayout = view.findViewById(R.id.title_bar);
        TextView title = wrapLayout.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGDeviceConnectNet));

        ImageView hiPortalTitleLeftImage = wrapLayout.findViewById(R.id.hi_portal_title_left_image);
        hiPortalTitleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the back arrow and onError leave through the activity's back handling.
                goBack();
            }
        });
    }

    private void goBack() {
        if(getActivity() != null){
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter and dismisses any loading dialog opened by onCountDown, so
        // neither outlives the view.
        presenter.release();
        LoadingDialogUtils.dismiss(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_ez_platform_fragment;
    }

    @Override
    public void showLoading() {
        // Loading UI belongs to the host activity; if the host is not a ConfigNavigator, the call
        // does nothing.
        if (getActivity() instanceof ConfigNavigator) {
            ((ConfigNavigator) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof ConfigNavigator) {
            ((ConfigNavigator) getActivity()).hideLoading();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // A general error is shown and then the screen is left, unlike showConnectError, which
        // only shows it.
        showError(errorInfo);
        goBack();
    }

    @Override
    public void onRegisterDone() {
        if (getActivity() instanceof ConfigNavigator) {
            ((ConfigNavigator) getActivity()).onRegisterDone();
        }
        goBack();
    }

    @Override
    public void onDeviceFound(SADPDeviceModel model) {
        if (getActivity() instanceof ConfigNavigator) {
            ((ConfigNavigator) getActivity()).onDeviceFound(model);
        }
    }

    @Override
    public void onConnectError(String message) {
        if (getActivity() instanceof ConfigNavigator) {
            ((ConfigNavigator) getActivity()).onConnectError(message);
        }
    }

    @Override
    public void onDeviceConnected(SADPDeviceModel model) {
        if (getActivity() instanceof ConfigNavigator) {
            ((ConfigNavigator) getActivity()).onDeviceConnected(model);
        }
    }

    @Override
    public void onRegisterSuccess() {
        // Turns off auto login through LoginManager once the device is registered.
        LoginManager.getInstance().setAutoLogin(false);
        // Hides the connect tips and countdown, and shows the success image and text in their
        // place.
        connectTips.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        addImage.setVisibility(View.VISIBLE);
        addTips.setVisibility(View.VISIBLE);
        addTips.setText(getString(R.string.kOSCVGDeviceConnectedNetWork));
        // A network reconfiguration ends the whole activity here; a new device stays and offers
        // the register button.
        if(deviceModel.isReConfigNetwork()) {
            Objects.requireNonNull(getActivity()).finish();
        }else {
            registerButton.setVisibility(View.VISIBLE);
            registerButton.setEnabled(true);
        }
    }

    @Override
    public void onCountDown(long leftCount) {
        // The ring gets the share of time left as a whole percent: 30 seconds left of a 120-second
        // total gives 30 * 100 / 120 = 25, with label "30s". Locale.ENGLISH keeps the digits
        // ASCII.
        countDownProgress.setProgress((int) (leftCount * 100.0F / DeviceConfigPresenter.COUNT_DOWN_SECONDS),
                String.format(Locale.ENGLISH,
                        "%ds", leftCount));
        // The first tick, where leftCount equals the full count, opens the loading dialog; the
        // tick at 0 closes it.
        if (leftCount == DeviceConfigPresenter.COUNT_DOWN_SECONDS) {
            LoadingDialogUtils.show(getActivity());
        } else if (leftCount == 0) {
            LoadingDialogUtils.dismiss(getActivity());
        }
    }

    @Override
    public void showConnectError(ErrorInfo errorInfo) {
        // Connect errors are shown while staying on this screen.
        showError(errorInfo);
    }

    @Override
    public void onDetectResult(DeviceDetectType type, DetectInfosViewModel model) {
        // Detection results are passed on to the host when it implements ConfigNavigator.
        if (getActivity() instanceof ConfigNavigator) {
            ((ConfigNavigator) getActivity()).onDetectResult(type, model);
        }
    }

    /**
     * These two detection callbacks change nothing on this screen.
     */
    @Override
    public void onDetectInfos(DetectInfosViewModel detectInfosViewModel) {

    }

    @Override
    public void onUpgradeAddress(DetectInfosViewModel detectInfosViewModel, LanDeviceUpgradePackAddressBean.AddressListBean addressListBean) {

    }

    /**
     * Maps the device type to its connect-time analytics event; for example, WIRED_CAMERA logs the
     * wired-camera event, and types with no branch, such as AX_PRO, log nothing.
     */
    public void reportConnectTime(HCCDeviceType type) {
        if (type == HCCDeviceType.WIRELESS_DEVICES) {
            FlurryReporter.logTime(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRELESS_CAMERA);
        } else if (type == HCCDeviceType.WIRED_CAMERA) {
            FlurryReporter.logTime(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRED_CAMERA);
        } else if (type == HCCDeviceType.TALK_DEVICE) {
            FlurryReporter.logTime(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_VIDEO_INTERCOM);
        } else if (type == HCCDeviceType.DVR_NVR) {
            FlurryReporter.logTime(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_DVR_OR_NVR);
        } else if (type == HCCDeviceType.WIRELESS_ALARM_HOST) {
            FlurryReporter.logTime(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRELESS_SECURITY_CONTROL_PANEL);
        } else if (type == HCCDeviceType.WIRED_ALARM_HOST) {
            FlurryReporter.logTime(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_WIRED_SECURITY_CONTROL_PANEL);
        } else if (type == HCCDeviceType.ACCESS_DEVICE) {
            FlurryReporter.logTime(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_ACCESS_CONTROL);
        }else if (type == HCCDeviceType.DOOL_BELL) {
            FlurryReporter.logTime(FlurryAnalysisEnum.DEVICE_CONNECT_NETWORK_TIME_DOOR_BELL);
        }
    }
}
