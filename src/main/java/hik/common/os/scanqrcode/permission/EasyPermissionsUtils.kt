/*
 * Thin wrappers over EasyPermissions.hasPermissions, which returns true only when every listed
 * permission is granted.
 */
package hik.common.os.scanqrcode.permission

import android.Manifest
import android.app.Activity

import androidx.annotation.Size

import pub.devrel.easypermissions.EasyPermissions
import com.blankj.utilcode.constant.PermissionConstants

/**
 *  File: EasyPermissionsUtils.kt
 *  Description : 基于EasyPermissions，封装的动态权限申请工具。
 */

object EasyPermissionsUtils {

    /**
     * The storage and camera checks first expand a permission group name into its member
     * permissions through PermissionConstants.
     */
    fun checkStoragePermission(activity: Activity): Boolean {
        return EasyPermissions.hasPermissions(activity, *PermissionConstants.getPermissions(Manifest.permission_group.STORAGE))
    }

    fun checkCameraPermission(activity: Activity): Boolean {
        return EasyPermissions.hasPermissions(activity, *PermissionConstants.getPermissions(Manifest.permission_group.CAMERA))
    }

    /**
     * AbsPermissionActivity calls this before any request, so the system dialog is skipped when
     * all permissions are already granted.
     */
    fun checkPermissions(activity: Activity, @Size(min = 1) vararg permissions: String): Boolean {
        return EasyPermissions.hasPermissions(activity, *permissions)
    }
}
