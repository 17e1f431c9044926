/*
 * Holds one upload's details, compared by value; uploadTime may be null.
 */
package hik.common.os.usersubmitlog.ui.model

data class UploadEntity(
    val key: String,
    val url: String,
    val country: String,
    val userId: String,
    val customId: String,
    val email: String,
    val phone: String,
    val uploadTime: Long?
)
