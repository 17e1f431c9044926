/*
 * Collects the Wi-Fi name and password for the first step of device network configuration.
 * initView binds the shared layout, wires click and text listeners, and registers a connectivity
 * receiver on the host context. On Android 9 and later it requests location permission when it is
 * missing; otherwise it runs checkLocationEnabled at once. That check either prompts the user to
 * turn location on or fills the name field with the current SSID. onResume and the receiver keep
 * the name in step with the network, and onDestroyView unregisters the receiver that initView
 * registered, so those two calls must stay paired.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import hik.business.os.convergence.component.permission.PermissionUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import app.device.TaskDispatcher;
import ezpm.util6.CommonUtils2;
import ezpm.extdev.ActionDispatcher;
import ezpm.extdev.MultiCallback2;
import app.wifi.ui.ApConfig1BackListener;
import app.wifi.ui.ApConfig1HideListener;
import app.wifi.ui.ApConfigWifiClickListener;
import app.wifi.ui.ApConfig1NextListener;
import app.wifi.ui.ApConfig1WifiSettingsListener;
import app.wifi.ui.ViewActionListener;
import ezpm.dialog10.AlertBuilder;
import ezpm.launcher.ActivityLauncher;
import app.reset.clicks.PermissionCallbacks;
import app.hosting.siteid.MultiTextWatcher;
import app.log.Logger2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.component.mvp.HPCRootActivity;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.common.os.commonwidget.fragment.PromptDialog;

/**
 * WIFI账号密码配置第一步
 * */
public class APConfigStep1Fragment extends BaseFragment {

  /**
   * Static, so every instance shares one value; newInstance writes it before constructing, and the
   * last call wins. The connectivity receiver reads it to restore a saved password.
   */
  public static AddDeviceModel addDeviceModel;
  public LinearLayout contentLayout;
  public EditText wifiNameEditText;
  public EditText wifiPasswordEditText;
  public LoadingButton configButton;
  public AppCompatImageView wifiBannerCloseImage;
  public ImageView gotoWifiListImage;
  public TextView switchSystemNetworkText;
  public LinearLayoutCompat wifiBanner;
  /**
   * Kept so checkLocationEnabled can tell whether its location prompt is still on screen and avoid
   * stacking a second one.
   */
  public PromptDialog promptDialog;

  public WifiListFragment wifiListFragment = null;

  public final Handler handler = new Handler(Looper.getMainLooper());


  /**
   * Tracks the location permission group; isAllGranted chooses the request path in initView and
   * decides the no-permission toast in onResume.
   */
  public final PermissionUtils locationPermission = new PermissionUtils(
      Manifest.permission_group.LOCATION);
  /**
   * Read only in onResume: when it is true and location permission is missing on Android 9 or
   * later, a no-permission toast appears.
   */
  public boolean needPermissionTip = false;

  public NetWorkChangeBroadcastReceiver networkChangeReceiver;

  @Override
  public final int getLayoutId() {
    return R.layout.input_wifi_info_fragment;
  }

