/*
 * Shows the doorbell preparation screen. It has a title, a fixed first tip, a second tip built
 * from three prompt strings, and a button with its own click listener. initView binds these views
 * and listeners, then reads the static model's device type to choose the tips image. The model
 * must therefore be set before the view is built.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wifi.ui.DoorbellConfigToStep1Listener;
import app.wifi.ui.DoorbellConfigBackListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;

/**
 * 指导用户开启热点
 */
public class DoorbellConfigFragment extends BaseFragment {

    /**
     * Static and shared by all instances; initView dereferences it, so it must be non-null before
     * the view is created.
     */
    public static AddDeviceModel addDeviceModel;

    @Override
    public final int getLayoutId() {
        return R.layout.doorbell_config_fragment;
    }

    @Override
    public final void initView(View root) {

        RelativeLayout titleLayout = (RelativeLayout) root.findViewById(R.id.title_bar);
        TextView titleTextView = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
        titleTextView.setText(getString(R.string.kOSCVGConnectNet));
        ImageView backImage = (ImageView) titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backImage.setOnClickListener(new DoorbellConfigBackListener(this));

        TextView tip1TextView = (TextView) root.findViewById(R.id.wireless_hot_tip1_text);
        tip1TextView.setText(getString(R.string.kOSCVGWirelessConfigReadyTip1));
        TextView tip2TextView = (TextView) root.findViewById(R.id.wireless_hot_tip2_text);
        // Joins the three prompt strings with arrows, so prompts A, B and C display as A→B→C,
        // showing the steps as one sequence.
        tip2TextView.setText(getString(R.string.kOSCVGDoorbellePrompt01) + "→" + getString(R.string.kOSCVGDoorbellePrompt02) + "→" + getString(R.string.kOSCVGDoorbellePrompt03));

        LoadingButton loadingButton = (LoadingButton) root.findViewById(R.id.wireless_open_hot_button);
        loadingButton.setOnClickListener(new DoorbellConfigToStep1Listener(this));


        // Only OBLATIX_CAMERA swaps the tips image. Other device types keep the layout's default
        // image.
        if(addDeviceModel.getDeviceType() == HCCDeviceType.OBLATIX_CAMERA){
            ImageView tipsImageView = (ImageView) root.findViewById(R.id.image_tips);
            tipsImageView.setImageResource(R.drawable.icon_camera_oblatix_96px);
        }

    }


}
