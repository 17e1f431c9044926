/*
 * Manual variant of the hotspot-based setup step. It shows the hotspot name derived from the
 * device serial and a password hint, and sends the user to the system Wi-Fi settings to join it.
 * When the fragment resumes after that visit, it waits half a second and compares the current SSID
 * with the hotspot name. On a match it hands the device to DeviceConfigPresenter in the same way
 * as the automatic variant, configuring Wi-Fi directly or checking activation first. Presenter
 * callbacks then lead to the activation, cloud-service, hotspot-closing or registration screens,
 * while loading state is delegated to the host activity.
 */
package hik.business.os.convergence.device.config.ui.wireless;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import hik.business.os.convergence.utils.NetworkUtils;
import hik.business.os.convergence.utils.WifiHelper;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.Objects;

/**
 * ap配网第二步界面，手动连接
 */
public class APConfigStep2Fragment extends BaseMvpFragment<DeviceConfigPresenter> implements WifiConfigView, DeviceConfigCallback, ConfigNavigator {

    private Button enterPhoneSettingButton;
    private TextView networkNameView;
    private TextView networkPasswordView;

    private String apWifiName = "";
    /**
     * Set just before opening the system settings and cleared on every onResume, so only the first
     * resume after that visit triggers a check.
     */
    private boolean returnedFromSettings;

    /**
     * Static as in the automatic variant: newInstance overwrites them for every instance, and
     * initView and the callbacks read them.
     */
    private static AddDeviceModel deviceModel;
    private static String regionCode;
    private static String appKey;

    /**
     * Must be called before the fragment is shown; a null addDeviceModel makes initView throw when
     * it reads the serial.
     */
    public static APConfigStep2Fragment newInstance(AddDeviceModel addDeviceModel, String regionCode, String appKey) {
        APConfigStep2Fragment.deviceModel = addDeviceModel;
        APConfigStep2Fragment.regionCode = regionCode;
        APConfigStep2Fragment.appKey = appKey;
        return new APConfigStep2Fragment();
    }

    @Override
    public void initView(View rootView) {
        initTitleBar(rootView);

        presenter = new DeviceConfigPresenter();
        presenter.attachView(this);

        enterPhoneSettingButton = rootView.findViewById(R.id.enter_phone_setting_button);
        enterPhoneSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before startActivity, so it is already true when this fragment
                // resumes on return.
                returnedFromSettings = true;
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        networkNameView = rootView.findViewById(R.id.network_name);
        networkPasswordView = rootView.findViewById(R.id.network_password);

        // Same naming rule as the automatic step: "HAP_" plus the serial, so serial "ABC123" shows
        // "HAP_ABC123".
        apWifiName = "HAP_" + deviceModel.getSerial();
        networkNameView.setText(apWifiName);
        // Only a hint string is shown in place of the password.
        String tips = getString(R.string.kOSCVGDeviceHotPasswordTips);
        networkPasswordView.setText(tips);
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
     * No-op if the fragment is detached.
     */
    private void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_config_step2_fragment;
    }

