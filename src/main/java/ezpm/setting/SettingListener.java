/*
 * Marker interface with no members beyond those of PresenterView.
 */
package ezpm.setting;

import ezpm.subscriber.PresenterView;

public interface SettingListener extends PresenterView {
}
