/*
 * Abstract base giving chat custom message view states a shared supertype.
 */
package app.chat.state;

import hik.business.os.aichatviewmodel.entity.ChatCustomMessageViewState;

public abstract class ChatMessageStateBase implements ChatCustomMessageViewState {

}
