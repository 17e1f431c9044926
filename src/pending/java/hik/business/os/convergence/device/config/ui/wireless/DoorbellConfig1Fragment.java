/*
 * Runs the first step of doorbell Wi-Fi setup: the phone's current SSID fills a read-only name
 * field and the user types the password. On creation it registers a connectivity receiver. If
 * location permission is held, it checks location services and then Wi-Fi; otherwise it requests
 * the permission first and runs that check once it is granted. The receiver, onResume and the
 * network check each refresh the SSID field, and the receiver also restores the saved password
 * when the SSID matches the model's Wi-Fi name. Pressing next stores the SSID and password in the
 * static model and adds DoorbellConfigStep2AutoFragment with them.
 */
package hik.business.os.convergence.device.config.ui.wireless;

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
 * 门铃配网第一步
 */
public class DoorbellConfig1Fragment extends BaseFragment {

    /**
     * Set by newInstance and shared statically; the receiver reads its Wi-Fi name and password and
     * the next button writes them, so it must be set before the view is created.
     */
    private static AddDeviceModel deviceModel;
    /**
     * 内容布局
     */
    private LinearLayout contentLayout;
    /**
     * 提示：切换系统网络
     */
    private TextView switchNetworkText;
    /**
     * wifi名称
     */
    private EditText networkNameEdit;
    /**
     * wifi密码
     */
    private EditText networkPasswordEdit;
    /**
     * 下一步
     */
    private Button configButton;
    /**
     * Created and registered in initView and unregistered in onDestroyView; the two must stay
     * paired, since unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private NetWorkChangeBroadcastReceiver networkReceiver;

    /**
     * 实例化DoorbellConfig1Fragment
     */
    public static DoorbellConfig1Fragment newInstance(AddDeviceModel addDeviceResponse) {
        deviceModel = addDeviceResponse;
        return new DoorbellConfig1Fragment();
    }

    /**
     * Built once per instance for the location permission group; both the request and
     * hasLocationPermission go through it.
     */
    private PermissionUtils permissionUtils = PermissionUtils.newInstance(new String[]{Manifest.permission_group.LOCATION});

    @Override
    protected int getLayoutId() {
        return R.layout.input_wifi_info_fragment;
    }

