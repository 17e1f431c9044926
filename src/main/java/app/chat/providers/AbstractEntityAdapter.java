/*
 * Empty abstract base that declares itself a ViewIntent and adds nothing.
 */
package app.chat.providers;

import ezpm.interaction.ViewIntent;

public abstract class AbstractEntityAdapter implements ViewIntent {
}
