/*
 * Holds one chat attachment as encoded data with its MIME type and kind, plus fallback text that
 * defaults to the localized image-fallback string.
 */
package hik.business.os.aichatviewmodel.entity

import hik.common.os.localizablemanagement.kmp.localizedString

data class AIChatAttachmentPayload(
    val id: String,
    val kind: String,
    val localReference: String? = null,
    val mimeType: String,
    val encodedData: String,
    val fallbackText: String = localizedString("osai_attachment_image_fallback", "[图片]")
)
