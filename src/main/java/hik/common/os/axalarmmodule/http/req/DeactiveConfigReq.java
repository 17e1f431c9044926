/*
 * Request body for deactivation settings: a list of mode strings plus a nested
 * DeactiveSingleUseReq for single-use deactivation.
 */
package hik.common.os.axalarmmodule.http.req;

import java.util.List;

/**
 * 撤防设置：mode 为撤防方式列表，singleUse 为单次撤防参数
 */
public class DeactiveConfigReq {
    private List<String> mode;
    private DeactiveSingleUseReq singleUse;

    public List<String> getMode() {
        return mode;
    }

    public void setMode(List<String> mode) {
        this.mode = mode;
    }

    public DeactiveSingleUseReq getSingleUse() {
        return singleUse;
    }

    public void setSingleUse(DeactiveSingleUseReq singleUse) {
        this.singleUse = singleUse;
    }
}
