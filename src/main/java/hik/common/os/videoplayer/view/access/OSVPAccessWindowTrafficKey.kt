/*
 * Singleton IComponentKey instance, visible only within this module.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.constant.IComponentKey

internal object OSVPAccessWindowTrafficKey : IComponentKey
