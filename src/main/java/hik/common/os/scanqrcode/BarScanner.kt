/*
 * Singleton entry point that opens the scan screen and forwards control calls to whichever screen
 * has registered itself. start stores the config and callback as soft references and launches
 * QrScanActivity. A screen registering through scanActivity triggers the stored callback's
 * onCreate. Every forwarding method goes through scanActivity, so calls do nothing and getters
 * return null or false before a screen registers, or after the garbage collector clears a soft
 * reference. parseCode separately splits device QR text into serial, verify code, url and type
 * fields.
 */
package hik.common.os.scanqrcode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.scanqrcode.type.ViewType
import hik.common.os.scanqrcode.view.QrScanActivity
import java.lang.ref.SoftReference
import java.util.Arrays

/**
 * description：二维码扫描组件外部统一调用的静态对象
 */
object BarScanner : IBarScanner {

	const val EXTRA_QR_CONTENT_STR = "EXTRA_QR_CONTENT_STR"
	/**
	 * Held strongly, unlike the per-scan soft references, so it persists across scans until
	 * setGlobalCallback replaces or clears it.
	 */
	internal var globalScanCallback: BaseScanCallback? = null

	/**
	 * 当前扫码页面的回调setter
	 */
	internal var currScanCallback:SoftReference<ScanCallback>? = null

	/**
	 * 当前扫码页面的Activity setter
	 */
	internal var scanActivity: SoftReference<IScanActivity>? = null
		set(value){
			field = value
			// Registering a screen at once passes its FragmentActivity to the callback stored by
			// start, if that callback is still reachable.
			currScanCallback?.get()?.onCreate(value?.get()!!.activity)
		}

	/**
	 * 当前扫码页面的配置setter
	 */
	internal var scanConfig: SoftReference<ScanConfig>? = null

	override fun continueScan() {
		scanActivity?.get()?.continueScan()
	}

	/**
	 * Reads the config from the registered screen rather than from scanConfig, so it is null until
	 * a screen registers.
	 */
	override fun getConfig(): ScanConfig? =
		scanActivity?.get()?.getConfig()

	/**
	 * Null only for empty input, because every non-empty input makes parseCode set a serial.
	 */
	fun getDeviceSerial(qrContent: String) = parseCode(qrContent)[ResultKey.DEVICE_SERIAL_NO]

	override fun getRecentlyPicture(livePreviewPriority: Boolean): Bitmap? {
		return scanActivity?.get()?.getRecentlyPicture(livePreviewPriority)
	}

	override fun getScanCallback(): ScanCallback? {
		return scanActivity?.get()?.getScanCallback()
	}

	fun getSupportEntries(): Set<EntryType>? {
		// Copies the configured entries into a new set; null when no screen is registered or it
		// returns no config.
		return scanActivity?.get()?.getConfig()?.supportEntries?.toSet()
	}

	override fun getView(actionType: ActionType): View? {
		return scanActivity?.get()?.getView(actionType)
	}

	/**
	 * 隐藏加载动画
	 */
	@MainThread
	override fun hideLoading() {
		scanActivity?.get()?.hideLoading()
	}

	/**
	 * 是否支持群扫
	 */
	override fun isGroupScan(): Boolean {
		return scanActivity?.get()?.isGroupScan()?:false
	}

	/**
	 * 是否是设备序列号
	 */
	fun isDeviceSerialValid(deviceSerial: String): Boolean {
		// Checks length only: any 9-character string passes, whatever its characters.
		return deviceSerial.length == EZ_DEVICE_SERIAL_NO_LENGTH
	}

