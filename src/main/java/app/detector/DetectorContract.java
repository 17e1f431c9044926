/*
 * View contract for the detector screen; adds nothing to PresenterView.
 */
package app.detector;

import ezpm.subscriber.PresenterView;

public interface DetectorContract extends PresenterView {
}
