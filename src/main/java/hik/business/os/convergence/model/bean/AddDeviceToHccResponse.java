/*
 * Reply to an add-devices request: a task id, a succeeded count and a per-device list of serial
 * and error code.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;
import java.util.List;

public class AddDeviceToHccResponse implements Serializable {
    private String taskId;
    private List<HccDeviceBean> deviceList;
    /**
     * A primitive int, so it is 0 when absent.
     */
    private int succeeded;

    public List<HccDeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<HccDeviceBean> deviceListBean) {
        this.deviceList = deviceListBean;
    }

    public int getSucceeded() {
        return succeeded;
    }

    public void setSucceeded(int succeeded) {
        this.succeeded = succeeded;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Per-device outcome, separate from the request's nested HccDeviceBean of the same name.
     */
    public static class HccDeviceBean implements Serializable {
        private String deviceSerial;
        private String errorCode;

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
    }
}
