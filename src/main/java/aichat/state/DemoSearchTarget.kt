/*
 * Immutable value holding one search target's id, image name, kind, and its optional plain,
 * encrypted and decrypted image URLs plus an encryption flag.
 */
package aichat.state

data class DemoSearchTarget(
    val id: String,
    val imageName: String,
    val kind: String,
    val imageUrl: String?,
    val encryptedImageUrl: String?,
    val decryptedImageUrl: String?,
    val isImageEncrypted: Boolean
)
