/*
 * Implementations expose a type string naming their custom message kind.
 */
package hik.business.os.aichatviewmodel.entity

interface ChatCustomMessageViewState {
    val type: String
}
