/*
 * Empty ViewEffect implementation with no members, usable where an effect value is required.
 */
package app.chat;

import ezpm.interaction.ViewEffect;

public final class EmptyCallbackImpl implements ViewEffect {
}
