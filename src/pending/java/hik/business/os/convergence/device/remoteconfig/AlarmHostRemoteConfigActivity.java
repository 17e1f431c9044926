/*
 * Shows a device's remote-configuration web page in landscape once the device has been located and
 * its credentials verified. `start` stores the device and config type in static fields, and
 * `initView` picks one of several paths: the OBLATIX token path, a DDNS lookup, an IP/domain
 * lookup, or a SADP LAN search. Presenter callbacks fill `ddnsConfig`, `ipDomainDevice` or
 * `sadpDevice` and then call the matching verify method. On success the page loads, the password
 * is saved and the device time may be synced. A failed password reopens the password dialog. An
 * orientation listener and two pending flags return the screen to sensor rotation after each
 * forced turn.
 */
package hik.business.os.convergence.device.remoteconfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.OblatixInfoBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.DisableSelectionCallback;
import hik.business.os.convergence.constant.SiteDelegateState;
import hik.business.os.convergence.data.ConvergenceManager;
import hik.business.os.convergence.ddns.model.HikDdnsConfigModel;
import hik.business.os.convergence.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.device.config.model.SADPDeviceModel;
import hik.business.os.convergence.device.remoteconfig.contract.RemoteConfigContract;
import hik.business.os.convergence.device.remoteconfig.presenter.RemoteConfigPresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.sync.DeviceTimeSyncManager;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.utils.LoadingDialogUtils;
import hik.business.os.convergence.utils.LocaleUtils;
import hik.business.os.convergence.utils.NetworkUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.CountDownProgress;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.Locale;

