/*
 * Guides the user to turn off the device's AP hotspot and return to the router network before
 * registration continues. When the view is built, it drops the current Wi-Fi connection and asks
 * WifiHelper to connect to the SSID and password held in the static device model. The next button
 * checks the phone's current SSID. One starting with the hotspot prefix shows a dialog leading to
 * system Wi-Fi settings and stops there; any other SSID moves on to RegisterEzPlatformFragment
 * with the same model.
 */
package hik.business.os.convergence.device.config.ui.wireless;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.device.config.ui.register.RegisterEzPlatformFragment;
import hik.business.os.convergence.utils.NetworkUtils;
import hik.business.os.convergence.utils.WifiHelper;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.Objects;

/**
 * @Description 关闭AP热点
 */
public class CloseHotFragment extends BaseFragment {

    /**
     * Shared by all instances and set by newInstance; it must be non-null before initView runs,
     * because the Wi-Fi name and password are read from it without a check.
     */
    private static AddDeviceModel deviceModel;

    /**
     * 实例化CloseHotFragment
     */
    public static CloseHotFragment newInstance(AddDeviceModel addDeviceResponse) {
        CloseHotFragment.deviceModel = addDeviceResponse;
        return new CloseHotFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wireless_open_or_close_hot_fragment;
    }

    @Override
    protected void initView(View parentView) {
        initTitleBar(parentView);
        TextView hotTips1 = parentView.findViewById(R.id.wireless_hot_tip1_text);
        hotTips1.setText(getString(R.string.kOSCVGCloseHotTip1));
        TextView hotTips2 = parentView.findViewById(R.id.wireless_hot_tip2_text);
        hotTips2.setText(getString(R.string.kOSCVGCloseHotTip2));
        Button openHotButton = parentView.findViewById(R.id.wireless_open_hot_button);
        openHotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppCompatActivity activity = (AppCompatActivity) context;
                // The dialog appears only when the context is an activity and the current SSID has
                // the prefix; with a null context the click falls through and still advances.
                if (activity != null && NetworkUtils.getWifiSsid(context).startsWith("OBLATIX_")) {
                    new CommonDialog.Builder()
                            .setContent(getString(R.string.kOSCVGPleaseSwitchToRouterWiFi))
                            .setButtonText(getString(R.string.kOSCVGOK))
                            .setCancelable(true)
                            .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                }
                            }).build().show(activity.getSupportFragmentManager(), "");
                    // Returning here keeps the user on this page until they have switched networks
                    // and press the button again.
                    return;
                }
                addFragment(R.id.device_config_fragment_container, RegisterEzPlatformFragment.newInstance(deviceModel), RegisterEzPlatformFragment.class.getSimpleName());
            }
        });
        ImageView imageView = parentView.findViewById(R.id.image_tips);
        imageView.setBackgroundResource(R.drawable.ic_icon_ap_model);
        String rightWifiName = deviceModel.getWifiName();
        String rightWifiPwd = deviceModel.getWifiPwd();
        // Disconnect first, then connect with the credentials the model holds; both run each time
        // the view is created, so coming back to this page repeats the attempt.
        WifiHelper.getInstance().disconnect();
        WifiHelper.getInstance().connect(rightWifiName, rightWifiPwd);
    }

    private void initTitleBar(View view) {
        RelativeLayout titleBar = view.findViewById(R.id.title_bar);
        TextView titleText = titleBar.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGCloseHotTitle));
        ImageView leftImage = titleBar.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws NullPointerException if the fragment has no activity at click time,
                // rather than skipping the back action.
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });
    }

}
