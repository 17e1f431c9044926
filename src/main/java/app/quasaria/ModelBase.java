/*
 * Declares no members of its own; it only extends PresenterView.
 */
package app.quasaria;

import ezpm.subscriber.PresenterView;

public interface ModelBase extends PresenterView {
}
