/*
 * First stage of doorbell network setup. It shows the preparation tips, with three prompt strings
 * joined by arrows, and a device-type image. Its button pushes DoorbellConfig1Fragment with the
 * same model. newInstance must be called first, because initView reads the static model.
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
import hik.business.os.convergence.device.config.model.HCCDeviceType;
import hik.business.os.convergence.login.manager.LoginManager;

/**
 * 猫眼配网第一阶段
 */
public class DoorbellConfigFragment extends BaseFragment {
  /**
   * Static and written by newInstance, so every instance shares the model from the latest call.
   */
  private static AddDeviceModel deviceModel;

  public static DoorbellConfigFragment newInstance(AddDeviceModel model) {
    deviceModel = model;
    return new DoorbellConfigFragment();
  }

  @Override
  protected void initView(View view) {
    initTitleBar(view);

    ((TextView) view.findViewById(R.id.wireless_hot_tip1_text))
        .setText(getString(R.string.kOSCVGWirelessConfigReadyTip1));
    ((TextView) view.findViewById(R.id.wireless_hot_tip2_text))
        .setText(
            getString(R.string.kOSCVGDoorbellePrompt01)
                + "→"
                + getString(R.string.kOSCVGDoorbellePrompt02)
                + "→"
                + getString(R.string.kOSCVGDoorbellePrompt03));

    ((Button) view.findViewById(R.id.wireless_open_hot_button))
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The next stage is added into the shared config container with its class name as
                // tag; DoorbellConfig2Fragment's cancel path pops the back stack to
                // DoorbellConfig1Fragment's entry by its class name.
                addFragment(
                    R.id.device_config_fragment_container,
                    DoorbellConfig1Fragment.newInstance(deviceModel),
                    DoorbellConfig1Fragment.class.getSimpleName());
              }
            });
    // The configuring flag is set each time the view is built; nothing in this file clears it.
    LoginManager.getInstance().setDeviceConfiguring(true);

    // 海康萤石/萤石的设备使用不同的图片
    if (deviceModel.getDeviceType() == HCCDeviceType.oblatix_camera) {
      ((ImageView) view.findViewById(R.id.image_tips))
          .setBackgroundResource(R.drawable.ic_icon_camera_oblatix_96px);
    }
  }

  private void initTitleBar(View view) {
    RelativeLayout titleBar = view.findViewById(R.id.title_bar);
    TextView titleTextView = titleBar.findViewById(R.id.hi_portal_title_text);
    titleTextView.setText(getString(R.string.kOSCVGConnectNet));
    ImageView back = titleBar.findViewById(R.id.hi_portal_title_left_image);
    back.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            // context is cast to Activity for the back action; when it is null, the click does
            // nothing.
            Activity activity = (Activity) context;
            if (activity != null) {
              activity.onBackPressed();
            }
          }
        });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.doorbell_config_fragment;
  }
}
