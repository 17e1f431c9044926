/*
 * Empty interface that adds no members to PresenterView.
 */
package ezpm.arcconfig;

import ezpm.subscriber.PresenterView;

public interface FormCallback extends PresenterView {
}
