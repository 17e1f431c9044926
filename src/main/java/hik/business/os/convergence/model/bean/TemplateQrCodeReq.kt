/*
 * Holds template, site, description, device and sharing values, all nullable; isAdmin defaults to
 * false and devices to null.
 */
package hik.business.os.convergence.model.bean

data class TemplateQrCodeReq (
    val templateId: String?,
    val siteId: String?,
    val describe: String?,
    val isAdmin: Boolean? = false,
    val devices: List<TemplateQrCodeDevicesReq>? = null,
    val handoverType: Int?,
    val shareLevel: Int?
)
