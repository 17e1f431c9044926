package hik.common.os.axalarmmodule.http.web;

/**
 * 原生处理 H5 子设备修改、删除请求后回给 H5 的结果：code 为设备错误码("0x00000000" 成功)，
 * status 为状态(200 成功、403 失败)，errorMsg 为提示信息
 */
public class WebModifyResParaData {
    private String code;
    private Integer status;
    private String errorMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
