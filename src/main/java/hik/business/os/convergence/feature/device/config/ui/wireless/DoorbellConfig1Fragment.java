/*
 * Collects the Wi-Fi name and password for a doorbell's first configuration step, using the same
 * layout as the AP step-one screen. initView binds views, wires listeners and registers a
 * connectivity receiver on the host context. On any Android version, if location permission is
 * missing, it requests the permission and returns; only when permission is already granted does it
 * run checkLocationEnabled. That check either prompts the user to turn location on or fills the
 * name field with the current SSID. onResume and the receiver keep the name current, and
 * onDestroyView unregisters the receiver registered in initView.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import app.hosting.siteid.MultiTextWatcher;
import ezpm.cache2.DeviceNavigator;
import hik.business.os.convergence.component.permission.PermissionUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import ezpm.util6.CommonUtils2;
import ezpm.extdev.ActionDispatcher;
import ezpm.extdev.MultiCallback2;
import app.wifi.ui.DoorbellConfig1BackListener;
import app.wifi.ui.DoorbellWifiClickListener;
import app.wifi.ui.WifiNextClickListener;
import app.wifi.ui.WifiSettingsClickListener;
import app.wifi.ui.HideInputClickListener;
import app.wifi.ui.ActivityErrorHandler;
import ezpm.dialog10.AlertBuilder;
import app.reset.clicks.PermissionCallbacks;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.component.mvp.HPCRootActivity;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.common.os.commonwidget.fragment.PromptDialog;

/**
 * 门铃WIFI账号密码配置第一步
 */

public class DoorbellConfig1Fragment extends BaseFragment {

    /**
     * Static and shared by all instances; the connectivity receiver compares its Wi-Fi name with
     * the new SSID to decide what goes in the password field.
     */
    public static AddDeviceModel addDeviceModel;
    public LinearLayout contentLayout;
    public EditText wifiNameEditText;
    public EditText wifiPasswordEditText;
    public LoadingButton configButton;
    public TextView switchSystemNetworkText;

    /**
     * Held so checkLocationEnabled can skip building a prompt while the previous one is still
     * showing.
     */
    public PromptDialog promptDialog;
    public final PermissionUtils locationPermission = new PermissionUtils(Manifest.permission_group.LOCATION);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only in onResume: when it is true and location permission is still missing, a warning
     * toast is shown.
     */
    public boolean needPermissionTip = false;

    public NetWorkChangeBroadcastReceiver networkChangeReceiver;

    public WifiListFragment wifiListFragment = null;

    @Override
    public final int getLayoutId() {
        return R.layout.input_wifi_info_fragment;
    }


