/*
 * Declares an interface that adds nothing beyond what PresenterView requires.
 */
package ezpm.subsystem;

import ezpm.subscriber.PresenterView;

public interface SettingListener extends PresenterView {}
