/*
 * Lets a holder expose its operation button, or null without one.
 */
package hik.common.os.videoplayer.view.tools

interface IOperationButtonContainer {
    val operationButton: IOperationButton?
}
