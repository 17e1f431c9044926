package ezpm.cloudcontract;

import app.ui.BaseView2;

/**
 * The view of the site's HC cloud service screen (CloudServiceManageActivity): besides the base
 * loading and error calls it learns whether the requested enable/disable went through.
 */
public interface CloudServiceContract extends BaseView2 {
    /** true once the server accepted the switch state; false puts the switch back. */
    void handleSwitchResult(boolean success);
}
