/*
 * Interface that adds nothing beyond what BaseView2 declares.
 */
package ezpm.sadpcallback;

import app.ui.BaseView2;

public interface SadpCallback extends BaseView2 {
}