    @Override
    public void onDestroyView() {
        // Unlike the automatic variant, there is no timer or handler to clean up; only the
        // presenter is released.
        if (presenter != null) {
            presenter.detachView();
            presenter.release();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any other resume, such as the first display, leaves the check off.
        if (returnedFromSettings) {
            // Posted on the button's view, so the check runs on the main thread 500 ms after
            // resuming rather than at once.
            enterPhoneSettingButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkApConnection();
                }
            }, 500);
        }

        // Cleared regardless of the branch, so returning from other screens does not repeat the
        // check.
        returnedFromSettings = false;
    }

    /**
     * 检查连接情况
     */
    private void checkApConnection() {
        String currentSsid = NetworkUtils.getWifiSsid(context);
        // An empty or null SSID counts as not connected and leads to the toast.
        if (!TextUtils.isEmpty(currentSsid) && currentSsid.equals(apWifiName)) {

            // 无需检测激活时跳过激活检测
            if (!deviceModel.isNeedCheckActivate()) {
                // The device record is built by hand with a fixed address and HTTP port 80 instead
                // of being looked up, marked activated with the cloud service on.
                SADPDeviceModel sadpDeviceModel = new SADPDeviceModel();
                sadpDeviceModel.setIPV4Address("192.168.8.1");
                sadpDeviceModel.setHttpPort(80);
                sadpDeviceModel.setSerialNo(deviceModel.getSerial());
                // 免激活设备直接设置为已激活并已开启云服务
                sadpDeviceModel.setActived(true);
                sadpDeviceModel.setSupportHikConnect(true);
                sadpDeviceModel.setHikConnectOpen(true);
                presenter.configWifi(sadpDeviceModel, deviceModel.getVerifyCode(), regionCode, appKey);
            } else {
                // Devices that need the check go through the presenter's activation check first.
                presenter.checkActivate(deviceModel.getVerifyCode(), regionCode, appKey, deviceModel.getSerial());
            }
        } else {
            // No automatic retry: the user must visit the settings again, which re-arms the check.
            showErrorToast(getString(R.string.kOSCVGHaveNotConnectApWifi));
        }
    }

    @Override
    public void backToFirstStep() {
        // Forwards only when the host activity implements ConfigNavigator.
        if (getActivity() instanceof ConfigNavigator) {
            ((ConfigNavigator) getActivity()).backToFirstStep();
        }
    }

    @Override
    public void onDeviceInactive(final SADPDeviceModel deviceModel) {
        // The parameter shadows the static deviceModel, so getSerialNo below reads the discovered
        // device.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }

        // Confirm opens activation with this fragment as callback target; cancel stops detection,
        // dismisses, and pops back to the step-one entry, which stays on the stack since the flag
        // is 0.
        CommonDialog alertDialog = new CommonDialog.Builder().setContent(getString(R.string
                .kOSCVGDeviceInActivateTip))
                .setButtonText(getString(R.string.kOSCVGGotoActivateDevice))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog alertDialog) {
                        // 跳转到激活设备界面
                        addFragment(R.id.device_config_fragment_container, ActivateDeviceFragment
                                        .newInstance(APConfigStep2Fragment.this, deviceModel.getSerialNo()),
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
        // Nothing happens if no model was stored.
        if (deviceModel == null) {
            return;
        }

        // Alarm hosts go on to close the hotspot; other devices rejoin the network stored in the
        // model, then either finish the activity for a re-configuration or continue to
        // registration.
        if (deviceModel.getDeviceType() == HCCDeviceType.WIRELESS_ALARM_HOST) {
            // 无线报警主机跳转到关闭热点界面
            addFragment(R.id.device_config_fragment_container, CloseHotFragment.newInstance(deviceModel), CloseHotFragment.class.getSimpleName());
        } else {
            String deviceWifiName = deviceModel.getWifiName();
            String deviceWifiPwd = deviceModel.getWifiPwd();
            // Reconnection starts before the re-configuration check, so both paths leave the phone
            // switching networks.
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
        // Same dialog flow as onDeviceInactive; the confirm branch names
        // APConfigStep2Fragment.deviceModel explicitly to pass the AddDeviceModel, not the
        // shadowing parameter.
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
                                        .newInstance(APConfigStep2Fragment.this, APConfigStep2Fragment.deviceModel),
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
        // There is no local spinner on this screen; loading is shown by the host activity only
        // when it implements ConfigNavigator, and otherwise nothing is shown.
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
        // Leaves the step through the activity's back handling after showing the error.
        showError(errorInfo);
        goBack();
    }

    @Override
    public void onActivateChecked(boolean result, String serial, String deviceType) {
        // The device type is saved under the stored model's serial; the lookup below uses the
        // serial argument.
        ConvergenceManager.getInstance().saveDeviceType(deviceModel.getSerial(), deviceType);

        // 根据序列号获取设备信息
        SADPDeviceModel sadpDeviceModel = SadpDeviceManager.getInstance().getDevice(serial);
        if (sadpDeviceModel != null) {
            // A supported but disabled cloud service leads to the enabling dialog; any other state
            // goes straight to Wi-Fi configuration.
            if (sadpDeviceModel.isSupportHikConnect() && !sadpDeviceModel.isHikConnectOpen()) {
                onHikConnectClosed(sadpDeviceModel);
            } else {
                presenter.configWifi(sadpDeviceModel, deviceModel.getVerifyCode(), regionCode, appKey);
            }
        } else {
            // Unknown serial: report the error, then stop detection.
            onError(new ErrorInfo("OSCVG000011"));
            presenter.stopDetect();
        }
    }

    @Override
    public void onDeviceChecked(boolean isNew, String serial) {
        // Skips the cloud-service check that onActivateChecked performs.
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
