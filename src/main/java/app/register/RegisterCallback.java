/*
 * Marker interface that extends PresenterView without adding any methods.
 */
package app.register;

import ezpm.subscriber.PresenterView;

public interface RegisterCallback extends PresenterView {
}