    @Override
    protected void initView(View view) {
        initTitleBar(view);
        contentLayout = view.findViewById(R.id.content_ll);
        switchNetworkText = view.findViewById(R.id.switch_system_network);
        networkNameEdit = view.findViewById(R.id.network_name);
        // Disabled so the SSID can only come from the connected network, via fillNetworkName or
        // the receiver.
        networkNameEdit.setEnabled(false);
        networkPasswordEdit = view.findViewById(R.id.network_password);
        configButton = view.findViewById(R.id.network_config_btn);
        configButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ssid = networkNameEdit.getText().toString();
                // An SSID with this prefix is refused: the dialog offers system Wi-Fi settings,
                // and nothing is saved or advanced.
                if (ssid.startsWith("OBLATIX_")) {
                    new CommonDialog.Builder()
                            .setContent(getString(R.string.kOSCVGPleaseSwitchToRouterWiFi))
                            .setButtonText(getString(R.string.kOSCVGOK))
                            .setCancelable(true)
                            .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                }
                            }).build().show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "");
                } else if (TextUtils.isEmpty(ssid)) {
                    showErrorToast(getString(R.string.kOSCVGUselessSSID));
                } else {
                    DensityUtils.hideKeyboard(v);
                    // The password is trimmed but the SSID is used as shown; both go into the
                    // shared model before the next step is added, so the receiver can later
                    // restore this password for the same SSID.
                    String password = networkPasswordEdit.getText().toString().trim();
                    deviceModel.setWifiName(ssid);
                    deviceModel.setWifiPwd(password);
                    addFragment(R.id.device_config_fragment_container, DoorbellConfigStep2AutoFragment.newInstance(deviceModel, ssid, password), DoorbellConfigStep2AutoFragment.class.getSimpleName());
                }
            }
        });
        // Registered before the permission check, so network changes made in system settings reach
        // the fields while the view exists.
        registerNetworkReceiver();
        switchNetworkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtils.hideKeyboard(v);
            }
        });
        // Without permission, the network check is deferred to the permission callback's
        // onGranted.
        if (!hasLocationPermission()) {
            requestLocationPermission();
        } else {
            checkNetworkState();
        }
    }

    /**
     * Main-looper handler used only to delay the permission-settings dialog.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set when the user opens app settings from the denial dialog, and read by onResume to toast
     * if permission is still missing; it stays true for the rest of the fragment's life.
     */
    private boolean openedPermissionSettings = false;

    private void requestLocationPermission() {
        permissionUtils.setRationaleListener(new PermissionUtils.RationaleListener() {
            @Override
            public void rationale(PermissionUtils.RationaleListener.RationaleResultCallback callback) {
                // Answers the rationale callback with true at once, showing no explanation of its
                // own before the request proceeds.
                callback.onRationaleResult(true);
            }
        }).setFullCallback(new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                checkNetworkState();
            }

            @Override
            public void onDenied(List<String> deniedForeverPermissions, List<String> permissionsDenied) {
                // Either list being non-empty counts as a denial; when both are empty nothing is
                // shown.
                if (!deniedForeverPermissions.isEmpty() || !permissionsDenied.isEmpty()) {
                    // Posted 300 ms later on the main looper; confirming opens the app's settings
                    // page and marks openedPermissionSettings.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new CommonDialog.Builder()
                                    .setContent(getString(R.string.kOSCVGOpenPermissionSetting))
                                    .setButtonText(getString(R.string.kOSCVGOK))
                                    .setCancelable(true)
                                    .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog) {
                                            PermissionUtils.openAppSettings();
                                            openedPermissionSettings = true;
                                        }
                                    }).build().show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "");
                        }
                    }, 300);
                }
            }
        })
                .request();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (openedPermissionSettings && !hasLocationPermission()) {
            //如果从权限设置页面返回，且没有开启权限，弹出提示框
            showErrorToast(getString(R.string.kOSCVGNoPermission));
        }
        // Runs on every resume, including returns from Wi-Fi or app settings, so the field shows a
        // network chosen there.
        fillNetworkName();
    }

    /**
     * Kept so that a second call while it is showing does not stack another dialog.
     */
    private CommonDialog2 locationDialog;

    private void showLocationDialog() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        if (appCompatActivity == null) {
            return;
        }
        // A new dialog is built only when none exists or the previous one is no longer showing.
        if (locationDialog == null || !locationDialog.isShowing()) {
            locationDialog = new CommonDialog2.Builder()
                    .setTitle("")
                    .setContent(getString(R.string.kOSCVGAddOpenLocationProvideEnableTips))
                    .setLeftVisible(true)
                    .setRightText(getString(R.string.kOSCVGOpen))
                    .setLeftListener(new CommonDialog2.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            // Request code 100 is matched in onActivityResult, which re-runs
                            // checkNetworkState after the user comes back from location settings.
                            Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent1, 100);
                        }
                    })
                    .setLeftText(getString(R.string.kOSCVGTemporarily))
                    .setRightListener(new CommonDialog2.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            // This button leaves the page through the activity's back handling.
                            goBack();
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .build();
            locationDialog.show(appCompatActivity.getSupportFragmentManager(), "");
        }
    }

    private void goBack() {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    private boolean hasLocationPermission() {
        return permissionUtils.hasAllPermissions();
    }

    private void initTitleBar(View view) {
        RelativeLayout titleBar = view.findViewById(R.id.title_bar);
        TextView titleText = titleBar.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGConfigDeviceWifiStep1));
        ImageView leftImage = titleBar.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });
    }

    /**
     * Checks in a fixed order: location services first, then the Wi-Fi connection, and fills the
     * SSID only when both pass. For example, with location on but only mobile data, it shows the
     * switch-to-Wi-Fi dialog.
     */
    private void checkNetworkState() {
        if (!NetworkUtils.isLocationEnabled(context)) {
            showLocationDialog();
        } else if (!NetworkUtils.isWifiConnected(context)) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) context;
            if (null != appCompatActivity) {
                new CommonDialog.Builder()
                        .setContent(getString(R.string.kOSCVGPleaseSwitchToWiFi))
                        .setButtonText(getString(R.string.kOSCVGGotoSetting))
                        .setConfirmListener(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // Puts the enter-network-config flag into the analytics params
                                // map, then opens system Wi-Fi settings.
                                FlurryManager.getInstance().getParams().put(FlurryAnalysisEnum.ADD_DEVICE_ENTER_NETWORK_CONFIG_TAG, FlurryAnalysisEnum.YES);
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            }
                        })
                        .build()
                        .show(appCompatActivity.getSupportFragmentManager(), "");
            }
        } else {
            fillNetworkName();
        }
    }

    /**
     * 自动获取WIFI名称
     */
    private void fillNetworkName() {
        // A null or empty SSID leaves the existing text untouched, whereas the receiver writes an
        // empty string and so clears the field.
        String nowSsid = NetworkUtils.getWifiSsid(context);
        if (!TextUtils.isEmpty(nowSsid)) {
            networkNameEdit.setText(nowSsid);
        }
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetWorkChangeBroadcastReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, iFilter);
    }

    @Override
    public void onDestroyView() {
        // Unregisters through the same context used in registerNetworkReceiver, before the
        // superclass tears the view down.
        context.unregisterReceiver(networkReceiver);
        super.onDestroyView();
    }

    /**
     * A non-static inner class, so it writes straight into this fragment's edit fields.
     */
    public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                //得到网络连接管理器
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                // Stays empty when there is no active network or it is not Wi-Fi, which clears the
                // name field.
                String ssid = "";
                if (null != activeNetwork && NetworkUtils.isWifiConnected(context)) {
                    ssid = NetworkUtils.getWifiSsid(context);
                }
                networkNameEdit.setText(ssid);
                // Example: if the model holds the name "Home" and the phone joins "Home", the
                // stored password is put back; joining "Guest" clears the password field.
                if (ssid.equals(deviceModel.getWifiName())) {
                    networkPasswordEdit.setText(deviceModel.getWifiPwd());
                } else {
                    networkPasswordEdit.setText("");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 100 is the request code used when opening location settings from the location dialog;
        // any other result is only passed on to the superclass.
        if (requestCode == 100) {
            checkNetworkState();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
