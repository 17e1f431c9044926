/*
 * Singleton key that identifies the scroll indicator component among other components.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

object OSVPAccessScrollIndicatorKey : IComponentKey
