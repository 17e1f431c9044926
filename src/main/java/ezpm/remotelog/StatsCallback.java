/*
 * Marker interface that adds no members to PresenterView.
 */
package ezpm.remotelog;

import ezpm.subscriber.PresenterView;

public interface StatsCallback extends PresenterView {
}
