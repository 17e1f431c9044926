/*
 * Declares a singleton IComponentKey with no members of its own.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

object OSVPAccessOperateKey : IComponentKey
