/*
 * A closed set of one-off requests from the chat layer to its host screen: alerts, toasts, opening
 * settings, navigating back and asking for permissions.
 */
package hik.business.os.aichatviewmodel.entity

sealed class AIChatHostEvent {
    data class ShowAlert(
        val title: String,
        val message: String,
        val opensSettings: Boolean = false,
    ) : AIChatHostEvent()

    data class ShowToast(val message: String) : AIChatHostEvent()

    data object OpenSettings : AIChatHostEvent()

    data object NavigateBack : AIChatHostEvent()

    data class RequestPermission(val permission: String) : AIChatHostEvent()
}
