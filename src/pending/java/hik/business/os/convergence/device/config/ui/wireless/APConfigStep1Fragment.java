/*
 * Collects the Wi-Fi name and password that a device will be configured with. The SSID field is
 * read-only and is filled from the system: after the start-up checks, on every resume, and by a
 * connectivity broadcast receiver that lives from initView to onDestroyView. Start-up runs a
 * chain: location permission (checked only on Android P and later), then location services on,
 * then Wi-Fi connected. A failing step shows a dialog leading to system settings, and
 * onActivityResult (code 100) or onResume picks the flow up again on return. The confirm button
 * rejects an SSID starting with HAP_ or an empty one. Otherwise it stores name and password on the
 * static AddDeviceModel and pushes APConfigStep2AutoFragment.
 */
package hik.business.os.convergence.device.config.ui.wireless;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryManager;
import hik.business.os.convergence.permission.PermissionUtils;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.NetworkUtils;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.business.os.convergence.widget.dialog.CommonDialog2;

import java.util.List;
import java.util.Objects;

/**
 * 输入密码界面
 */
public class APConfigStep1Fragment extends BaseFragment {
    private TextView switchNetworkText;//跳转系统的设置界面
    private EditText networkNameEdit;
    private EditText passwordEdit;
    private Button configButton;
    /**
     * Created and registered in initView and unregistered in onDestroyView.
     */
    private NetWorkChangeBroadcastReceiver networkReceiver;
    private LinearLayout contentLayout;
    /**
     * Kept so showLocationDialog does not build a second dialog while one is still visible.
     */
    private CommonDialog2 locationDialog;

    /**
     * Main-thread handler used only to delay the permission-settings dialog.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Checks and requests the location permission group; hasLocationPermission consults it only on
     * Android P and later.
     */
    private PermissionUtils permissionUtils = PermissionUtils.newInstance(new String[]{"android.permission-group.LOCATION"});
    /**
     * Set once the user is sent to app settings after a denial, so onResume can warn if the
     * permission is still missing on return.
     */
    private boolean returnedFromSettings = false;

    /**
     * Static, so every instance shares it and each newInstance call replaces it.
     */
    private static AddDeviceModel deviceModel;

    public static APConfigStep1Fragment newInstance(AddDeviceModel model) {
        deviceModel = model;
        APConfigStep1Fragment fragment = new APConfigStep1Fragment();
        return fragment;
    }


