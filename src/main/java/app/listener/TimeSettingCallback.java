/*
 * Adds no members to PresenterView, so it serves only as a distinct type.
 */
package app.listener;

import ezpm.subscriber.PresenterView;

public interface TimeSettingCallback extends PresenterView {
}
