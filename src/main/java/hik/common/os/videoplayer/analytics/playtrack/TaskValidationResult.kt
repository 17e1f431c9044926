/*
 * Gives the result of recording a task as one of three cases; isSuccess is true only for Success,
 * and failureReason gives text for both failure cases.
 */
package hik.common.os.videoplayer.analytics.playtrack

sealed class TaskValidationResult {
    data object Success : TaskValidationResult()
    
    data class Failed(val reason: String) : TaskValidationResult()
    
    data object ContainerInvalid : TaskValidationResult()
    
    val isSuccess: Boolean
        get() = this is Success
    
    val failureReason: String?
        get() = when (this) {
            is Failed -> reason
            is ContainerInvalid -> "Container is invalid"
            else -> null
        }
}
