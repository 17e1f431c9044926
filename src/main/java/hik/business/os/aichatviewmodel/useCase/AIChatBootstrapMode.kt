/*
 * Demo returns fixed demo state at bootstrap; ProviderBacked loads from the bootstrap provider.
 */
package hik.business.os.aichatviewmodel.useCase

enum class AIChatBootstrapMode {
    Demo,
    ProviderBacked
}
