package ezpm.device6

/**
 * The AI chat's navigation for its assistant actions, handed by the host that opens the chat to
 * HppAiChatActionHandler.
 *
 * [onAddDeviceNavigate] opens the add-device flow for a site and a device serial ("add device"
 * action). [onPreviewAdjustNavigate] opens the one-tap preview adjustment of a device with the
 * OTAP properties read for it ("preview adjust" action); the name, model and firmware version are
 * null when the device did not report them.
 */
class ChatActionCallbacks(
    @JvmField val onAddDeviceNavigate: (siteId: String, deviceSerial: String) -> Unit,
    @JvmField val onPreviewAdjustNavigate: (
        siteId: String,
        configId: String,
        deviceSerial: String,
        deviceName: String?,
        deviceModel: String?,
        firmwareVersion: String?,
    ) -> Unit,
)
