package hik.common.os.axalarmmodule.http.req;

import java.util.List;

/**
 * 查询子系统布防状态
 */
public class SearchSubSystemArmReq {
    private String operationMode;
    private List<String> calibrationObjectIDList;

    public String getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public List<String> getCalibrationObjectIDList() {
        return calibrationObjectIDList;
    }

    public void setCalibrationObjectIDList(List<String> calibrationObjectIDList) {
        this.calibrationObjectIDList = calibrationObjectIDList;
    }
}
