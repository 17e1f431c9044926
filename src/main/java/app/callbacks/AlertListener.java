/*
 * Marker interface that adds nothing to the members BaseView2 declares.
 */
package app.callbacks;

import app.ui.BaseView2;

public interface AlertListener extends BaseView2 {
}
