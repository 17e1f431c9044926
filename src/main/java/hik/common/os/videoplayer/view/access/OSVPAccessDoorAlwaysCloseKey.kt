/*
 * Internal singleton that identifies the keep-closed component by object identity.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

internal object OSVPAccessDoorAlwaysCloseKey : IComponentKey
