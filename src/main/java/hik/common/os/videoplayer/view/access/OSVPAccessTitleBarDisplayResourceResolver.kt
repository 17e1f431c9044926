/*
 * Picks the resource the title bar displays by passing the selected resource, the primary door
 * resource and both delegates unchanged to OSVPAccessResourceResolver.resolveOperateResource;
 * operateDelegate defaults to null.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateDelegate
import hik.common.os.videoplayer.model.IOSVPPlayResource

object OSVPAccessTitleBarDisplayResourceResolver {
    fun resolve(
        selectedResource: IOSVPPlayResource?,
        primaryDoorResource: IOSVPPlayResource?,
        delegate: OSVPAccessDoorActionDelegate?,
        operateDelegate: OSVPAccessOperateDelegate? = null,
    ): IOSVPPlayResource? = OSVPAccessResourceResolver.resolveOperateResource(
        selectedResource = selectedResource,
        primaryDoorResource = primaryDoorResource,
        delegate = delegate,
        operateDelegate = operateDelegate,
    )
}
