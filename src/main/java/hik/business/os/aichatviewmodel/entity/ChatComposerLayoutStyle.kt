/*
 * Two composer layouts, each identified by its lowercase rawValue string.
 */
package hik.business.os.aichatviewmodel.entity

/**
 * Composer 布局形态。
 */
enum class ChatComposerLayoutStyle(val rawValue: String) {
    Simple("simple"),

    Stacked("stacked")
}
