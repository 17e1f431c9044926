package hik.common.os.axalarmmodule.common.qrcode.parse.templates

/**
 * The detector type codes that a detector's QR code carries as its fifth part (TemplateDetector
 * takes such a code, TemplateExt anything else).
 * Placeholder catalogue: the list of detector type codes is in no file; it holds only the code
 * that TemplateDetector's sample shows ("T002").
 */
object QrCodeDetectorType {
    private val detectorTypes = setOf("T002")

    fun isDetectorType(type: String?): Boolean {
        return type != null && detectorTypes.contains(type)
    }
}
