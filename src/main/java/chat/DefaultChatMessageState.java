/*
 * Stateless ViewIntent with one shared instance held in INSTANCE.
 */
package chat;

import ezpm.interaction.ViewIntent;

public final class DefaultChatMessageState implements ViewIntent {
    public static final DefaultChatMessageState INSTANCE = new DefaultChatMessageState();
}
