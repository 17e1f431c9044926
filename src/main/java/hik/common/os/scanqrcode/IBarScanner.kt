package hik.common.os.scanqrcode

import android.graphics.Bitmap
import android.view.View
import androidx.annotation.MainThread
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.scanqrcode.type.ViewType

/**
 * description：拥有的所有方法
 */
interface IBarScanner {

	/**
	 * 连续扫码
	 */
	fun continueScan()

	/**
	 * 获取扫码配置文件
	 */
	fun getConfig(): ScanConfig?

	/**
	 * 获取最近的图片
	 */
	fun getRecentlyPicture(livePreviewPriority: Boolean = true): Bitmap?

	fun getScanCallback(): ScanCallback?

	/**
	 * 获取对应的控件用于控制UI展示
	 */
	fun getView(actionType: ActionType): View?

	/**
	 * 隐藏加载动画
	 */
	@MainThread
	fun hideLoading()

	/**
	 * 是否支持群扫
	 */
	fun isGroupScan(): Boolean

	/**
	 * 暂停扫码
	 */
	fun pauseScan()

	/**
	 * 连续扫码
	 */
	@MainThread
	fun setContinuousEntryType(entryType: EntryType?)

	/**
	 * 显示加载动画
	 */
	@MainThread
	fun showLoading()

	/**
	 * 封装处理自定义界面的隐藏与显示（采用增强的可变参数）
	 */
	@MainThread
	fun showView(show: Boolean, vararg element: ViewType)
}
