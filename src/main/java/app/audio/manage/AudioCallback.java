/*
 * An empty interface that extends PresenterView, giving audio views a type of their own.
 */
package app.audio.manage;

import ezpm.subscriber.PresenterView;

public interface AudioCallback extends PresenterView {
}
