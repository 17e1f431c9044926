/*
 * Describes an image referenced by a search result: its name, plain, encrypted and decrypted URLs,
 * optional decrypted bytes, encryption type, device serial and camera id. equals and hashCode are
 * overridden so the decrypted byte array is compared by content, not by reference. Two states
 * built with equal bytes therefore stay equal and hash alike.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatSearchImageReferenceViewState(
    val imageName: String = "",
    val imageUrl: String? = null,
    val isImageEncrypted: Boolean = false,
    val encryptedImageUrl: String? = null,
    val decryptedImageUrl: String? = null,
    val decryptedImageData: ByteArray? = null,
    val encryptionType: Int = 0,
    val deviceSerial: String? = null,
    val cameraId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ChatSearchImageReferenceViewState
        if (imageName != other.imageName) return false
        if (imageUrl != other.imageUrl) return false
        if (isImageEncrypted != other.isImageEncrypted) return false
        if (encryptedImageUrl != other.encryptedImageUrl) return false
        if (decryptedImageUrl != other.decryptedImageUrl) return false
        // If both arrays are null they count as equal, and if exactly one is null the states are
        // unequal. Otherwise the byte contents decide, so two separate arrays holding [1, 2]
        // compare equal.
        if (decryptedImageData != null) {
            if (other.decryptedImageData == null) return false
            if (!decryptedImageData.contentEquals(other.decryptedImageData)) return false
        } else if (other.decryptedImageData != null) return false
        if (encryptionType != other.encryptionType) return false
        if (deviceSerial != other.deviceSerial) return false
        if (cameraId != other.cameraId) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same nine fields that equals compares, in a different order, so equal
        // states still hash alike. The array uses contentHashCode to match contentEquals.
        var result = isImageEncrypted.hashCode()
        result = 31 * result + encryptionType
        result = 31 * result + imageName.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (encryptedImageUrl?.hashCode() ?: 0)
        result = 31 * result + (decryptedImageUrl?.hashCode() ?: 0)
        result = 31 * result + (decryptedImageData?.contentHashCode() ?: 0)
        result = 31 * result + (deviceSerial?.hashCode() ?: 0)
        result = 31 * result + (cameraId?.hashCode() ?: 0)
        return result
    }
}
