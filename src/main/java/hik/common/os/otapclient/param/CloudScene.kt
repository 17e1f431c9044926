package hik.common.os.otapclient.param

/**
 * Copied by OTAPRequestParam.update only in OBLATIX, SAAS and HCT modes.
 */
sealed class CloudScene {
    /**
     * 普通云
     */
    data object Default : CloudScene()

    /**
     * 团队云
     */
    data class TeamSite(val siteId: String) : CloudScene()

    /**
     * b200群组
     */
    data class TemplateConfig(val templateConfigId: String) : CloudScene()
}
