/*
 * Internal singleton that identifies the lock-2 component by object identity.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

internal object OSVPAccessDoorLock2Key : IComponentKey
