/*
 * Interface that adds no members beyond those it inherits from BaseView2.
 */
package ezpm.activityresult;

import app.ui.BaseView2;

public interface ServiceCallback extends BaseView2 {
}
