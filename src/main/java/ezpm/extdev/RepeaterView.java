/*
 * Adds nothing to PresenterView; it only extends it under this name.
 */
package ezpm.extdev;

import ezpm.subscriber.PresenterView;

public interface RepeaterView extends PresenterView {
}
