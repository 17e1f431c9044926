/*
 * A PartLoadingView subtype with no members, used only as a distinct type.
 */
package ezpm.login2;

import app.ui.PartLoadingView;

public interface LoginStateListener extends PartLoadingView {

}
