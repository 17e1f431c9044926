/*
 * Interface extending BaseView2 that declares no members of its own.
 */
package app.login.callback;

import app.ui.BaseView2;

public interface LoginView extends BaseView2 {
}
