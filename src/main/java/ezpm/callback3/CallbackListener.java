/*
 * An interface that adds no members, so implementing it means implementing only what PresenterView
 * declares.
 */
package ezpm.callback3;

import ezpm.subscriber.PresenterView;

public interface CallbackListener extends PresenterView {
}
