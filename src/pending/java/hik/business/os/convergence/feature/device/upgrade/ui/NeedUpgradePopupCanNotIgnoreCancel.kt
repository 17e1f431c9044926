/*
 * Function object that, when invoked, calls onCancel on the given callback, or does nothing if it
 * is null.
 */
package hik.business.os.convergence.feature.device.upgrade.ui

/**
 * 申请配置权限（不可忽略）被取消时，通知回调的cancel方法
 */
internal class NeedUpgradePopupCanNotIgnoreCancel(private val callback: PermissionRequest.Callback?) : () -> Unit {

    override fun invoke() {
        callback?.onCancel()
    }
}
