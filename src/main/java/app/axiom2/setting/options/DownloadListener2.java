/*
 * Empty subinterface of PresenterView that declares no members of its own.
 */
package app.axiom2.setting.options;

import ezpm.subscriber.PresenterView;

public abstract interface DownloadListener2 extends PresenterView {
}
