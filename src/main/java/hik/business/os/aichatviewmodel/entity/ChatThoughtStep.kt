/*
 * One step of an assistant's thought process; every field is optional and defaults to null.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatThoughtStep(
    val id: String? = null,
    val title: String? = null,
    val status: ChatThoughtStepStatus? = null,
    val detail: String? = null
)
