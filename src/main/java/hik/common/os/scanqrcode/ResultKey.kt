/*
 * Map keys for the device fields that BarScanner.parseCode extracts from QR text.
 */
package hik.common.os.scanqrcode

object ResultKey {

	const val DEVICE_SERIAL_NO = "device_serial_no"

	const val DEVICE_URL = "device_url"

	const val DEVICE_VERIFY_CODE = "device_verify_code"

	const val DEVICE_TYPE = "device_type"
}
