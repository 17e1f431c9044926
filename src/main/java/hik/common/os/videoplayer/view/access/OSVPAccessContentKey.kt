/*
 * Singleton component key; as an object, its single instance identifies itself by identity.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

object OSVPAccessContentKey : IComponentKey
