/*
 * Marker interface that adds no members to PresenterView, so implementers only carry
 * PresenterView's contract.
 */
package app.detector.mapping;

import ezpm.subscriber.PresenterView;

public interface WirelessDetectorSource extends PresenterView {
}
