/*
 * Request body querying subsystem arm state. It carries an operationMode string and a list of
 * calibration object IDs, stored as passed.
 */
package hik.common.os.axalarmmodule.http.req;

import java.util.List;

/**
 * 查询子系统布防状态
 */
public class SearchSubSystemArmReq {
    private String operationMode;
    private List<Integer> calibrationObjectIDList;

    public String getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public List<Integer> getCalibrationObjectIDList() {
        return calibrationObjectIDList;
    }

    public void setCalibrationObjectIDList(List<Integer> calibrationObjectIDList) {
        this.calibrationObjectIDList = calibrationObjectIDList;
    }
}
