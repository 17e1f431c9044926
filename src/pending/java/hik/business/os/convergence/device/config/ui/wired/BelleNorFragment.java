/*
 * Shows the wired-network step of device setup. The title bar's back arrow hands off to the
 * hosting activity's back handling. The next button pushes a RegisterEzPlatformFragment into the
 * device_config_fragment_container. The AddDeviceModel given to newInstance is passed on to that
 * screen unchanged.
 */
package hik.business.os.convergence.device.config.ui.wired;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.device.config.ui.register.RegisterEzPlatformFragment;

/**
 * 设备配网，设置有线网络界面
 */
public class BelleNorFragment extends BaseFragment implements View.OnClickListener {
    private Button nextButton;
    private TextView tipText;


    /**
     * Static, so every instance shares it and each newInstance call replaces it; it is not stored
     * in the fragment's arguments.
     */
    private static AddDeviceModel deviceModel;

    public static BelleNorFragment newInstance(AddDeviceModel model) {
        deviceModel = model;
        BelleNorFragment fragment = new BelleNorFragment();
        return fragment;
    }

    @Override
    protected void initView(View view) {
        initTitleBar(view);
        nextButton = view.findViewById(R.id.wired_connect_next_button);
        nextButton.setOnClickListener(this);
        tipText = view.findViewById(R.id.wired_connect_tip);
    }

    private void initTitleBar(View view) {
        RelativeLayout titleBarLayout = view.findViewById(R.id.title_bar);
        TextView titleText = titleBarLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGConnectNet));
        ImageView backImg = titleBarLayout.findViewById(R.id.hi_portal_title_left_image);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context comes from BaseFragment; if it is null the cast yields null and the
                // click is ignored.
                Activity activity = (Activity) context;
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wired_connnect_fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wired_connect_next_button) {
            // Tags the added fragment with its simple class name and forwards the same static
            // model.
            addFragment(R.id.device_config_fragment_container, RegisterEzPlatformFragment.newInstance(deviceModel), RegisterEzPlatformFragment.class.getSimpleName());
        }
    }
}
