/*
 * Abstract ViewEffect base with no members, so subclasses share only the ViewEffect type.
 */
package app.approve;

import ezpm.interaction.ViewEffect;

public abstract class BaseAction implements ViewEffect {
}
