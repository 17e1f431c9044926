/*
 * Lets a holder expose its editable button, or null without one.
 */
package hik.common.os.videoplayer.view.tools

interface IEditableButtonContainer {

    val editableButton: ICustomEditableButton?
}
