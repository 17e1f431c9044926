package hik.business.os.aichatComposeui

/**
 * An item that a host-supplied renderer draws. Written from AiChatActivityScreen's parameter types:
 * no file reads a member of one.
 */
interface RequestQueueItem

/**
 * A renderer that the host hands to the chat screen (AiChatActivity passes none). Written from
 * AiChatActivityScreen's parameter types: the screen hands each on to the page by its role, a
 * message renderer (ChatBlockRenderer) or an embedded card renderer (ChatPartRenderer).
 */
interface RequestCarouselRenderer<out T : RequestQueueItem>
