/*
 * An internal OSVPSoundControl subclass with no added members, created by
 * OSVPAccessSoundButtonComp.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.tools.sound.OSVPSoundControl

internal class OSVPAccessSoundControl(playControl: OSVPBasePlayControl) : OSVPSoundControl(playControl)
