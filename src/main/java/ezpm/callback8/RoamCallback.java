/*
 * Callback contract adding start and stop notifications to BaseView2.
 */
package ezpm.callback8;

import app.ui.BaseView2;

public interface RoamCallback extends BaseView2 {

    void onStart();

    void onStop();

}
