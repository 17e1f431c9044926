/*
 * Adds no members of its own; it only extends PresenterView.
 */
package app.qrcode;

import ezpm.subscriber.PresenterView;

public interface QrScanListener extends PresenterView {
}
