package ezpm.extdev;

import ezpm.subscriber.PresenterView;

/**
 * View contract of the repeater manual match screen (RepeaterManualMatchActivity) for its
 * presenter; adds no members to PresenterView.
 */
public interface HostView extends PresenterView {
}
