/*
 * Internal singleton that identifies the keep-open component by object identity.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

internal object OSVPAccessDoorAlwaysOpenKey : IComponentKey
