package hik.business.os.convergence.feature.device.config.ui.accessap;

import android.view.View;

import ezpm.ping2.TaskRunnable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.databinding.AccessApConfigInitFragmentBinding;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment;

/**
 * First page of an access-control device's AP configuration (device capacity 2 or 3). Written from
 * its callers and the page beside it: DeviceConfigActivity sets deviceModel and pushes it under its
 * class name; ping2 TaskRunnable 9 sizes its preview image once laid out; its button goes on to
 * APConfigStep1Fragment, as WirelessConfigFragment's does for wireless devices.
 */
public class AccessApConfigInitFragment extends BaseFragment {

  /**
   * Static, so one model is shared by every instance of this screen.
   */
  public static AddDeviceModel deviceModel;

  @Override
  public final int getLayoutId() {
    return R.layout.access_ap_config_init_fragment;
  }

  @Override
  public final void initView(View root) {
    AccessApConfigInitFragmentBinding binding = AccessApConfigInitFragmentBinding.bind(root);
    binding.previewImage.post(new TaskRunnable(9, binding, this));
    binding.nextBtn.setOnClickListener(view -> addChildFragment(R.id.device_config_fragment_container,
        APConfigStep1Fragment.newInstance(deviceModel), "APConfigStep1Fragment"));
  }
}
