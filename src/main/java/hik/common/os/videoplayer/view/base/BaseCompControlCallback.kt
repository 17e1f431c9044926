/*
 * Declares the callback contract that BaseCompControl implements and that dialogs register on
 * controllers.
 */
package hik.common.os.videoplayer.view.base

import hik.common.os.videoplayer.callback.IOSVPPlayCallback

interface BaseCompControlCallback : IOSVPPlayCallback {
}
