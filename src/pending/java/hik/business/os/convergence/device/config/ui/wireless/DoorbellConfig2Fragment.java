/*
 * Second stage of doorbell network setup. It shows the device hotspot name ("OBLATIX_" plus the
 * serial) and a password hint, sends the user to the system Wi-Fi settings, and on return checks
 * that the phone is on that hotspot before asking DeviceConfigPresenter to configure the device's
 * Wi-Fi. Results come back through the callback methods. onWifiConfigSuccess and onDeviceFound
 * look up the SADP device by MAC, then either prompt to open Hik-Connect or verify the device.
 * onVerifySuccess reconnects the phone to the stored Wi-Fi and opens registration. newInstance
 * must run first, because initView and every callback read its static fields.
 */
package hik.business.os.convergence.device.config.ui.wireless;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.os.convergence.R;
import hik.business.os.convergence.core.ConvergenceManager;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.device.config.contract.callback.ConfigNavigator;
import hik.business.os.convergence.device.config.contract.callback.DeviceConfigCallback;
import hik.business.os.convergence.device.config.contract.callback.WifiConfigView;
import hik.business.os.convergence.device.config.presenter.DeviceConfigPresenter;
import hik.business.os.convergence.device.config.sadp.SadpDeviceManager;
import hik.business.os.convergence.device.config.model.SADPDeviceModel;
import hik.business.os.convergence.device.config.ui.activate.ActivateDeviceFragment;
import hik.business.os.convergence.device.config.ui.hikconnect.OpenHikConnectFragment;
import hik.business.os.convergence.device.config.ui.register.RegisterEzPlatformFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.utils.NetworkUtils;
import hik.business.os.convergence.utils.WifiHelper;
import hik.business.os.convergence.widget.dialog.CommonDialog;

/**
 * 猫眼配网第2阶段，需要切换到ez设备热点后进入此Fragment，连接上热点后则配网绑定一气呵成
 */
