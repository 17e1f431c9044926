/*
 * Empty presenter view contract for the alarm screen, adding nothing to PresenterView.
 */
package app.alarm;

import ezpm.subscriber.PresenterView;

public interface AlarmCallbackContract extends PresenterView {
}
