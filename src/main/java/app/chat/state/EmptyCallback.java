/*
 * View effect type that carries no data and defines no members.
 */
package app.chat.state;

import ezpm.interaction.ViewEffect;

public final class EmptyCallback implements ViewEffect {
}
