/*
 * Base type for custom chat messages that are shown through the chat view-state contract.
 */
package app.chat;

import hik.business.os.aichatviewmodel.entity.ChatCustomMessageViewState;

public abstract class ChatCustomMessageBase implements ChatCustomMessageViewState {}