public class AlarmHostRemoteConfigActivity extends BaseMvpActivity<RemoteConfigPresenter>
    implements RemoteConfigContract.RemoteConfigView {
  private CountDownProgress sadpProgress;
  private RemoteConfigWebView webView;
  private LinearLayout sadpSearchLayout;
  private SADPDeviceModel sadpDevice;
  private HikDdnsConfigModel ddnsConfig;
  private IPDomainDeviceModel ipDomainDevice;
  private String dispatchUrl = "http://127.0.0.1:1024/dispatch_alarm.html";
  /**
   * Static and shared by every instance, and set only through `start`; when it is null, `initView`
   * finishes the screen at once.
   */
  private static SiteDeviceModel siteDevice;
  /**
   * Static as well; `initView` may change it to OBLATIX_V2, and the next call to `start` resets
   * it.
   */
  private static RemoteConfigWebViewClient.ConfigType configType;
  private String accessToken;
  /* 中心域名 */
  private String areaDomain;
  /**
   * Passed with the area domain and access token whenever an OBLATIX device is verified.
   */
  private static String isapiPath = "/api/hikvision/v2/isapi";
  /**
   * Clears the pending flags once the phone is physically turned; it is enabled at the end of
   * `initView` and disabled in `onDestroy`.
   */
  private OrientationEventListener orientationListener2;
  /* 转入横屏的挂起，手机转到横屏后恢复为随传感器旋转 */
  private boolean landscapePending = false;
  /* 转入竖屏的挂起，手机转到竖屏后恢复为随传感器旋转 */
  private boolean portraitPending = false;
  /**
   * Caps a password typed in the dialog at 16 characters.
   */
  InputFilter passwordLengthFilter = new InputFilter.LengthFilter(16);


  /**
   * The device and config type are kept in static fields that initView reads, so they must be set
   * before the intent is sent; initView closes the screen when the device is missing, as after a
   * recreation without start. A second start overwrites them for any instance already open.
   */
  public static void start(Activity activity, SiteDeviceModel siteDeviceModel, RemoteConfigWebViewClient.ConfigType configType, int requestCode){
    AlarmHostRemoteConfigActivity.configType = configType;
    siteDevice = siteDeviceModel;
    Intent intent = new Intent(activity, hik.business.os.convergence.device.remoteconfig.AlarmHostRemoteConfigActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_device_remote_config_alarm_device;
  }

  @Override
  public void initView() {
    if (siteDevice == null) {
      finish();
      return;
    }
    // Stays set for the screen's lifetime; `onDestroy` clears it.
    LoginManager.getInstance().setRemoteConfiguring(true);
    String language = LocaleUtils.getLanguage();
    // A "zh" language is requested as "en" and every other code passes through, so "fr" gives
    // "...dispatch_alarm.html?lan=fr".
    String lan = "zh".equals(language) ? "en" : language;
    dispatchUrl = dispatchUrl + "?lan=" + lan;
    presenter = new RemoteConfigPresenter();
    presenter.attachView(this);
    initTitleBar();
    webView = (RemoteConfigWebView) findViewById(R.id.web_view);
    sadpSearchLayout = (LinearLayout) findViewById(R.id.sadp_search_layout);
    sadpProgress = (CountDownProgress) findViewById(R.id.sadp_search_progress);
    String deviceSerial = siteDevice.getDeviceSerial();
    if (configType == RemoteConfigWebViewClient.ConfigType.OBLATIX) {
      sadpSearchLayout.setVisibility(View.GONE);
      // Access type 1 fetches the DDNS config and type 2 the IP/domain record; both answers arrive
      // in the `on...Loaded` callbacks, which call `verifyDevice`.
      if (siteDevice.getAccessType() == 1) {
        presenter.getDdnsConfig(deviceSerial);
      } else if (siteDevice.getAccessType() == 2) {
        presenter.getIpDomainDevice(deviceSerial);
      } else {
        SiteModel siteModel = ConvergenceManager.getInstance().getSiteModel(siteDevice.getSiteId());
        // Returning here also skips the orientation listener and the timed analytics start below,
        // so no page is loaded.
        if (siteModel == null) {
          return;
        }
        OblatixInfoBean oblatixInfo = ConvergenceManager.getInstance()
            .getOblatixInfo(SiteDelegateState.isDelegated(siteModel.getDelegateState()));
        if (oblatixInfo == null) {
          return;
        }
        // Kept in fields because `verifyOblatixDevice`, including calls made from the password
        // dialog, reads them later.
        accessToken = oblatixInfo.getDecodeAccessToken();
        areaDomain = oblatixInfo.getAreaDomain();
        if (siteDevice.isAuthenticationEnable()) {
          // Authenticated devices switch the shared static config type to OBLATIX_V2. They must pass
          // password verification before the page loads.
          configType = RemoteConfigWebViewClient.ConfigType.OBLATIX_V2;
          String password = ConvergenceManager.getInstance().getOblatixDevicePassword(deviceSerial);
          if (TextUtils.isEmpty(password)) {
            showPasswordDialog(true);
          } else {
            verifyOblatixDevice(siteDevice.getEnRemoteConfigUserName(), password);
          }
        } else {
          // Devices without authentication load straight from the token, with no password step.
          webView.loadOblatixConfig(dispatchUrl, accessToken, deviceSerial, areaDomain, siteDevice);
          switchToLandscape();
        }
      }
    } else if (siteDevice.getAccessType() == 2) {
      // Outside OBLATIX the same two lookups apply, and any other access type searches the LAN,
      // which ends in `onSadpDeviceFound` or `onSadpSearchTimeout`.
      presenter.getIpDomainDevice(deviceSerial);
    } else if (siteDevice.getAccessType() == 1) {
      presenter.getDdnsConfig(deviceSerial);
    } else {
      sadpSearchLayout.setVisibility(View.VISIBLE);
      presenter.startSadpSearch(deviceSerial);
    }
    initOrientationListener();
    FlurryReporter.startTimedEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME_SECURITY_CONTROL_PANEL);
  }

  private void initTitleBar() {
    RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar);
    ((TextView) titleBar.findViewById(R.id.hi_portal_title_text))
        .setText(getString(R.string.kOSCVGAlarmHostDeviceConfig));
    ((ImageView) titleBar.findViewById(R.id.hi_portal_title_left_image))
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            AlarmHostRemoteConfigActivity.this.onBackPressed();
          }
        });
    ImageView rotateButton = (ImageView) titleBar.findViewById(R.id.hi_portal_title_right_image);
    rotateButton.setVisibility(View.VISIBLE);
    rotateButton.setImageResource(R.drawable.ic_icon_rotating_screen_n);
    // Forces the opposite orientation from the base class's `isLandscape` and raises a pending
    // flag, so the listener restores sensor rotation once the phone actually reaches that
    // orientation.
    rotateButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      @SuppressLint("SourceLockedOrientationActivity")
      protected void onSingleClick(View view) {
        if (!AlarmHostRemoteConfigActivity.this.isLandscape) {
          AlarmHostRemoteConfigActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          AlarmHostRemoteConfigActivity.this.landscapePending = true;
        } else {
          AlarmHostRemoteConfigActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          AlarmHostRemoteConfigActivity.this.portraitPending = true;
        }
      }
    });
  }

  @Override
  public void onBackPressed() {
    // A null view is possible when `initView` finished early because no device was set.
    RemoteConfigWebView configWebView = webView;
    if (configWebView != null) {
      configWebView.destroyWebView();
    }
    // Every exit through back, including cancelling the password dialog, reports RESULT_OK.
    setResult(RESULT_OK);
    finish();
    super.onBackPressed();
  }

  @Override
  public void onSadpCountDown(Long seconds) {
    // The bar shows the remaining share of the countdown, e.g. half the time left gives 50, and
    // the label reads like "12s".
    sadpProgress.updateProgress((int) (seconds.longValue() * 100.0F / RemoteConfigPresenter.COUNT_DOWN_TIME),
        String.format(Locale.ENGLISH, "%ds", seconds));
    // The loading dialog appears on the first tick, when the full time remains, and goes away at
    // zero.
    if (seconds.longValue() == RemoteConfigPresenter.COUNT_DOWN_TIME) {
      LoadingDialogUtils.show(this);
    } else if (seconds.longValue() == 0L) {
      LoadingDialogUtils.dismiss(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      // Detaching and cancelling the countdown stops presenter callbacks from reaching a destroyed
      // screen.
      presenter.detachView();
      presenter.cancelCountDown();
    }
    if (orientationListener2 != null) {
      orientationListener2.disable();
    }
    LoginManager.getInstance().setRemoteConfiguring(false);
    FlurryReporter.endTimedEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME_SECURITY_CONTROL_PANEL);
  }

  @Override
  public void onSadpDeviceFound(SADPDeviceModel sadpDevice) {
    LoadingDialogUtils.dismiss(this);
    sadpSearchLayout.setVisibility(View.GONE);
    this.sadpDevice = sadpDevice;
    // A saved password is tried first, with user "admin"; when none is saved, the non-OBLATIX
    // dialog asks for one.
    String password = ConvergenceManager.getInstance().getDevicePassword(siteDevice.getDeviceSerial());
    if (TextUtils.isEmpty(password)) {
      showPasswordDialog(false);
    } else {
      verifyDevice("admin", password);
    }
  }

  private void verifyDevice(String userName, String password) {
    SiteDeviceModel device = siteDevice;
    if (device == null) {
      return;
    }
    // Type 1 needs `ddnsConfig` from `onDdnsConfigLoaded`; without it this call does nothing.
    if (device.getAccessType() == 1) {
      if (ddnsConfig != null) {
        presenter.verifyDevice(ddnsConfig.getDeviceIp(), ddnsConfig.getHttpPort(), userName, password);
      }
    } else if (siteDevice.getAccessType() == 2) {
      String deviceAddress = ipDomainDevice.getDeviceAddress();
      // Domain names use domain verification, while IP literals use the record's HTTP port.
      if (!NetworkUtils.isIpAddress(deviceAddress)) {
        presenter.verifyDomainDevice(deviceAddress, userName, password);
      } else {
        String deviceHttpPort = ipDomainDevice.getDeviceHttpPort();
        // "8080" gives 8080, and an empty or non-numeric port such as "80a" falls back to 80.
        int httpPort = !TextUtils.isEmpty(deviceHttpPort) && TextUtils.isDigitsOnly(deviceHttpPort)
            ? Integer.parseInt(deviceHttpPort) : 80;
        presenter.verifyDevice(deviceAddress, httpPort, userName, password);
      }
    } else {
      // Other types need the result of `onSadpDeviceFound`, which stores `sadpDevice` before
      // calling here.
      presenter.verifyDevice(this.sadpDevice.getIPV4Address(), this.sadpDevice.getHttpPort(), userName, password);
    }
  }

  @Override
  public void onSadpSearchTimeout() {
    showToast(getString(R.string.kOSCVGDeviceSadpSearchTimeout));
    // A search timeout closes the screen after the toast.
    finish();
  }

  @Override
  public void onDdnsConfigLoaded(HikDdnsConfigModel ddnsConfig) {
    this.ddnsConfig = ddnsConfig;
    // Verifies with the user name and password stored in the DDNS config.
    verifyDevice(this.ddnsConfig.getUsername(), ddnsConfig.getPassword());
  }

  @Override
  public void onIpDomainDeviceLoaded(IPDomainDeviceModel ipDomainDevice) {
    this.ipDomainDevice = ipDomainDevice;
    // The record's port and name are replaced with the site device's values before verification.
    this.ipDomainDevice.setDevicePort(siteDevice.getPort());
    this.ipDomainDevice.setDeviceName(siteDevice.getDeviceName());
    String ip = siteDevice.getIp();
    // When the site IP is not an IP literal and a parsed host IP exists, the parsed IP is used;
    // otherwise the domain stays and `verifyDevice` takes the domain path.
    if (!NetworkUtils.isIpAddress(ip)) {
      String parseHostIP = siteDevice.getParseHostIP();
      if (!TextUtils.isEmpty(parseHostIP)) {
        ip = parseHostIP;
      }
    }
    this.ipDomainDevice.setDeviceAddress(ip);
    verifyDevice(ipDomainDevice.getDeviceUserName(), ipDomainDevice.getDeviceUserPassword());
  }

  public void verifyOblatixDevice(String userName, String password) {
    // Needs `areaDomain` and `accessToken` from `initView`; the result arrives in
    // `onOblatixVerifySuccess` or `onOblatixVerifyFailed`.
    presenter.verifyOblatixDevice(areaDomain, isapiPath, siteDevice.getDeviceSerial(), accessToken, userName, password);
  }

  @Override
  public void onOblatixVerifyFailed(boolean passwordError) {
    // A wrong password clears the saved one and asks again, while any other failure closes the
    // screen.
    if (passwordError) {
      showToast(getString(R.string.kOSCVGErrorSADPSDK2024));
      ConvergenceManager.getInstance().saveOblatixDevicePassword(siteDevice.getDeviceSerial(), "");
      showPasswordDialog(true);
    } else {
      showToast(getString(R.string.kOSCVGEnCertificateFailed));
      finish();
    }
  }

  @Override
  public void onOblatixVerifySuccess(String[] params) {
    // Element 3 is saved as the password, both locally and through the presenter under the site
    // id, and elements 0 to 5 are handed to the page in order.
    ConvergenceManager.getInstance().saveOblatixDevicePassword(siteDevice.getDeviceSerial(), params[3]);
    ConvergenceManager.getInstance().updateSiteDevice(siteDevice.getSiteId(), siteDevice);
    presenter.saveOblatixDevicePassword(siteDevice.getDeviceSerial(), params[3], siteDevice.getSiteId());
    webView.loadOblatixV2Config(dispatchUrl, params[0], params[1], params[2], params[3], params[4], params[5], siteDevice);
    switchToLandscape();
    SiteModel siteModel = ConvergenceManager.getInstance().getSiteModel(siteDevice.getSiteId());
    // Time is synced only when the site asks for it and the device is not yet synced.
    if (siteModel != null && siteModel.isTimeSync() && !siteDevice.isTimeSync()) {
      DeviceTimeSyncManager.getInstance().syncOblatixDeviceTime(siteDevice);
    }
  }

  @Override
  public void onRequestError(ErrorInfo errorInfo) {
    // Shows the error text as a toast and leaves the screen open.
    ToastUtils.show(this, errorInfo.getErrorMessage());
  }

  @Override
  public void onDeviceVerifySuccess(String password) {
    // The verified password is saved under the serial, so the next visit skips the dialog.
    ConvergenceManager.getInstance().saveDevicePassword(siteDevice.getDeviceSerial(), password);
    SiteModel siteModel = ConvergenceManager.getInstance().getSiteModel(siteDevice.getSiteId());
    boolean needSyncTime = siteModel != null && siteModel.isTimeSync() && !siteDevice.isTimeSync();
    String deviceIp;
    int httpPort;
    // Address and port are derived again per access type; type 2 reads the site device's IP and
    // port and parses them as in `verifyDevice`.
    if (siteDevice.getAccessType() == 1) {
      deviceIp = ddnsConfig.getDeviceIp();
      httpPort = ddnsConfig.getHttpPort();
    } else if (siteDevice.getAccessType() == 2) {
      deviceIp = siteDevice.getIp();
      String port = siteDevice.getPort();
      httpPort = !TextUtils.isEmpty(port) && TextUtils.isDigitsOnly(port) ? Integer.parseInt(port) : 80;
    } else {
      deviceIp = this.sadpDevice.getIPV4Address();
      httpPort = this.sadpDevice.getHttpPort();
    }
    // The page always receives the user name "admin", whatever name was verified.
    webView.loadDeviceConfig(dispatchUrl, deviceIp, httpPort, "admin", password, siteDevice);
    switchToLandscape();
    if (needSyncTime) {
      String deviceUrl = "http://" + deviceIp + ":" + httpPort + "/";
      DeviceTimeSyncManager.getInstance().syncDeviceTime(siteDevice, deviceUrl, "admin", password);
    }
  }

  @Override
  public void onDeviceVerifyFailed(ErrorInfo errorInfo) {
    // A null error or code LAP001004 shows nothing and reopens nothing; any other error reopens
    // the non-OBLATIX dialog and is passed to `handleError`.
    if (errorInfo != null && !errorInfo.getErrorCodeString().equals("LAP001004")) {
      showPasswordDialog(false);
      handleError(errorInfo);
      return;
    }
  }

  /* oblatixV2 为 true 时用户名不可编辑，验证走萤石通道 */
  void showPasswordDialog(final boolean oblatixV2) {
    String enterPasswordText = getString(R.string.kOSCVGEnterDevicePwd);
    // The OBLATIX dialog is prefilled with the device's remote-config user name, and the other
    // dialog with "admin".
    String userName = oblatixV2 ? siteDevice.getEnRemoteConfigUserName() : "admin";
    // The two modes differ in style, layout and placement of the prompt: OBLATIX uses it as the
    // message, the other mode as the title.
    new CommonDialog.Builder().setStyle(oblatixV2 ? 1 : 0).setLayoutType(oblatixV2 ? 4 : 2)
        .setTitle(oblatixV2 ? "" : enterPasswordText).setMessage(!oblatixV2 ? "" : enterPasswordText)
        .addInputField(getString(R.string.kOSCVGUserName), userName,
            getString(R.string.kOSCVGEnterUserName), new CommonDialog.InputStrictCallback() {
              @Override
              public void doStrict(ClearEditText text) {
                // In OBLATIX mode the user-name field cannot be edited or focused.
                if (oblatixV2) {
                  text.setEnabled(false);
                  text.setFocusable(false);
                }
                text.setClearIconVisible(false);
              }
            })
        .addInputField(getString(R.string.kOSCVGPassword), "",
            getString(R.string.kOSCVGEnterDevicePwd), new CommonDialog.InputStrictCallback() {
              @Override
              public void doStrict(ClearEditText text) {
                // The password field is masked, limited to 16 characters, and has long press and
                // the selection menu disabled.
                text.addInputFilter(AlarmHostRemoteConfigActivity.this.passwordLengthFilter);
                text.setTransformationMethod(PasswordTransformationMethod.getInstance());
                text.setLongClickable(false);
                text.setCustomSelectionActionModeCallback(new DisableSelectionCallback());
              }
            })
        .setPositiveText(getString(R.string.kOSCVGOK))
        .setOnPositiveClickListener(new CommonDialog.OnPositiveClickListener() {
          @Override
          public void onClick(CommonDialog dialog, String... inputs) {
            // Expects exactly the two input fields; any other count leaves the dialog open and
            // does nothing.
            if (inputs.length == 2) {
              String inputUserName = inputs[0];
              String inputPassword = inputs[1];
              // An empty user name or password shows a toast and keeps the dialog open.
              if (TextUtils.isEmpty(inputUserName)) {
                AlarmHostRemoteConfigActivity activity = AlarmHostRemoteConfigActivity.this;
                ToastUtils.show(activity, activity.getString(R.string.kOSCVGPleaseEnterUserName));
                return;
              }
              if (TextUtils.isEmpty(inputPassword)) {
                AlarmHostRemoteConfigActivity activity = AlarmHostRemoteConfigActivity.this;
                ToastUtils.show(activity, activity.getString(R.string.kOSCVGPleaseEnterDevicePwd));
                return;
              }
              // Trimmed inputs go to the verify method for the current mode, and the dialog closes
              // after the request starts.
              if (oblatixV2) {
                AlarmHostRemoteConfigActivity.this.verifyOblatixDevice(inputUserName.trim(), inputPassword.trim());
              } else {
                AlarmHostRemoteConfigActivity.this.verifyDevice(inputUserName.trim(), inputPassword.trim());
              }
              dialog.dismiss();
            }
          }
        })
        .setShowNegativeButton(true)
        .setOnNegativeClickListener(new CommonDialog.OnNegativeClickListener() {
          @Override
          public void onClick(CommonDialog dialog) {
            // Cancelling leaves the screen the same way as the back button.
            AlarmHostRemoteConfigActivity.this.onBackPressed();
          }
        })
        .setCancelable(false)
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialogInterface) {
            // `setCancelable(false)` blocks outside touches, so this mirrors the negative button
            // as a fallback.
            AlarmHostRemoteConfigActivity.this.onBackPressed();
          }
        })
        .build().show(getSupportFragmentManager(), "");
  }

  @SuppressLint("SourceLockedOrientationActivity")
  private void switchToLandscape() {
    // Locks landscape until the listener sees the phone reach it.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    landscapePending = true;
  }

  /* 手机转到目标方向后，解除挂起并恢复为随传感器旋转 */
  private void initOrientationListener() {
    orientationListener2 = new OrientationEventListener(this) {
      @Override
      public void onOrientationChanged(int orientation) {
        // The first branch covers angles 10 to 350 except 171 to 189; landscape is confirmed only
        // for 81 to 99 or 261 to 279, e.g. 90 releases a pending landscape lock and 45 does
        // nothing.
        if (orientation <= 350 && orientation >= 10 && (orientation <= 170 || orientation >= 190)) {
          if ((orientation > 80 && orientation < 100 || orientation > 260 && orientation < 280)
              && AlarmHostRemoteConfigActivity.this.landscapePending) {
            AlarmHostRemoteConfigActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            AlarmHostRemoteConfigActivity.this.landscapePending = false;
          }
        } else if (AlarmHostRemoteConfigActivity.this.portraitPending) {
          AlarmHostRemoteConfigActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
          AlarmHostRemoteConfigActivity.this.portraitPending = false;
        }
      }
    };
    // It only reacts while enabled, from here until `onDestroy`.
    orientationListener2.enable();
  }

}
