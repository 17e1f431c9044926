package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * 预览支持策略
 *
 * Whether the access page can preview its resources at all: it can when at least one resource
 * has the live-view ability. Otherwise the page shows the no-preview panel and plays nothing. An
 * empty list keeps the page's default (supported); the orientation policy handles it on its own.
 */
internal object OSVPAccessPreviewPolicy {

    fun isPreviewSupported(resources: List<IOSVPPlayResource>): Boolean {
        if (resources.isEmpty()) return true
        return resources.any { it.getAbility(OSVPConstant.ABILITY_LIVEVIEW) }
    }
}