	/**
	 * 解析设备二维码内容
	 */
	fun parseCode(qrString: String): Map<String, String> {
		// Empty input returns an empty map.
		val result = HashMap<String, String>()
		if (!TextUtils.isEmpty(qrString)) {
			// Carriage returns take priority: CRLF and LFCR pairs collapse to one CR before
			// splitting, so mixed line endings still give one field per line.
			if (qrString.contains("\r")) {
				val splitArr = qrString.replace("\r\n", "\r").replace("\n\r", "\r").split("\r").toTypedArray()
				// Drops one trailing empty field, e.g. "SER\rCODE\r" splits to [SER, CODE, ""] and
				// becomes [SER, CODE].
				val qrTextArr: Array<String> = if (TextUtils.isEmpty(splitArr[splitArr.size - 1])) Arrays.copyOf(splitArr, splitArr.size - 1) else Arrays.copyOf(splitArr, splitArr.size)
				// Four or more lines read as url, serial, code, type; three lines ignore the first
				// and take serial and code; two lines give serial and code; one line falls back to
				// the whole raw string, trailing break included.
				when {
					qrTextArr.size > 2 -> {
						result["device_serial_no"] = qrTextArr[1]
						result["device_verify_code"] = qrTextArr[2]
						if (qrTextArr.size >= 4) {
							result["device_url"] = qrTextArr[0]
							result["device_type"] = qrTextArr[3]
						}
					}
					qrTextArr.size == 2 -> {
						result["device_serial_no"] = qrTextArr[0]
						result["device_verify_code"] = qrTextArr[1]
					}
					else -> result["device_serial_no"] = qrString
				}
			} else if (qrString.contains("\n")) {
				// Reached only when no CR is present, so the lines split on LF and map to fields
				// the same way as above.
				val splitArr = qrString.replace("\r\n", "\r").replace("\n\r", "\r").split("\n").toTypedArray()
				val qrTextArr: Array<String> = if (TextUtils.isEmpty(splitArr[splitArr.size - 1])) Arrays.copyOf(splitArr, splitArr.size - 1) else Arrays.copyOf(splitArr, splitArr.size)
				when {
					qrTextArr.size > 2 -> {
						result["device_serial_no"] = qrTextArr[1]
						result["device_verify_code"] = qrTextArr[2]
						if (qrTextArr.size >= 4) {
							result["device_url"] = qrTextArr[0]
							result["device_type"] = qrTextArr[3]
						}
					}
					qrTextArr.size == 2 -> {
						result["device_serial_no"] = qrTextArr[0]
						result["device_verify_code"] = qrTextArr[1]
					}
					else -> result["device_serial_no"] = qrString
				}
			} else {
				result["device_serial_no"] = qrString
			}
		}
		return result
	}

	/**
	 * 暂停扫码
	 */
	override fun pauseScan() {
		scanActivity?.get()?.pauseScan()
	}

	/**
	 * 连续扫码
	 */
	override fun setContinuousEntryType(entryType: EntryType?) {
		scanActivity?.get()?.setContinuousEntryType(entryType)
	}

	fun setGlobalCallback(globalScanCallback: BaseScanCallback?) {
		BarScanner.globalScanCallback = globalScanCallback
	}

	/**
	 * 显示加载动画
	 */
	@MainThread
	override fun showLoading() {
		scanActivity?.get()?.showLoading()
	}

	/**
	 * 封装处理自定义界面的隐藏与显示（采用增强的可变参数）
	 */
	override fun showView(show: Boolean, vararg element: ViewType) {
		scanActivity?.get()?.showView(show, *element)
	}

	@MainThread
	fun start(activityContext: Context, scanConfig: ScanConfig, scanCallback: ScanCallback? = null) {
		// Stored first so a screen that later registers through scanActivity can notify this
		// callback; a null callback is wrapped as an empty reference.
		this.scanConfig = SoftReference(scanConfig)
		this.currScanCallback = SoftReference(scanCallback)
		ContextCompat.startActivity(activityContext, Intent(activityContext, QrScanActivity::class.java), null)
	}

	@MainThread
	fun stop(){
		// Both calls do nothing when no screen is registered.
		hideLoading()
		scanActivity?.get()?.finishActivity()
	}

	private const val EZ_DEVICE_SERIAL_NO_LENGTH = 9
}
