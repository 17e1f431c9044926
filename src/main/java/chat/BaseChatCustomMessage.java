/*
 * Abstract base with no members that makes subclasses a ChatCustomMessageViewState.
 */
package chat;

import hik.business.os.aichatviewmodel.entity.ChatCustomMessageViewState;

public abstract class BaseChatCustomMessage implements ChatCustomMessageViewState {
}