    @Override
    protected void initView(View view) {
        initTitleBar(view);
        contentLayout = view.findViewById(R.id.content_ll);
        switchNetworkText = view.findViewById(R.id.switch_system_network);
        networkNameEdit = view.findViewById(R.id.network_name);
        networkNameEdit.setEnabled(false);//这个输入框网络名称不能手动输入，从系统广播接收
        passwordEdit = view.findViewById(R.id.network_password);
        configButton = view.findViewById(R.id.network_config_btn);
        configButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the disabled field, so it is whatever SSID the system last reported,
                // or empty.
                String networkName = networkNameEdit.getText().toString();
                /*
                 * 若输入框中SSID以HAP_开头，提示切换至路由器WiFi，点击“确认”后跳转至系统wi-fi设置页面
                 * */
                if (networkName.startsWith(HAP)) {
                    CommonDialog commonDialog = new CommonDialog.Builder()
                            .setContent(getString(R.string.kOSCVGPleaseSwitchToRouterWiFi))
                            .setButtonText(getString(R.string.kOSCVGOK)).setCancelable(true).setConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                }
                            }).build();
                    // requireNonNull throws if the fragment is no longer attached to an activity.
                    commonDialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "");
                } else {
                    if (TextUtils.isEmpty(networkName)) {
                        showErrorToast(getString(R.string.kOSCVGUselessSSID));
                        return;
                    }
                    //赋值密码
                    DensityUtils.hideSoftInput(v);
                    // Trimmed, so " abc " is stored as "abc"; an all-space password becomes empty
                    // and is still accepted.
                    String password = passwordEdit.getText().toString().trim();
                    //密码框可以为空
                    if (deviceModel != null) {
                        deviceModel.setWifiName(networkName);
                        deviceModel.setWifiPwd(password);
                        // Name and password are both written to the model and passed separately to
                        // the next step.
                        addFragment(R.id.device_config_fragment_container, APConfigStep2AutoFragment.newInstance(deviceModel, networkName, password),
                                APConfigStep2AutoFragment.class.getSimpleName());
                    }
                }

            }
        });
        // Registered before the permission and location checks, so SSID updates arrive even while
        // their dialogs are open.
        registerNetworkReceiver();
        switchNetworkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到系统的设置界面
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtils.hideSoftInput(v);
            }
        });
        // Without permission, checkNetworkState runs only from the grant callback.
        if (!hasLocationPermission()) {
            requestPermission();
        } else {
            checkNetworkState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Warns only after a trip to app settings; the flag stays true, so each later resume
        // without the permission warns again.
        if (returnedFromSettings && !hasLocationPermission()) {
            showErrorToast(getString(R.string.kOSCVGNoPermission));
        }
        // Refreshes the SSID on every resume, for example after coming back from Wi-Fi settings;
        // an empty result leaves the field as it is.
        fillCurrentSsid();
    }

    private void requestPermission() {
        permissionUtils.setRationaleListener(new PermissionUtils.RationaleListener() {
            @Override
            public void rationale(PermissionUtils.RationaleListener.RationaleResultCallback callback) {
                // Answers the rationale step with true at once, without showing anything to the
                // user.
                callback.onRationaleResult(true);
            }
        })
            .setFullCallback(new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    checkNetworkState();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    // A denial callback with both lists empty is ignored.
                    if (permissionsDeniedForever.isEmpty() && permissionsDenied.isEmpty()) return;
                    // The settings prompt is built and shown 300 ms later on the main thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonDialog commonDialog = new CommonDialog.Builder()
                                .setContent(getString(R.string.kOSCVGOpenPermissionSetting))
                                .setButtonText(getString(R.string.kOSCVGOK))
                                .setCancelable(true)
                                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                    @Override
                                    public void onClick(CommonDialog dialog) {
                                        PermissionUtils.openAppSettings();
                                        // Marks the trip to settings so the next onResume checks
                                        // the outcome.
                                        returnedFromSettings = true;
                                    }
                                }).build();
                            commonDialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "");
                        }
                    }, 300);
                }
            })
            .request();
    }

    private boolean hasLocationPermission() {
        // Below Android P the permission is treated as held without asking.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
            permissionUtils.hasAllPermissions() : true;
    }

    private void showLocationDialog() {
        AppCompatActivity activity = (AppCompatActivity) context;
        if (activity == null) {
            return;
        }
        // Prevents stacking location dialogs when checkNetworkState runs again while one is open.
        if (locationDialog != null && locationDialog.isShowing3()) {
            return;
        }
        locationDialog = new CommonDialog2.Builder()
            .setTitle("")
            .setContent(getString(R.string.kOSCVGAddOpenLocationProvideEnableTips))
            .setLeftVisible(true)
            .setLeftText(getString(R.string.kOSCVGOpen))
            .setLeftListener(new CommonDialog2.OnButtonClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 100 is matched in onActivityResult, which re-runs
                    // checkNetworkState when the user returns.
                    startActivityForResult(intent, 100);
                }
            })
            .setRightText(getString(R.string.kOSCVGTemporarily)).setRightListener(new CommonDialog2.OnButtonClickListener() {
                @Override
                public void onClick() {
                    // Declining to enable location leaves this screen entirely.
                    goBack();
                }
            }).setCanceledOnTouchOutside(false)
            .build();
        locationDialog.show(activity.getSupportFragmentManager(), "");
    }

    private void initTitleBar(View view) {
        RelativeLayout titleBarLayout = view.findViewById(R.id.title_bar);
        TextView titleText = titleBarLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGConfigDeviceWifiStep1));
        ImageView backImg = titleBarLayout.findViewById(R.id.hi_portal_title_left_image);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void goBack() {
        // Throws if the fragment is detached from its activity.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    /**
     * Compared case-sensitively against the SSID in the confirm handler.
     */
    protected final static String HAP = "HAP_";

    /**
     * Location services are checked before Wi-Fi because recent Android versions need them on to
     * report the SSID; the field is filled only once both conditions hold.
     */
    private void checkNetworkState() {
        if (!NetworkUtils.isLocationEnabled(context)) {
            showLocationDialog();
            return;
        }
        if (NetworkUtils.isWifiConnected(context)) {
            fillCurrentSsid();
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) context;
        if (activity == null) {
            return;
        }
        // Not on Wi-Fi: the dialog sends the user to Wi-Fi settings, and onResume refills the SSID
        // afterwards.
        CommonDialog commonDialog = new CommonDialog.Builder()
            .setContent(getString(R.string.kOSCVGPleaseSwitchToWiFi))
            .setButtonText(getString(R.string.kOSCVGGotoSetting)).setConfirmListener(new CommonDialog.OnConfirmListener() {
                @Override
                public void onClick(CommonDialog dialog) {
                    // Flurry_Add_Device_Record：添加设备配网依赖引导点击“前往设置”按钮时，记录一次
                    FlurryManager.getInstance().getParams().put(FlurryAnalysisEnum.ADD_DEVICE_ENTER_NETWORK_CONFIG_TAG, FlurryAnalysisEnum.YES);
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            }).build();
        commonDialog.show(activity.getSupportFragmentManager(), "");
    }

    private void fillCurrentSsid() {
        String ssid = NetworkUtils.getSsid(context);
        // A null or empty SSID keeps the previous text rather than clearing it.
        if (!TextUtils.isEmpty(ssid)) { networkNameEdit.setText(ssid); }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.input_wifi_info_fragment;
    }

    //注册广播用来监听网络变化
    private void registerNetworkReceiver() {
        networkReceiver = new NetWorkChangeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host context rather than the fragment, so it must be removed
        // explicitly in onDestroyView.
        context.registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Removes the receiver registered in initView before the view goes away, so no broadcast
        // touches destroyed views.
        context.unregisterReceiver(networkReceiver);
        super.onDestroyView();
    }

    public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // Defaults to empty, so a lost or non-Wi-Fi connection blanks the field.
                String name = "";
                if (info != null) {
                    if (NetworkUtils.isWifiConnected(context)) {   // 开启了WiFi
                        name = NetworkUtils.getSsid(context);
                    }
                }
                // Overwrites unconditionally, unlike fillCurrentSsid; after a blanking, confirm
                // reports an invalid SSID until Wi-Fi returns.
                networkNameEdit.setText(name);
                if (deviceModel != null) {
                    // Restores the stored password only when the new SSID equals the one saved on
                    // the model; any other SSID leaves the password field untouched, while a
                    // missing model clears it.
                    if(name.equals(deviceModel.getWifiName())) {
                        passwordEdit.setText(deviceModel.getWifiPwd());
                    }
                } else {
                    passwordEdit.setText("");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result code is ignored; the check simply runs again and reopens the location dialog
        // if location is still off.
        if (requestCode == 100) {
            checkNetworkState();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
