/*
 * Declares no members of its own; it only extends PresenterView.
 */
package ezpm.usermanage;

import ezpm.subscriber.PresenterView;

public interface PermissionModelBase extends PresenterView {
}
