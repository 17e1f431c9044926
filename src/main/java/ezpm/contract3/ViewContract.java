/*
 * Declares no members of its own; it only extends BaseView2.
 */
package ezpm.contract3;

import app.ui.BaseView2;

public interface ViewContract extends BaseView2 {
}
