/*
 * Groups the fields of a template request: template and site IDs, the HcAccounts and devices it
 * covers, a description, and handover type and share level as integer codes.
 */
package hik.business.os.convergence.model.bean

data class TemplateManualReq (

    val templateId: String?,

    /**
     * HCAccount账户列表
     */
    val batchHcAccounts: List<TemplateHcAccountReq>? = null,
    /**
     * HCAccount 类型
     */
    val hcType : Int?,

    /**
     * 站点 ID
     */
    val siteId: String?,

    /**
     * 描述
     */
    val describe: String?,
    /**
     * 设备列表
     */
    val devices: List<TemplateQrCodeDevicesReq>? = null,
    /**
     * handoverType 转交类型
     */
    val handoverType: Int?,
    /**
     * 设备的共享级别
     */
    val shareLevel: Int?
)
