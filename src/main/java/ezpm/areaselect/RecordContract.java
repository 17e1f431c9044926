/*
 * Marker interface that adds no members to PresenterView and only gives this contract its own
 * type.
 */
package ezpm.areaselect;

import ezpm.subscriber.PresenterView;

public interface RecordContract extends PresenterView {
}
