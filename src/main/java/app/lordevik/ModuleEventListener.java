/*
 * Marker interface that extends PresenterView without adding any methods.
 */
package app.lordevik;

import ezpm.subscriber.PresenterView;

public interface ModuleEventListener extends PresenterView {
}
