/*
 * View contract that adds nothing to BaseView2.
 */
package ezpm.contract;

import app.ui.BaseView2;

public interface ViewContract extends BaseView2 {}
