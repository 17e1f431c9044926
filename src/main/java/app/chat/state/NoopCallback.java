/*
 * View intent with no data; callers can reuse the shared INSTANCE instead of allocating a new one.
 */
package app.chat.state;

import ezpm.interaction.ViewIntent;

public final class NoopCallback implements ViewIntent {
    public static final NoopCallback INSTANCE = new NoopCallback();
}
