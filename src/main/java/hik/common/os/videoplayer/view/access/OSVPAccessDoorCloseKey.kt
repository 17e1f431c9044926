/*
 * Internal singleton that identifies the close component by object identity.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

internal object OSVPAccessDoorCloseKey : IComponentKey
