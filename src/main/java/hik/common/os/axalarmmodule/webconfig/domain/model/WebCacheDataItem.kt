/*
 * Pairs a type tag with an untyped payload. The companion constants are the tag values, and
 * nothing here checks that data matches type.
 */
package hik.common.os.axalarmmodule.webconfig.domain.model

import androidx.annotation.Keep

/**
 * WebView缓存数据模型
 */
@Keep
data class WebCacheDataItem(val type: String, val data: Any) {
	
	companion object {
		const val TYPE_AREA_LIST = "areaList"
		const val TYPE_DEVICE_LIST = "deviceList"
		const val TYPE_USER_LIST = "userList"
		const val TYPE_HOST_STATUS = "hostStatus"
		const val TYPE_HOST = "host"
	}
	
}
