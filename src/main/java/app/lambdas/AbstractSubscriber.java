/*
 * Abstract base that makes subclasses ViewEffect implementations, adding no members.
 */
package app.lambdas;

import ezpm.interaction.ViewEffect;

public abstract class AbstractSubscriber implements ViewEffect {
}
