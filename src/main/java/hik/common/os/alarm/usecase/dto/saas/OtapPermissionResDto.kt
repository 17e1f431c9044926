package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * OTAP权限详情响应
 */
@Serializable
data class OtapPermissionResDto(
	val deviceSerial: String,
	val pageDisplays: List<PageDisplayItem> = emptyList(),
	val areas: List<Areas> = emptyList()
) {
	/**
	 * 权限子项
	 */
	@Serializable
	data class PageDisplayItem(
		val codeId: Int,
		val parentId: Int,
		val parentType: String,
		val initialValue: Int,
		val resourceType: String,
		val pageDisplay: String,
		val sequence: Int,
		val dependOn: List<Int> = emptyList(),
		val tipsDisplay: String? = null,
		val hasPermission: Boolean,
		val resourceLimitList: List<Int>? = null,
		val resourcePermissionList: List<Int>? = null
	)
	/**
	 * 区域信息
	 */
	@Serializable
	data class Areas(
		val areaId: Int,
		val areaName: String
	)
}