    @Override
    public final void initView(View root) {
        RelativeLayout titleLayout = (RelativeLayout) root.findViewById(R.id.title_bar);
        TextView titleTextView = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
        titleTextView.setText(getString(R.string.kOSCVGConfigDeviceWifiStep1));
        ImageView backImage = (ImageView) titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backImage.setOnClickListener(new DoorbellConfig1BackListener(this));
        contentLayout = (LinearLayout) root.findViewById(R.id.content_ll);
        switchSystemNetworkText = root.findViewById(R.id.switch_system_network);
        wifiNameEditText = (EditText) root.findViewById(R.id.network_name);
        wifiNameEditText.setEnabled(true);
        wifiPasswordEditText = (EditText) root.findViewById(R.id.network_password);
        configButton = (LoadingButton) root.findViewById(R.id.network_config_btn);
        ImageView gotoWifiListImage = root.findViewById(R.id.goto_wifi_list_iv);
        gotoWifiListImage.setOnClickListener(new DoorbellWifiClickListener(this));
        // A name field that is empty at setup leaves the config button disabled.
        if (wifiNameEditText.getText().toString().isEmpty()) {
            configButton.setEnabled(false);
        }
        wifiNameEditText.addTextChangedListener(new MultiTextWatcher(this, 14));
        configButton.setOnClickListener(new WifiNextClickListener(this));

        networkChangeReceiver = new NetWorkChangeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host context here and unregistered on it in onDestroyView; the two
        // calls must stay paired.
        hostContext.registerReceiver(networkChangeReceiver, filter);

        switchSystemNetworkText.setOnClickListener(new WifiSettingsClickListener(this));


        contentLayout.setOnClickListener(new HideInputClickListener());

        // No Android version check guards this request, so it runs on every version whenever
        // permission is missing, unlike the AP step-one screen.
        if (!locationPermission.isAllGranted()) {
            // An HPCRootActivity host runs the request itself; other hosts go through
            // PermissionUtils with a request listener and a result callback.
            if (this.getActivity() instanceof HPCRootActivity) {
                HPCRootActivity activityBase = (HPCRootActivity) getActivity();
                activityBase.checkAndRequestPermissions("", PermissionConstants
                        .getPermissions(Manifest.permission_group.LOCATION), new PermissionCallbacks(this, 4));
            } else {
                locationPermission.requestListener = new DeviceNavigator(16);
                locationPermission.resultCallback = new ActivityErrorHandler(this, 0);
                locationPermission.checkPermissions();
            }
            // Returns before the location-mode check, so that check does not run here while
            // permission is missing.
            return;
        }
        checkLocationEnabled();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 100 re-runs the location check against the current location
        // mode.
        if (requestCode == 100) {
            checkLocationEnabled();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Treats a missing location-mode setting as off. When location is off, it shows a
     * non-cancelable prompt with open and later buttons, unless the earlier prompt is still
     * showing. When location is on and Wi-Fi is connected, it copies a non-empty SSID into the
     * name field.
     */
    public final void checkLocationEnabled() {
        boolean isOpend = false;


        try {
            int locationMode = Settings.Secure.getInt(hostContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                isOpend = false;
            } else {
                isOpend = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            isOpend = false;
        }


        if (!isOpend) {
            // The host context must be an AppCompatActivity, because its support fragment manager
            // shows the prompt.
            AppCompatActivity appCompatActivity = (AppCompatActivity) hostContext;
            if (appCompatActivity != null) {
                // A prompt is built only when none exists, its dialog is gone, or it is hidden;
                // checks made while it is visible return without adding another.
                if (promptDialog == null || promptDialog.getDialog() == null || !promptDialog.getDialog().isShowing()) {
                    AlertBuilder builder = new AlertBuilder();
                    builder.message = "";
                    builder.title = getString(R.string.kOSCVGAddOpenLocationProvideEnableTips);
                    builder.showPositive = true;
                    builder.positiveText = getString(R.string.kOSCVGOpen);
                    builder.positiveListener = new ActionDispatcher(this, 4);
                    builder.negativeText = getString(R.string.kOSCVGTemporarily);
                    builder.negativeListener = new MultiCallback2(this, 4);
                    builder.cancelable = false;
                    promptDialog = builder.buildPrompt();
                    promptDialog.show(appCompatActivity.getSupportFragmentManager(), "");
                } else {
                    return;
                }
            }
            return;
        } else {
            if (CommonUtils2.isWifiConnected(hostContext)) {
                String ssid = CommonUtils2.getCurrentSsid(hostContext);
                if (!TextUtils.isEmpty(ssid)) {
                    wifiNameEditText.setText(ssid);
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Unregistering a receiver that was never registered throws, so this relies on initView
        // having run first.
        hostContext.unregisterReceiver(networkChangeReceiver);
        super.onDestroyView();
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (needPermissionTip) {
            // Permission is judged on every Android version, matching the unconditional request in
            // initView.
            boolean hasPerm = locationPermission.isAllGranted();
            if (!hasPerm) {
                showWarningToast(getString(R.string.kOSCVGNoPermission));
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
     * On each connectivity change, it writes the current Wi-Fi SSID into the name field, or an
     * empty string when no active Wi-Fi network exists.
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


                // A match with the saved Wi-Fi name restores the saved password; any other SSID,
                // including the empty one, clears the field. For example, moving from the saved
                // network to another one empties the password.
                if (ssid.equals(addDeviceModel.getWifiName())) {
                    wifiPasswordEditText.setText(addDeviceModel.getWifiPwd());
                } else {
                    wifiPasswordEditText.setText("");
                }
            }
        }
    }

}
