/*
 * Dialog button listener whose mode picks the action to run and how the untyped target and extra
 * fields are cast. Modes 0 and 1 forward the click to static play-window handlers. Mode 2 saves a
 * scenario output config, 4 copies a string to the clipboard and 5 opens a live-view permission
 * request. The caller must pair each mode with matching target and extra types, or the click
 * throws ClassCastException. Any other mode value matches no case, so the click does nothing.
 */
package ezpm.playview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioBaseActivity;
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioSetListActivity;
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo;

import ezpm.aichat2.SwitchedCallback;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.detail.ProxyChannelDialogFragment;
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow;
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLightPlayWindow;

public final class DialogClickListener
  implements DialogInterface.OnClickListener
{
  /**
   * Only 0, 1, 2, 4 and 5 have branches; any other value makes a click a no-op.
   */
  public final int mode;
  /**
   * Its type depends on mode: play window, fragment manager, scenario activity, device detail
   * activity or proxy channel fragment.
   */
  public final Object target;
  /**
   * Second argument, also typed by mode; for example an OutputInfo for mode 2 or the text to copy
   * for mode 4.
   */
  public final Object extra;
  
  public DialogClickListener(int paramInt, Object paramTarget, Object paramExtra)
  {
    mode = paramInt;
    target = paramTarget;
    extra = paramExtra;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    int i = mode;
    switch (i)
    {
    case 0:
      OSVPPlayWindow.onVerifyCodeDialogRetry((OSVPPlayWindow)target, (FragmentActivity)extra, paramDialogInterface, paramInt);
      return;
    case 1:
      // Mode 1 swaps the roles: target is the FragmentManager and extra is the play window.
      OSVPVideoWallLightPlayWindow.onConfirmDialogClick((FragmentManager)target, (OSVPVideoWallLightPlayWindow)extra, paramDialogInterface, paramInt);
      return;
    case 2:
    {
      ScenarioBaseActivity localScenarioActivity = (ScenarioSetListActivity)target;
      OutputInfo localOutputInfo = (OutputInfo)extra;
      int initialValue = ScenarioSetListActivity.initialValue;
      // The dialog closes before the save starts; the save receives a callback built from the same
      // activity and output info.
      paramDialogInterface.dismiss();
      localScenarioActivity.saveOutputConfig(localOutputInfo, (kotlin.jvm.functions.Function0) new SwitchedCallback(29, localScenarioActivity, localOutputInfo));
      return;
    }
    // mode 3: the region delete confirmation stands inline in OSVPPrivatePresenter.showDeleteDialog; nothing builds this mode
    case 4:
    {
      DeviceDetailActivity localDeviceDetailActivity = (DeviceDetailActivity)target;
      String str = (String)extra;
      SiteDeviceModelHolder localHolder = DeviceDetailActivity.deviceModelHolder;
      ClipboardManager localClipboardManager = (ClipboardManager)localDeviceDetailActivity.getSystemService("clipboard");
      // getSystemService may return null. Then nothing is copied and no success message is shown,
      // but the dialog is still dismissed below.
      if (localClipboardManager != null)
      {
        localClipboardManager.setPrimaryClip(ClipData.newPlainText("device_log_upload", str));
        localDeviceDetailActivity.showSuccess(localDeviceDetailActivity.getString(R.string.kOSCVGReplicatedToClipboard));
      }
      paramDialogInterface.dismiss();
      return;
    }
    case 5:
    {
      ProxyChannelDialogFragment localFragment = (ProxyChannelDialogFragment)target;
      SiteDeviceModel localSiteDeviceModel = (SiteDeviceModel)extra;
      FragmentActivity localActivity = localFragment.getActivity();
      // A fragment with no activity makes the click leave both the dialog and the fragment open.
      if (localActivity != null)
      {
        BusinessViewManager.openDevicePermissionApply(localActivity, localSiteDeviceModel, DevicePermissionType.DEVICE_LIVE_VIEW, null);
        // The alert dialog closes first, then the dialog fragment that hosts it.
        paramDialogInterface.dismiss();
        localFragment.dismiss();
      }
      return;
    }
    // the former default branch: the validity-period confirmation stands inline in LogSettingActivity.setAliveTimeDialog; nothing builds it
    }
  }
}
