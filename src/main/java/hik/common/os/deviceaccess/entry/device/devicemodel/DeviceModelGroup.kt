package hik.common.os.deviceaccess.entry.device.devicemodel

// Placeholder catalogue: which models a group holds is in no file; a group holds the model of its
// own name.
/**
 * A group of device models that the access flow treats alike (SerialNumSearchActivity).
 */
enum class DeviceModelGroup(private vararg val models: DeviceModel) {
    AXIOM2(DeviceModel.AXIOM2);

    fun isBelong(deviceModel: DeviceModel?): Boolean {
        return deviceModel != null && models.contains(deviceModel)
    }
}
