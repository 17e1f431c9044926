package hik.common.os.axalarmmodule.common.nexui

// Display state of a controller card
sealed interface ControllerInfoStatus {
    /**
     * Card state kept in ControllerInfo.cardStatus, which defaults to Unselect.
     */
    data object Unselect : ControllerInfoStatus
    data object Select : ControllerInfoStatus
    data object SelectWithTheme: ControllerInfoStatus
    data object Loading : ControllerInfoStatus
}
