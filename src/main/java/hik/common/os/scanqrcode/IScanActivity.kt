/*
 * Contract a scan screen implements so BarScanner can forward calls, request permissions, close it
 * and reach its activity.
 */
package hik.common.os.scanqrcode

import androidx.fragment.app.FragmentActivity

/**
 * description：自定义界面要用到的接口
 */
interface IScanActivity : IBarScanner {

	/**
	 * 检查相册权限并选择一张图片
	 */
	fun checkAlbumPermissionAndPickOne()

	/**
	 * 检查并请求相机权限，授权后回调
	 */
	fun checkAndRequestCameraPermission(onPermissionsGranted: () -> Unit)

	fun finishActivity()

	val activity: FragmentActivity
}
