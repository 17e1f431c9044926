/*
 * Suspends the caller for 60 milliseconds; the delay can be cancelled.
 */
package hik.business.os.aichatComposeui.chat

/**
 * 语音自动聚焦延迟效果
 *
 * 延迟 60ms。
 */
internal class VoiceAutoFocusDelayEffect {
    suspend operator fun invoke() {
        kotlinx.coroutines.delay(60)
    }
}
