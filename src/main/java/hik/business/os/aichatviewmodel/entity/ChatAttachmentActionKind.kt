/*
 * Each attachment kind pairs with a fixed rawValue string.
 */
package hik.business.os.aichatviewmodel.entity

/**
 * 附件面板条目的种类。
 */
enum class ChatAttachmentActionKind(val rawValue: String) {
    Photo("photo"),

    File("file"),

    Camera("camera"),

    /**
     * Its rawValue is camel case, unlike the other kinds.
     */
    SinglePhoto("singlePhoto"),

    /**
     * 兼容宿主扩展的自定义入口。
     */
    Custom("custom"),
}
