package hik.common.os.deviceaccess.base.flow

/**
 * The flow adapter reads a null model or subCategory as an empty string; a null support value counts
 * as unset.
 */
data class DeviceFlowMatchContext(
    val model: String? = null,
    val subCategory: String? = null,
    val qrApTags: List<String> = emptyList(),
    val supportValues: Map<String, String?> = emptyMap(),
)
