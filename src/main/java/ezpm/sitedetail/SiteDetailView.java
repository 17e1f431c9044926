/*
 * A view interface that adds nothing to BaseView2.
 */
package ezpm.sitedetail;

import app.ui.BaseView2;

public interface SiteDetailView extends BaseView2 {

}
