package hik.common.os.otapclient.kmp.consts

/**
 * 定义综合安防云的场景类型
 */
sealed class CloudScene {
    /**
     * 默认场景 (deviceaccess/v2)
     */
    data object Default : CloudScene() {
        /**
         * Prints the bare name "Default", while the data class scenes print with their ID field as
         * well.
         */
        override fun toString() = "Default"
    }

    /**
     * 团队场景 (deviceaccess/v4/{siteId})
     * @param siteId 团队的站点ID
     */
    data class TeamSite(val siteId: String) : CloudScene()

    /**
     * 模板配置场景 (hccalarmdetection/v1)
     * @param templateConfigId 模板配置ID
     */
    data class TemplateConfig(val templateConfigId: String) : CloudScene()
}
