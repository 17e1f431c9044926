/*
 * Receives the PtzParam chosen for a PTZ action.
 */
package ezpm.eventrule.device;

import hik.business.os.convergence.model.bean.PtzParam;

public interface PtzParamCallback {
    void onPtzParamSelected(PtzParam param);
}
