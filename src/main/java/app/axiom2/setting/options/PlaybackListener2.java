/*
 * Adds no members to PresenterView, so it only tags a view type.
 */
package app.axiom2.setting.options;

import ezpm.subscriber.PresenterView;

public interface PlaybackListener2 extends PresenterView {
}
