package ezpm.vqaresult

import app.vqa.result.VqaPlaybackRequest
import hik.business.os.aichatviewmodel.entity.ChatSearchImageReferenceViewState
import kotlinx.serialization.json.Json

/**
 * Helpers of the VQA result payload (DefaultVqaResultViewModel.parsePayload), written from that
 * caller: the JSON reader of the payload, and the image reference and playback request of one event
 * built from the event's fields. An encrypted image (image_encrypt not 0) goes to encryptedImageUrl,
 * a plain one to imageUrl, as the chat's search results hold them. The payload carries no channel
 * number or camera name, so the playback request has none.
 */
object VqaResultPayloadParser {

    @JvmField
    val serializer: Json = Json

    /**
     * The device serial of an event's camera. Placeholder: which device a camera id belongs to is
     * held in no file (the payload carries only the camera id), so no serial is found and "" goes on.
     */
    @JvmStatic
    fun resolveDeviceSerial(cameraId: String): String = ""

    @JvmStatic
    fun buildImageReference(imageEncrypt: Int, imageUrl: String?, deviceSerial: String): ChatSearchImageReferenceViewState =
        if (imageEncrypt != 0) {
            ChatSearchImageReferenceViewState(
                isImageEncrypted = true,
                encryptedImageUrl = imageUrl,
                encryptionType = imageEncrypt,
                deviceSerial = deviceSerial,
            )
        } else {
            ChatSearchImageReferenceViewState(
                imageUrl = imageUrl,
                encryptionType = imageEncrypt,
                deviceSerial = deviceSerial,
            )
        }

    @JvmStatic
    fun buildPlaybackRequest(
        imageEncrypt: Int,
        eventId: String,
        cameraId: String,
        alarmTimeText: String,
        imageUrl: String?,
        deviceSerial: String,
    ): VqaPlaybackRequest = VqaPlaybackRequest(
        eventId = eventId,
        cameraId = cameraId,
        deviceSerial = deviceSerial,
        channelNo = null,
        alarmTime = alarmTimeText,
        cameraName = "",
        imageUrl = imageUrl,
        imageEncrypt = imageEncrypt,
    )
}
