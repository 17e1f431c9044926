/*
 * Holds seven independent flags, each enabling one site menu action.
 */
package hik.business.os.convergence.feature.site.detail.model

class MenuAbility(
    val deviceMove: Boolean,//设备搬迁
    val discardAuthorization: Boolean,//放弃授权
    val applyForAuthorization: Boolean,//申请授权
    val deleteSite: Boolean,//删除站点
    val topology: Boolean,//拓扑
    val shareSite: Boolean,//站点分享
    val cancelShareSite: Boolean//取消分享
) {
    /**
     * Returns true when at least one flag is set, so only topology true gives true, and all seven
     * false gives false.
     */
    fun visible(): Boolean {
        return deviceMove || discardAuthorization || applyForAuthorization || deleteSite || topology || shareSite
                || cancelShareSite
    }
}
