/*
 * Shows the wireless setup tip page. Its button pushes the first hotspot step with the device
 * model given to newInstance, and building the view sets the wireless-config flag in LoginManager.
 */
package hik.business.os.convergence.device.config.ui.wireless;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.login.manager.LoginManager;

import java.util.Objects;

/**
 * 无线配网提示 Fragment
 */
public class WirelessConfigFragment extends BaseFragment {

    /**
     * Static and shared by all instances; newInstance overwrites it, and the button reads it only
     * when clicked.
     */
    private static AddDeviceModel deviceModel;

    private Button wirelessConfigButton;

    public static WirelessConfigFragment newInstance(AddDeviceModel deviceModel) {
        WirelessConfigFragment.deviceModel = deviceModel;
        return new WirelessConfigFragment();
    }

    @Override
    protected void initView(View view) {
        initTitleBar(view);
        wirelessConfigButton = view.findViewById(R.id.wireless_config_button);
        wirelessConfigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 1 is added under its simple class name, the tag that the later step's
                // cancel dialogs pop back to.
                addFragment(R.id.device_config_fragment_container, APConfigStep1Fragment.newInstance(deviceModel),
                        APConfigStep1Fragment.class.getSimpleName());
            }
        });
        // Set each time the view is built, before any button press.
        LoginManager.getInstance().setWirelessConfig(true);
    }

    private void initTitleBar(View view) {
        RelativeLayout titleBarRLayout = view.findViewById(R.id.title_bar);
        TextView titleText = titleBarRLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGConnectNet));
        ImageView titleLeftImg = titleBarRLayout.findViewById(R.id.hi_portal_title_left_image);
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireNonNull throws if the fragment is no longer attached when the back arrow
                // is tapped.
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wireless_config_fragment;
    }
}
