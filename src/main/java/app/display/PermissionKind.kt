/*
 * Maps a small integer kind to an Android permission name and to the title and body text shown
 * when that permission is missing. The three shared companion instances stand for photo, location
 * and storage. permission2 wraps the matching permission or permission-group string in
 * PermissionUtils, and createRequest builds a PermissionRequest from it. getTitle and getContent
 * read localized strings through the app's current activity.
 */
package app.display

import app.torvarex.AppHelper
import hik.business.os.convergence.component.permission.PermissionUtils

import hik.business.os.convergence.R

/**
 * Each when matches 0 and 1 explicitly; every other value, including 2, takes the else branch.
 */
class PermissionKind(val kind: Int): TitledContent {
    companion object {
        @JvmField
        val PHOTO = PermissionKind(0)
        @JvmField
        val LOCATION = PermissionKind(1)
        @JvmField
        val STORAGE = PermissionKind(2)
    }

    /**
     * For example, kind 2 gives "android.permission-group.STORAGE", the same result as any unknown
     * kind.
     */
    fun permission2(): PermissionUtils = when (kind){
        0 -> PermissionUtils("android.permission.READ_MEDIA_IMAGES")
        1 -> PermissionUtils("android.permission-group.LOCATION")
        else -> PermissionUtils("android.permission-group.STORAGE")
    }

    /** A request for this kind's permissions, checked or asked through [permission2]. */
    fun createRequest(): PermissionRequest = PermissionRequest(permission2())

    /**
     * Throws NullPointerException through !! when AppHelper has no current activity; getTitle
     * behaves the same.
     */
    override fun getContent(): String = when (kind){
        0 -> AppHelper.getInstance().currentActivity!!.getString(R.string.kOSCVGNoPhotoPermissionContent)
        1 -> AppHelper.getInstance().currentActivity!!.getString(R.string.kOSCVGNoPositionPermissionContent)
        else -> AppHelper.getInstance().currentActivity!!.getString(R.string.kOSCVGNoPhotoPermissionContent)
    }

    override fun getTitle(): String = when (kind){
        0 -> AppHelper.getInstance().currentActivity!!.getString(R.string.kOSCVGNoPhotoPermissionTitle)
        1 -> AppHelper.getInstance().currentActivity!!.getString(R.string.kOSCVGNoPositionPermissionTitle)
        else -> AppHelper.getInstance().currentActivity!!.getString(R.string.kOSCVGNoPhotoPermissionTitle)
    }
}
