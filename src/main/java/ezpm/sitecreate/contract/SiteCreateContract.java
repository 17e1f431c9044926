/*
 * A view contract that only inherits BaseView2 and adds nothing.
 */
package ezpm.sitecreate.contract;

import app.ui.BaseView2;

public interface SiteCreateContract extends BaseView2 {
}
