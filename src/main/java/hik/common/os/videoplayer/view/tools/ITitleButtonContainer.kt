/*
 * Lets a holder expose its title button, or null without one.
 */
package hik.common.os.videoplayer.view.tools

interface ITitleButtonContainer {

    val titleButton: ITitleButton?
}
