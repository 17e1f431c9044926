/*
 * Generic response wrapper that pairs a typed data payload with a string result code and
 * description. T sets the payload type, so the same class serves any call whose data is a single
 * object.
 */
package hik.business.os.convergence.model.bean.saasapi;

import java.io.Serializable;

/**
 * 基础bean，通用bean 只有返回data是对象时才能使用
 */
public class BaseObjectSaasBean<T> implements Serializable {

    private T data;
    private String resultCode;
    private String resultDes;

    public T getData() {
        return data;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDes() {
        return resultDes;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDes(String resultDes) {
        this.resultDes = resultDes;
    }
}