  @Override
  public final void initView(View root) {

    RelativeLayout titleLayout = (RelativeLayout) root.findViewById(R.id.title_bar);
    TextView titleTextView = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
    titleTextView.setText(getString(R.string.kOSCVGConfigDeviceWifiStep1));
    ImageView backImage = (ImageView) titleLayout
        .findViewById(R.id.hi_portal_title_left_image);
    titleLayout.findViewById(R.id.title_shade_view).setVisibility(View.GONE);
    backImage.setOnClickListener(new ApConfig1BackListener(this));

    contentLayout = (LinearLayout) root.findViewById(R.id.content_ll);
    switchSystemNetworkText = root.findViewById(R.id.switch_system_network);
    wifiNameEditText = (EditText) root.findViewById(R.id.network_name);
    wifiNameEditText.setEnabled(true);
    wifiPasswordEditText = (EditText) root.findViewById(R.id.network_password);
    configButton = (LoadingButton) root.findViewById(R.id.network_config_btn);
    configButton.setEnabled(true);

    gotoWifiListImage = (ImageView) root.findViewById(R.id.goto_wifi_list_iv);
    wifiBannerCloseImage = root.findViewById(R.id.wifi_banner_close);
    wifiBanner = root.findViewById(R.id.wifi_banner);

    wifiBannerCloseImage.setOnClickListener(new ApConfig1HideListener(this));

    gotoWifiListImage.setOnClickListener(new ApConfigWifiClickListener(this));
    // A name field that is empty at setup leaves the config button disabled.
    if (wifiNameEditText.getText().toString().isEmpty()) {
      configButton.setEnabled(false);
    }
    wifiNameEditText.addTextChangedListener(new MultiTextWatcher(this, 13));
    configButton.setOnClickListener(new ApConfig1NextListener(this));
    networkChangeReceiver = new NetWorkChangeBroadcastReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // Registered on the host context rather than on the fragment, so onDestroyView must unregister
    // it on that same context.
    hostContext.registerReceiver(networkChangeReceiver, filter);

    switchSystemNetworkText.setOnClickListener(new ApConfig1WifiSettingsListener(this));

    contentLayout.setOnClickListener(new ViewActionListener());

    // Runtime location permission is only requested from Android 9 (API 28) on; below that, the
    // location-mode check runs directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      //9.0权限检测
      if (!locationPermission.isAllGranted()) {
        // An HPCRootActivity host runs the request itself; any other host goes through
        // PermissionUtils with its own request listener and result callback.
        if (this.getActivity() instanceof HPCRootActivity) {
          HPCRootActivity activityBase = (HPCRootActivity) getActivity();
          activityBase.checkAndRequestPermissions("", PermissionConstants
              .getPermissions(Manifest.permission_group.LOCATION), new PermissionCallbacks(this, 3));
        } else {
          locationPermission.requestListener = new ActivityLauncher(16);
          locationPermission.resultCallback = new MultiCallback2(this, 3);
          locationPermission.checkPermissions();
        }
        // Returns before checkLocationEnabled, so the location check does not run here while
        // permission is still pending.
        return;

      }
      checkLocationEnabled();

    } else {
      checkLocationEnabled();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result with request code 100 re-runs the location check, so the prompt or the SSID fill
    // reflects the current location mode.
    if (requestCode == 100) {
      checkLocationEnabled();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Reads the system location mode and treats a missing setting as off. When location is off, it
   * shows a non-cancelable prompt with open and later buttons, unless the previous prompt is still
   * showing. When location is on and Wi-Fi is connected, it copies a non-empty SSID into the name
   * field.
   */
  public final void checkLocationEnabled() {
    boolean isOpend = true;

    try {
      int locationMode = Settings.Secure.getInt(hostContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
      if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
        isOpend = false;
      }else{
        isOpend = true;
      }
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
      isOpend = false;
    }


    if (!isOpend) {
      // The host context must be an AppCompatActivity, because its support fragment manager shows
      // the prompt.
      AppCompatActivity appCompatActivity = (AppCompatActivity) hostContext;
      if (appCompatActivity != null) {
        // A new prompt is built only if none exists, its dialog is gone, or it is no longer
        // showing; repeated checks while it is visible return without a duplicate.
        if (promptDialog == null || promptDialog.getDialog() == null || !promptDialog.getDialog().isShowing()) {
          AlertBuilder builder = new AlertBuilder();
          builder.message = "";
          builder.title = getString(R.string.kOSCVGAddOpenLocationProvideEnableTips);
          builder.showPositive = true;
          builder.positiveText = getString(R.string.kOSCVGOpen);
          builder.positiveListener = new TaskDispatcher(this, 29);
          builder.negativeText = getString(R.string.kOSCVGTemporarily);
          builder.negativeListener = new ActionDispatcher(this, 3);
          builder.cancelable = false;
          promptDialog = builder.buildPrompt();
          promptDialog.show(appCompatActivity.getSupportFragmentManager(), "");
        } else {
          return;
        }
      }
      return;
    }
    // Only a connected Wi-Fi network supplies an SSID; an empty SSID leaves whatever name is
    // already in the field.
    if (CommonUtils2.isWifiConnected(hostContext)) {
      String ssid = CommonUtils2.getCurrentSsid(hostContext);
      if (!TextUtils.isEmpty(ssid)) {
        wifiNameEditText.setText(ssid);
      }
    }
  }

  @Override
  public final void onDestroyView() {
    // Unregistering a receiver that was never registered throws, so this relies on initView having
    // run first.
    hostContext.unregisterReceiver(networkChangeReceiver);
    super.onDestroyView();
  }


  @Override
  public final void onResume() {
    super.onResume();
    if (needPermissionTip) {
      // Below Android 9 permission counts as granted, matching initView, which only requests it
      // from Android 9 on.
      boolean hasPerm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? locationPermission.isAllGranted() : true;
      if (!hasPerm) {
        showOSCVGToast(getString(R.string.kOSCVGNoPermission));
      }
    }
    // Every resume refreshes the name from the current SSID; an empty SSID keeps the existing
    // text.
    String ssid = CommonUtils2.getCurrentSsid(hostContext);
    if (!TextUtils.isEmpty(ssid)) {
      wifiNameEditText.setText(ssid);
    }
  }


  /**
   * Stores the model in the static field shared by all instances, then returns a new fragment; the
   * model is not put into the fragment's arguments.
   */
  public static APConfigStep1Fragment newInstance(AddDeviceModel addDeviceModel) {
    APConfigStep1Fragment.addDeviceModel = addDeviceModel;
    return new APConfigStep1Fragment();
  }



  /**
   * An inner class, so it can write the fragment's fields directly. On each connectivity change it
   * sets the name to the current Wi-Fi SSID, or to an empty string when there is no active Wi-Fi
   * network.
   */
  public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        String ssid = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && CommonUtils2.isWifiConnected(context)) {

          ssid = CommonUtils2.getCurrentSsid(context);

        }
        wifiNameEditText.setText(ssid);

        // If the new SSID equals the model's saved Wi-Fi name, the saved password is restored; for
        // example, reconnecting to the saved network refills its password.
        if(addDeviceModel!=null){
          if(ssid.equals(addDeviceModel.getWifiName())){
            wifiPasswordEditText.setText(addDeviceModel.getWifiPwd());
          }
        }else{
          wifiPasswordEditText.setText("");
        }

      }
    }
  }


  public class WifiListBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
      // A missing extra counts as false, which takes the logging branch.
      boolean resultsUpdated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
      if (resultsUpdated) {
        throw new NullPointerException();
      } else {
        Logger2.debug("jdoe", "wifi列表更新失败");
      }
    }
  }

}
