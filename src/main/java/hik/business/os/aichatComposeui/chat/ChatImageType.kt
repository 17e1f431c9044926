/*
 * Lists the two kinds of thumbnail a chat image can be shown as.
 */
package hik.business.os.aichatComposeui.chat

/**
 * 聊天图片展示的类型。
 *
 * - [ResourceThumbnail]：资源缩略图
 * - [EventRecordThumbnail]：事件录像缩略图
 */
enum class ChatImageType {
    ResourceThumbnail,

    EventRecordThumbnail
}
