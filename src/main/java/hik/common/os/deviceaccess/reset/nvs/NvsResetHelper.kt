/*
 * Process-wide holder for the completion and back callbacks that both reset-hint screens call.
 */
package hik.common.os.deviceaccess.reset.nvs

object NvsResetHelper {

    var completedCallBack:(()->Unit)? = null

    var onBack:(()->Unit)? = null

}
