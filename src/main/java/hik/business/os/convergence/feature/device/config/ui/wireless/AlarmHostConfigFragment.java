/*
 * Shows a screen with a title, two tip texts and one button that guides the user to turn on a
 * hotspot. initView binds these views and connects the back image and the button to their
 * listeners, and does nothing else. The static model is shared by every instance and is not read
 * here.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wifi.ui.AlarmHostToApConfig1Listener;
import app.wifi.ui.AlarmHostBackListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;

/**
 * 指导用户开启热点
 * */
public class AlarmHostConfigFragment extends BaseFragment {

  /**
   * Static, so one value is shared by all instances; nothing in this class reads or writes it.
   */
  public static AddDeviceModel addDeviceModel;

  @Override
  public final int getLayoutId() {
    return R.layout.wireless_open_or_close_hot_fragment;
  }

  @Override
  public final void initView(View root) {

    RelativeLayout titleLayout = (RelativeLayout) root.findViewById(R.id.title_bar);
    TextView titleTextView = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
    // The title and both tips are set in code from string resources, replacing any text the layout
    // defines.
    titleTextView.setText(getString(R.string.kOSCVGOpenHotTitle));
    ImageView backImage = (ImageView) titleLayout.findViewById(R.id.hi_portal_title_left_image);
    backImage.setOnClickListener(new AlarmHostBackListener(this));

    TextView tip1TextView = (TextView) root.findViewById(R.id.wireless_hot_tip1_text);
    tip1TextView.setText(getString(R.string.kOSCVGOpenHotTip1));
    TextView tip2TextView = (TextView) root.findViewById(R.id.wireless_hot_tip2_text);
    tip2TextView.setText(getString(R.string.kOSCVGOpenHotTip2));

    LoadingButton loadingButton = (LoadingButton) root.findViewById(R.id.wireless_open_hot_button);

    loadingButton.setOnClickListener(new AlarmHostToApConfig1Listener(this));
  }

}
