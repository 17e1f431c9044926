/*
 * Adds no methods to PresenterView; implementers take only its contract.
 */
package app.cardsetting.subscriber;

import ezpm.subscriber.PresenterView;

public interface ReadableModel extends PresenterView {
}
