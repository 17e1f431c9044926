package hik.common.os.scanqrcode

import androidx.fragment.app.FragmentActivity
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.hcc.qrcode.entity.BarcodeFormat
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType

/**
 * description：扫码回调
 */
interface BaseScanCallback {

	/**
	 * 点击操作按钮的回调
	 */
	fun onAction(activity: FragmentActivity, entryType: EntryType, actionType: ActionType)

	/**
	 * 在activity第一次进入的时候全局回调
	 */
	fun onCreate(activity: FragmentActivity) {}

	/**
	 * 群扫码时,扫到一个码的回调
	 */
	fun onGroupScanResult(continuousEntryType: EntryType?, initialEntryType: EntryType, barcodeFormat: BarcodeFormat, result: String, resultMap: Map<String, String>?){

	}

	/**
	 * 扫描成功后回调
	 */
	fun onScanResult(entryType: EntryType, result: String, resultMap: Map<String, String>?)

	/**
	 * 扫描成功后回调处理多个码
	 */
	fun onScanResults(entryType: EntryType, barcodes: List<Barcode>?) {
	}
}
