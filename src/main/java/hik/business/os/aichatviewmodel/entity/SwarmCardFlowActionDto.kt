package hik.business.os.aichatviewmodel.entity

/**
 * A quick action of an assistant message (ChatPresentationMessage.quickActions). Written from its
 * callers: every message builder passes an empty list and no file reads a member of one.
 */
class SwarmCardFlowActionDto
