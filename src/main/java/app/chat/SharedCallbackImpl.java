/*
 * Stateless ViewIntent with one shared INSTANCE, so callers need not allocate new objects.
 */
package app.chat;

import ezpm.interaction.ViewIntent;

public final class SharedCallbackImpl implements ViewIntent {

    public static final SharedCallbackImpl INSTANCE = new SharedCallbackImpl();
}
