/*
 * Serializable sub-device search response holding status, code, an optional error message and an
 * optional page of child devices.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.serialization.Serializable

/**
 * 查询子设备响应
 */
@Serializable
public data class WebSearchChildResponseDto(
    val status: Int,
    val code: String,
    val errorMsg: String? = null,
    val data: DataDto? = null,
) {
    /**
     * Paged payload; data defaults to null when missing from the input.
     */
    @Serializable
    public data class DataDto(
        val pageCount: Int,
        val totalMatches: Int,
        val childList: List<WebSearchChildDeviceDto>,
    )
}
