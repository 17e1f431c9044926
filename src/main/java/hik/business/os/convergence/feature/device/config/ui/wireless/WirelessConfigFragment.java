/*
 * Shows the network-connection screen with a title, a back image and a single button, each click
 * handled by its own listener. initView only binds these views. The static model is shared by
 * every instance and is not read here.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wifi.ui.WirelessToApConfig1Listener;
import app.wifi.ui.WirelessConfigBackListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;

/**
 * 设备配网界面
 * */
public class WirelessConfigFragment extends BaseFragment {

  /**
   * Static, so one value serves every instance; this class neither reads nor writes it.
   */
  public static AddDeviceModel addDeviceModel;

  @Override
  public final int getLayoutId() {
    return R.layout.wireless_config_fragment;
  }

  @Override
  public final void initView(View root) {

    RelativeLayout titleLayout = (RelativeLayout) root.findViewById(R.id.title_bar);
    TextView titleTextView = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
    // The title comes from a string resource set in code, replacing any text the layout defines.
    titleTextView.setText(getString(R.string.kOSCVGConnectNet));
    ImageView backImage = (ImageView) titleLayout.findViewById(R.id.hi_portal_title_left_image);
    backImage.setOnClickListener(new WirelessConfigBackListener(this));

    LoadingButton loadingButton = (LoadingButton) root.findViewById(R.id.wireless_config_button);
    loadingButton.setOnClickListener(new WirelessToApConfig1Listener(this));
  }

}
