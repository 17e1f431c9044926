/*
 * Callbacks for a device search that report success with device info and a fixed IP, cancellation,
 * retries and timeouts.
 */
package hik.common.os.deviceaccess.base.common.utils

import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo
import hik.common.os.deviceaccess.base.common.ap.FIXED_IP

interface IsapiSearchResultListener {

	fun onSearchSuccess(
		apDeviceInfo: ApDeviceInfo,
		fixedIp: FIXED_IP.IP_PORT
	)

	fun isCancel(): Boolean

	fun retry()

	fun onSearchTimeOut()
}
