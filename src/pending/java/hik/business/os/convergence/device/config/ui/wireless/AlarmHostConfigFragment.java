/*
 * Shows the first page of the alarm host Wi-Fi setup, reusing the open-or-close-hotspot layout
 * with open-hotspot title and tips. newInstance stores the device model in a static field, and the
 * button reads it to add APConfigStep1Fragment to the device config container. Building the view
 * also puts the login manager singleton into AP config mode.
 */
package hik.business.os.convergence.device.config.ui.wireless;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.login.manager.LoginManager;

/**
 * @Description 报警主机Wi-Fi配置页
 */
public class AlarmHostConfigFragment extends BaseFragment {

    /**
     * Static, so it holds the model from the most recent newInstance call and every instance reads
     * that same value when the button is pressed.
     */
    private static AddDeviceModel deviceModel;

    public static AlarmHostConfigFragment newInstance(AddDeviceModel deviceModel) {
        AlarmHostConfigFragment.deviceModel = deviceModel;
        return new AlarmHostConfigFragment();
    }

    @Override
    protected void initView(View parentView) {
        initTitleBar(parentView);
        TextView hotTips1 = parentView.findViewById(R.id.wireless_hot_tip1_text);
        hotTips1.setText(getString(R.string.kOSCVGOpenHotTip1));
        TextView hotTips2 = parentView.findViewById(R.id.wireless_hot_tip2_text);
        hotTips2.setText(getString(R.string.kOSCVGOpenHotTip2));
        Button openHotButton = parentView.findViewById(R.id.wireless_open_hot_button);
        openHotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(R.id.device_config_fragment_container, APConfigStep1Fragment.newInstance(deviceModel), APConfigStep1Fragment.class.getSimpleName());
            }
        });
        // Set on every view creation, after the listeners are wired; nothing in this class sets it
        // back to false.
        LoginManager.getInstance().setApConfigMode(true);
    }

    private void initTitleBar(View view) {
        RelativeLayout titleBar = view.findViewById(R.id.title_bar);
        TextView titleText = titleBar.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGOpenHotTitle));
        ImageView leftImage = titleBar.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inherited context is cast to Activity; when it is null the back tap does
                // nothing instead of failing.
                Activity activity = (Activity) context;
                if (null != activity) {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wireless_open_or_close_hot_fragment;
    }

}
