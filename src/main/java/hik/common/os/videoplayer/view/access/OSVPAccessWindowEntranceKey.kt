/*
 * Singleton key that identifies the access window entrance component.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

object OSVPAccessWindowEntranceKey : IComponentKey
