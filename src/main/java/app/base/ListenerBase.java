/*
 * Marker interface that adds no members of its own to BaseView2.
 */
package app.base;

import app.ui.BaseView2;

public interface ListenerBase extends BaseView2 {

}
