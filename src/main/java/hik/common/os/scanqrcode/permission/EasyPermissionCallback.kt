/*
 * Callback for permission results: subclasses must handle a grant, while rationale refusal and
 * denial default to showing a toast with the same resource text.
 */
package hik.common.os.scanqrcode.permission

import android.content.Context

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.scanqrcode.R

/**
 *  File: EasyPermissionCallback.kt
 *  Description : 动态申请权限回调接口
 */

abstract class EasyPermissionCallback {
    abstract fun onPermissionsGranted(perms: List<String>)

    /**
     * Both defaults do nothing when context is null.
     */
    open fun onRationaleDenied(context: Context?) {
        context?.let {
            it.getString(R.string.kOSCVGOpenPermissionSetting)?.let { content ->
                ToastEx.show(it, content)
            }
        }
    }

    open fun onPermissionsDenied(perms: List<String>, context: Context?) {
        context?.let {
            it.getString(R.string.kOSCVGOpenPermissionSetting)?.let { content ->
                ToastEx.show(it, content)
            }
        }
    }
}
