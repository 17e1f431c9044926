/*
 * Each time it is invoked, it passes the effective IME height in pixels, fixed at construction, to
 * onImeHeightDetected.
 */
package hik.business.os.aichatComposeui.chat

/**
 * IME 高度检测效果
 *
 * 将 effectiveImeHeightPx 通知给调用方。
 */
internal class ImeHeightDetectedEffect(
    private val effectiveImeHeightPx: Int,
    private val onImeHeightDetected: (Int) -> Unit
) {
    operator fun invoke() {
        onImeHeightDetected(effectiveImeHeightPx)
    }
}
