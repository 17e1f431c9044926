/*
 * Maps a model and sub-category to a legacy AddDeviceType by running DeviceFlowMatcher and
 * converting its result with DeviceFlowLegacyAdapter.
 */
package hik.common.os.deviceaccess.base.flow

import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

/**
 * 已过时，请改用 [DeviceFlowMatcher] 和 [DeviceFlowLegacyAdapter]
 */
@Deprecated("Use DeviceFlowMatcher and DeviceFlowLegacyAdapter instead.")
internal object DeviceFlowAddDeviceTypeResolver {
    /**
     * Returns null when the matcher resolves nothing. The adapter is then skipped.
     */
    fun resolve(model: String?, subCategory: String?): AddDeviceType? {
        return DeviceFlowMatcher.resolve(
            DeviceFlowMatchContext(model = model, subCategory = subCategory)
        )?.let { DeviceFlowLegacyAdapter.presentationAddDeviceType(it) }
    }
}
