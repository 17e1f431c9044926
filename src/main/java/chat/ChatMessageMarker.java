/*
 * Empty final class whose only content is implementing ViewEffect.
 */
package chat;

import ezpm.interaction.ViewEffect;

public final class ChatMessageMarker implements ViewEffect {
}
