package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

/**
 * Key that identifies OSVPAccessTopStripComp among the page components.
 */
object OSVPAccessTopStripKey : IComponentKey
