package hik.common.os.scanqrcode

import android.net.Uri
import androidx.annotation.MainThread

/**
 * description：自定义界面要用到的接口
 */
interface IBarScanView : IBarScanner{

	/**
	 * 类似于Activity的OnCreate生命周期方法
	 */
	fun onCreateForCustomActivity(scanConfig: ScanConfig, scanCallback: ScanCallback, scanActivity: IScanActivity)

	/**
	 * 类似于Activity的OnDestroy生命周期方法
	 */
	fun onDestroy()

	/**
	 * 类似于Activity的OnPause生命周期方法
	 */
	fun onPause()

	/**
	 * 相册中获取到了对应图片
	 */
	fun onPhotoSelected(photoSelected: Uri)

	/**
	 * 返回拦截是否被消费了
	 * */
	fun onPressBack():Boolean

	/**
	 * 类似于Activity的OnResume生命周期方法
	 */
	fun onResume()

	/**
	 * 类似于Activity的OnStart生命周期方法
	 */
	fun onStart()

	/**
	 * 停止扫码
	 */
	@MainThread
	fun stop()
}
