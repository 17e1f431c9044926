/*
 * Declares no members of its own; it only extends PresenterView.
 */
package ezpm.extdev;

import ezpm.subscriber.PresenterView;

public interface RemoteCtrlSettingView extends PresenterView {
}
