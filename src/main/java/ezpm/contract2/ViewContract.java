/*
 * A view interface that adds nothing to BaseView2.
 */
package ezpm.contract2;

import app.ui.BaseView2;

public interface ViewContract extends BaseView2 {
}
