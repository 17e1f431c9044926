/*
 * Chooses which fields OTAPRequestParam uses for its URL, validation and updates.
 */
package hik.common.os.otapclient.param

enum class OTAPMode {
    /**
     * 云盒模式
     */
    ORIGINAL_MODE,

    /**
     * 新接口模式：hccloud对接的apm
     */
    HC_MODE,

    OBLATIX_MODE,

    /**
     * 对接saas的apm
     */
    SAAS_MODE,

    /**
     * 融合料仓apm
     */
    HCT_MODE

}
