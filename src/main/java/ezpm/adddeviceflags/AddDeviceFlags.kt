package ezpm.adddeviceflags

/**
 * Flags of the add-device flow. Written from its one caller, CommonServiceImpl.openPage, which
 * sets fromCompanyAuth when the flow is opened from the company-authentication page
 * ("company_auth_add_device_page") before it starts the add-device flow.
 */
object AddDeviceFlags {
    @JvmField
    var fromCompanyAuth: Boolean = false
}