public class DoorbellConfig2Fragment extends BaseMvpFragment<DeviceConfigPresenter>
        implements WifiConfigView, DeviceConfigCallback, ConfigNavigator {

  /**
   * Static and written by newInstance, so a later newInstance call replaces these values for any
   * instance that is still showing.
   */
  private static AddDeviceModel deviceModel;
  private static String deviceUser;
  private static String devicePassword;

  private Button phoneSettingButton;
  private TextView networkNameText;
  private TextView networkPasswordText;

  /**
   * Set when the settings button opens Wi-Fi settings, and cleared by the next onResume, so only
   * the resume after returning from settings starts a connect attempt.
   */
  private boolean waitingForWifiSettings;
  /**
   * Starts empty and is filled in initView; tryConnectDevice and warnIfNotOnExpectedWifi compare
   * the current SSID against it.
   */
  private String expectedSsid = "";
  /**
   * Kept in a field so onDestroyView can remove it if it is still queued on the button.
   */
  private Runnable connectRunnable;

  public static DoorbellConfig2Fragment newInstance(
      AddDeviceModel model, String user, String password) {
    deviceModel = model;
    deviceUser = user;
    devicePassword = password;
    return new DoorbellConfig2Fragment();
  }

  @Override
  public void initView(View view) {
    initTitleBar(view);
    // The presenter is created and attached per view, and onDestroyView detaches and releases it.
    presenter = new DeviceConfigPresenter();
    presenter.attachView(this);
    phoneSettingButton = view.findViewById(R.id.enter_phone_setting_button);
    phoneSettingButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The flag is set before the settings activity starts, so that onResume on return can
            // see it.
            waitingForWifiSettings = true;
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
          }
        });
    networkNameText = view.findViewById(R.id.network_name);
    networkPasswordText = view.findViewById(R.id.network_password);

    // tryConnectDevice and warnIfNotOnExpectedWifi compare the current SSID against this exact
    // string.
    expectedSsid = "OBLATIX_" + deviceModel.getSerial();
    networkNameText.setText(expectedSsid);
    String hotPassword = getString(R.string.kOSCVGOblatixDeviceHotPasswordTips);
    networkPasswordText.setText(hotPassword);
    // Only shows a warning toast; nothing is blocked, and the real check runs again after the user
    // returns from settings.
    warnIfNotOnExpectedWifi();
  }

  private void initTitleBar(View view) {
    RelativeLayout titleBar = view.findViewById(R.id.title_bar);
    TextView titleTextView = titleBar.findViewById(R.id.hi_portal_title_text);
    titleTextView.setText(getString(R.string.kOSCVGConfigDeviceWifiStep2));
    ImageView back = titleBar.findViewById(R.id.hi_portal_title_left_image);
    back.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            goBack();
          }
        });
  }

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
    // Removing the queued runnable stops tryConnectDevice from running after the presenter below
    // is released.
    if (phoneSettingButton != null && connectRunnable != null) {
      phoneSettingButton.removeCallbacks(connectRunnable);
    }
    // The view is detached before release so that the presenter no longer calls back into this
    // fragment.
    if (presenter != null) {
      presenter.detachView();
      presenter.release();
    }
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (waitingForWifiSettings) {
      connectRunnable =
          new Runnable() {
            @Override
            public void run() {
              tryConnectDevice();
            }
          };
      // The SSID is read 500 ms after resume instead of immediately; the runnable is posted on the
      // button's view.
      phoneSettingButton.postDelayed(connectRunnable, 500);
    }
    // Cleared on every resume, so a resume that does not follow the settings button does nothing.
    waitingForWifiSettings = false;
  }

  private void tryConnectDevice() {
    String currentSsid = NetworkUtils.getCurrentSsid(context);
    // Only an exact match with "OBLATIX_" plus the serial counts, so serial "ABC123" needs SSID
    // "OBLATIX_ABC123". An empty or null SSID is treated as not connected, and nothing is sent.
    if (TextUtils.isEmpty(currentSsid) || !currentSsid.equals(expectedSsid)) {
      showErrorToast(getString(R.string.kOSCVGHaveNotConnectApWifi));
      return;
    }
    // When the fragment is detached, getContext() is null and no request is sent or error shown.
    if (getContext() != null) {
      WifiManager wifiManager =
          (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      // The access point's BSSID is passed to the presenter; it is an empty string when Wi-Fi is
      // disabled.
      String ssidBSSID = wifiManager.isWifiEnabled() ? wifiManager.getConnectionInfo().getBSSID() : "";
      presenter.configDeviceWifi(
          deviceModel.getVerifyCode(),
          deviceUser,
          devicePassword,
          deviceModel.getSerial(),
          ssidBSSID);
    }
  }

  /**
   * Uses the same check as tryConnectDevice but only warns and never starts configuration.
   */
  private void warnIfNotOnExpectedWifi() {
    String currentSsid = NetworkUtils.getCurrentSsid(context);
    if (TextUtils.isEmpty(currentSsid) || !currentSsid.equals(expectedSsid)) {
      showErrorToast(getString(R.string.kOSCVGHaveNotConnectApWifi));
    }
  }

  @Override
  public void finishConfig() {
    // Delegates to the host activity only when it implements ConfigNavigator; otherwise the call
    // does nothing. showLoading and hideLoading follow the same rule.
    if (getActivity() instanceof ConfigNavigator) {
      ((ConfigNavigator) getActivity()).finishConfig();
    }
  }

  @Override
  public void onDeviceInactive(SADPDeviceModel model) {
    // A null activity means the fragment is detached, so no dialog is shown.
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity == null) {
      return;
    }

    CommonDialog dialog =
        new CommonDialog.Builder()
            .setContent(getString(R.string.kOSCVGDeviceInActivateTip))
            .setButtonText(getString(R.string.kOSCVGGotoActivateDevice))
            .setConfirmListener(
                new CommonDialog.OnConfirmListener() {
                  @Override
                  public void onClick(CommonDialog dialog) {
                    //跳转激活界面
                    addFragment(
                        R.id.device_config_fragment_container,
                        ActivateDeviceFragment.newInstance(
                            DoorbellConfig2Fragment.this, model.getSerialNo()),
                        ActivateDeviceFragment.class.getSimpleName());
                  }
                })
            .setCancelListener(
                new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(DialogInterface dialog) {
                    // Cancelling stops the presenter's config and then pops the back stack to the
                    // DoorbellConfig1Fragment entry; flag 0 keeps that entry and removes
                    // everything above it.
                    presenter.cancelConfig();
                    dialog.dismiss();
                    activity.getSupportFragmentManager()
                        .popBackStackImmediate(
                            DoorbellConfig1Fragment.class.getSimpleName(), 0);
                  }
                })
            .build();
    // The catch-all dialog tag is the empty string.
    dialog.show(activity.getSupportFragmentManager(), "");
  }

  @Override
  public void onVerifySuccess(String serialNo) {
    // With no device model, verification success is ignored and the flow stops here.
    if (deviceModel != null) {
      String eachDeviceWifiHistoryKey = deviceModel.getWifiName();
      String eachDeviceWifiPassword = deviceModel.getWifiPwd();
      // The phone leaves the device hotspot and rejoins the network stored in the model before
      // registration, which relies on that connection.
      WifiHelper.getInstance().disconnect();
      WifiHelper.getInstance().connect(eachDeviceWifiHistoryKey, eachDeviceWifiPassword);
      addFragment(
          R.id.device_config_fragment_container,
          RegisterEzPlatformFragment.newInstance(deviceModel),
          RegisterEzPlatformFragment.class.getSimpleName());
    }
  }

  @Override
  public void onHikConnectNotOpen(SADPDeviceModel model) {
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity == null) {
      return;
    }

    CommonDialog dialog =
        new CommonDialog.Builder()
            .setContent(getString(R.string.kOSCVGDeviceUnOpenHikConnectTip))
            .setButtonText(getString(R.string.kOSCVGGotoOpen))
            .setConfirmListener(
                new CommonDialog.OnConfirmListener() {
                  @Override
                  public void onClick(CommonDialog dialog) {
                    addFragment(
                        R.id.device_config_fragment_container,
                        OpenHikConnectFragment.newInstance(
                            DoorbellConfig2Fragment.this, deviceModel),
                        OpenHikConnectFragment.class.getSimpleName());
                  }
                })
            .setCancelListener(
                new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(DialogInterface dialog) {
                    presenter.cancelConfig();
                    dialog.dismiss();
                    activity.getSupportFragmentManager()
                        .popBackStackImmediate(
                            DoorbellConfig1Fragment.class.getSimpleName(), 0);
                  }
                })
            .build();
    dialog.show(activity.getSupportFragmentManager(), "");
  }

  @Override
  public void onRequestFailed(ErrorInfo errorInfo) {
    // Unlike onConfigFailed, a request failure leaves the user on this screen.
    showError(errorInfo);
  }

  @Override
  public void showLoading() {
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
  public void onConfigFailed(ErrorInfo errorInfo) {
    // The error is shown first, then the fragment goes back through the activity.
    showError(errorInfo);
    goBack();
  }

  @Override
  public void onWifiConfigSuccess(boolean isOnline, String mac, String serialNo) {
    // Links the serial entered for the device to the serial reported after configuration.
    ConvergenceManager.getInstance().recordSerial(deviceModel.getSerial(), serialNo);
    SADPDeviceModel model = SadpDeviceManager.getInstance().findDevice(mac);
    if (model != null) {
      // The prompt appears only for a device that supports Hik-Connect but has it closed; an
      // unsupported or already open device goes straight to verification.
      if (model.isSupportHikConnect() && !model.isHikConnectOpen()) {
        onHikConnectNotOpen(model);
      } else {
        presenter.verifyDevice(model, deviceModel.getVerifyCode(), deviceUser, devicePassword);
      }
    } else {
      // An unknown MAC fails the flow: the error is shown, the fragment goes back, and the
      // presenter's config is cancelled.
      onConfigFailed(new ErrorInfo("OSCVG000011"));
      presenter.cancelConfig();
    }
  }

  @Override
  public void onDeviceFound(boolean isOnline, String mac) {
    // Same lookup as onWifiConfigSuccess, but it always verifies and skips the Hik-Connect check.
    SADPDeviceModel model = SadpDeviceManager.getInstance().findDevice(mac);
    if (model != null) {
      presenter.verifyDevice(model, deviceModel.getVerifyCode(), deviceUser, devicePassword);
    } else {
      onConfigFailed(new ErrorInfo("OSCVG000011"));
      presenter.cancelConfig();
    }
  }

  /**
   * Detect-info and upgrade callbacks are empty; this screen takes no action on them.
   */
  @Override
  public void onDetectInfoLoaded(DetectInfosViewModel model) {
  }

  @Override
  public void onUpgradeAddressLoaded(
      DetectInfosViewModel model, LanDeviceUpgradePackAddressBean.AddressListBean bean) {
  }

  @Override
  public void onDetectTypeChanged(DeviceDetectType type, DetectInfosViewModel model) {
  }
}
