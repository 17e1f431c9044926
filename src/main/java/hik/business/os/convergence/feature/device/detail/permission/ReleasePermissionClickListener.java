/*
 * Handles the release choice of a permission dialog. It logs an analytics event and starts the
 * generator's release request as a coroutine in the activity's lifecycle scope. It then closes the
 * dialog at once, so the request keeps running after the dialog is gone and ends only with that
 * scope.
 */
package hik.business.os.convergence.feature.device.detail.permission;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;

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
    BuildersKt.launch(
        LifecycleOwnerKt.getLifecycleScope(generator.getActivity()),
        EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT,
        (scope, continuation) -> generator.releaseRequest(continuation));
    dialog.dismiss();
  }
}
