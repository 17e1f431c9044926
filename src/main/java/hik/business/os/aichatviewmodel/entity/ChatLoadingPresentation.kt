/*
 * Lists loading presentation styles, including None, each carrying a fixed string rawValue.
 */
package hik.business.os.aichatviewmodel.entity

enum class ChatLoadingPresentation(val rawValue: String) {
    None("none"),
    Skeleton("skeleton"),
    Shimmer("shimmer"),
    CenterNormal("centerNormal")
}
