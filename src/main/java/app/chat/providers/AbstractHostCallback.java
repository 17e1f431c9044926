/*
 * Empty abstract base whose only role is implementing ViewEffect.
 */
package app.chat.providers;

import ezpm.interaction.ViewEffect;

public abstract class AbstractHostCallback implements ViewEffect {
}
