/*
 * Abstract base that implements ViewEffect and adds nothing beyond an empty constructor.
 */
package app.base3;

import ezpm.interaction.ViewEffect;

public abstract class AbstractBase implements ViewEffect {
    public AbstractBase() {
    }
}
