package hik.business.os.convergence.feature.device.detail.permission;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutine.CoroutineLauncher;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;

/**
 * Dialog button handler: it records an analytics event, starts the release request in the
 * generator's lifecycle scope, then dismisses the dialog.
 */
public final class ReleasePermissionClickListener implements DialogInterface.OnClickListener {
  public final PermissionViewGenerator generator;

  public ReleasePermissionClickListener(PermissionViewGenerator generator) {
    this.generator = generator;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    //关闭权限--释放--函数点击埋点
    FlurryReporter.logEventKey(FlurryAnalysisEnum.RELEASE_PERMISSION_ONCLICK_FUNCTION);
    // 在生命周期作用域内发起释放请求
    CoroutineLauncher.launch(
        LifecycleOwnerKt.getLifecycleScope(generator.lifecycleOwner),
        null,
        null,
        new PermissionViewGenerator$releaseRequest$1(generator, null),
        3);
    // Dismissing does not wait for the request. The coroutine keeps running in the lifecycle scope
    // until the owner is destroyed.
    dialog.dismiss();
  }
}
