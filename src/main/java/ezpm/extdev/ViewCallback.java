package ezpm.extdev;

import ezpm.subscriber.PresenterView;

/**
 * View contract that adds no members to PresenterView.
 */
public interface ViewCallback extends PresenterView {
}
