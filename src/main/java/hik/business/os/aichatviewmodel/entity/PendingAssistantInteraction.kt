/*
 * Decides whether an approve or resource_selector_interrupt message still waits on the user; a
 * null isThinking counts as false.
 */
package hik.business.os.aichatviewmodel.entity

fun ChatPresentationMessage.shouldRemainPendingForUserInteraction(): Boolean =
    (customMessageType == "approve" || customMessageType == "resource_selector_interrupt") &&
        isThinking == true &&
        !isResponseCompleted
